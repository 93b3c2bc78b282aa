package com.example.demo.photocompressorimageresizer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resize.model.CropItem;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.bramerel.resize_crop_compress_convert_image.R;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class CropItemView extends LinearLayout {

   public MaterialCardView cropItemCard;

   public MaterialTextView categoryText;

   public MaterialTextView ratioText;

   public OnCropItemClickListener listener;

    public interface OnCropItemClickListener {
        void onCropItemClick(CropItem cropItem);
    }

    public CropItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(getContext()).inflate(R.layout.crop_item, this);
    }

    public final void setSticker(final CropItem cropItem) {
        Intrinsics.checkNotNullParameter(cropItem, "folderPath");
        MaterialCardView materialCardView = this.cropItemCard;
        if (materialCardView != null) {
            materialCardView.setCardBackgroundColor(ContextCompat.getColor(getContext(), cropItem.color));
            FrameLayout frameLayout = this.cropItemCard;
            if (frameLayout != null) {
                frameLayout.setLayoutParams(new LinearLayout.LayoutParams(cropItem.x, cropItem.y));
                String valueOf = String.valueOf(cropItem.width);
                String valueOf2 = String.valueOf(cropItem.height);
                StringBuilder builder = new StringBuilder();
                builder.append(valueOf);
                builder.append(" x ");
                builder.append(valueOf2);
                String sb = builder.toString();
                int ratioWidth = cropItem.width;
                if (ratioWidth == 0) {
                    sb = "Free Style";
                } else if (ratioWidth <= 16) {
                    String valueOf3 = String.valueOf(cropItem.width);
                    String valueOf4 = String.valueOf(cropItem.height);
                    StringBuilder builder2 = new StringBuilder();
                    builder2.append(valueOf3);
                    builder2.append(" : ");
                    builder2.append(valueOf4);
                    sb = builder2.toString();
                }
                TextView textView = this.ratioText;
                if (textView != null) {
                    textView.setText(sb);
                    TextView textView2 = this.categoryText;
                    if (textView2 != null) {
                        textView2.setText(cropItem.ratio);
                        FrameLayout frameLayout2 = this.cropItemCard;
                        if (frameLayout2 != null) {
                            frameLayout2.setOnClickListener(new View.OnClickListener() {

                                @Override // android.view.View.OnClickListener
                                public final void onClick(View view) {
                                    OnCropItemClickListener onCropItemClickListener = CropItemView.this.listener;
                                    if (onCropItemClickListener != null) {
                                        onCropItemClickListener.onCropItemClick(cropItem);
                                    }
                                }
                            });
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("cropItemText");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("cropCategoryText");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("ratioText");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("cropItemText");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cropItemText");
        throw null;
    }

    private final void getReferences() {
        View findViewById = findViewById(R.id.item_card);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.item_card)");
        this.cropItemCard = (MaterialCardView) findViewById;
        View findViewById2 = findViewById(R.id.txt_ratio);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.txt_ratio)");
        this.ratioText = (MaterialTextView) findViewById2;
        View findViewById3 = findViewById(R.id.txt_crop_category);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.txt_crop_category)");
        this.categoryText = (MaterialTextView) findViewById3;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        getReferences();
    }

    public final void setListener(OnCropItemClickListener onCropItemClickListener) {
        this.listener = onCropItemClickListener;
    }
}
