/*
 * Renders one crop-ratio option as a coloured card with a ratio label and a category label, and
 * reports clicks on the card. The constructor inflates crop_item into this view, and
 * onFinishInflate then caches the card and text views. setSticker can only be used after that: it
 * fills the views from a CropItem and binds the click to that item. The click goes to whatever
 * listener is set when the tap happens.
 */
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

   /**
    * May stay null, in which case card taps do nothing.
    */
   public OnCropItemClickListener listener;

    public interface OnCropItemClickListener {
        void onCropItemClick(CropItem cropItem);
    }

    /**
     * Inflating with this as the root makes the layout's views children of this view, which
     * getReferences then finds.
     */
    public CropItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(getContext()).inflate(R.layout.crop_item, this);
    }

    /**
     * Applies a CropItem. The colour field is a colour resource id, resolved against the current
     * context. The card gets new LinearLayout params of previewWidth by previewHeight pixels,
     * replacing any earlier params.
     */
    public final void setSticker(final CropItem cropItem) {
        Intrinsics.checkNotNullParameter(cropItem, "folderPath");
        MaterialCardView materialCardView = this.cropItemCard;
        if (materialCardView != null) {
            materialCardView.setCardBackgroundColor(ContextCompat.getColor(getContext(), cropItem.color));
            FrameLayout frameLayout = this.cropItemCard;
            if (frameLayout != null) {
                frameLayout.setLayoutParams(new LinearLayout.LayoutParams(cropItem.previewWidth, cropItem.previewHeight));
                String widthText = String.valueOf(cropItem.ratioWidth);
                String heightText = String.valueOf(cropItem.ratioHeight);
                StringBuilder builder = new StringBuilder();
                builder.append(widthText);
                builder.append(" x ");
                builder.append(heightText);
                // The default label is "width x height", kept only for widths above 16.
                String ratioLabel = builder.toString();
                int ratioWidth = cropItem.ratioWidth;
                // Label choice by ratioWidth: 0 gives "Free Style"; 4 and 3 give "4 : 3"; 1080 and
                // 1920 stay "1080 x 1920". A negative width also takes the colon branch because it
                // is 16 or less.
                if (ratioWidth == 0) {
                    ratioLabel = "Free Style";
                } else if (ratioWidth <= 16) {
                    String ratioWidthText = String.valueOf(cropItem.ratioWidth);
                    String ratioHeightText = String.valueOf(cropItem.ratioHeight);
                    StringBuilder ratioBuilder = new StringBuilder();
                    ratioBuilder.append(ratioWidthText);
                    ratioBuilder.append(" : ");
                    ratioBuilder.append(ratioHeightText);
                    ratioLabel = ratioBuilder.toString();
                }
                TextView textView = this.ratioText;
                if (textView != null) {
                    textView.setText(ratioLabel);
                    TextView categoryView = this.categoryText;
                    if (categoryView != null) {
                        categoryView.setText(cropItem.label);
                        FrameLayout clickCard = this.cropItemCard;
                        if (clickCard != null) {
                            // The listener captures this call's item, so after setSticker is
                            // called again a tap reports the newest item. The listener field is
                            // read at tap time, so setListener may be called before or after
                            // setSticker.
                            clickCard.setOnClickListener(new View.OnClickListener() {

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

    /**
     * Each check throws if its id is absent from crop_item, so the layout must contain all three
     * views.
     */
    private final void getReferences() {
        View cardView = findViewById(R.id.item_card);
        Intrinsics.checkNotNullExpressionValue(cardView, "findViewById(R.id.item_card)");
        this.cropItemCard = (MaterialCardView) cardView;
        View ratioView = findViewById(R.id.txt_ratio);
        Intrinsics.checkNotNullExpressionValue(ratioView, "findViewById(R.id.txt_ratio)");
        this.ratioText = (MaterialTextView) ratioView;
        View categoryView = findViewById(R.id.txt_crop_category);
        Intrinsics.checkNotNullExpressionValue(categoryView, "findViewById(R.id.txt_crop_category)");
        this.categoryText = (MaterialTextView) categoryView;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        getReferences();
    }

    /**
     * Null is accepted and simply stops clicks from being reported.
     */
    public final void setListener(OnCropItemClickListener onCropItemClickListener) {
        this.listener = onCropItemClickListener;
    }
}
