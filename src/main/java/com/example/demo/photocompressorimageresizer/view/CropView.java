/*
 * Shows one crop category as an icon, a name and a RecyclerView of CropItems. The item adapter is
 * supplied from outside. The required order is: inflation finishes so getReferences has run,
 * setCropItemAdapter is called, and only then setStickerCategoryName. Otherwise
 * setStickerCategoryName throws. Item taps come back from the adapter through onCropItemSelected
 * and are passed on to the OnStickerSelectedListener.
 */
package com.example.demo.photocompressorimageresizer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.widget.SectionView;
import app.crop.ui.CropItemAdapter;
import app.resize.model.CropItem;

import com.bramerel.resize_crop_compress_convert_image.R;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CropView extends SectionView implements CropItemAdapter.CropItemListener {

   public OnStickerSelectedListener listener;

    /**
     * Must be set through setCropItemAdapter before setStickerCategoryName or getCropItemAdapter
     * is used.
     */
    public CropItemAdapter itemAdapter;

    public RecyclerView itemRecyclerView;

    public ImageView categoryIcon;

    public TextView categoryNameText;

    public interface OnStickerSelectedListener {
        void onStickerSelected(CropItem cropItem);
    }

    public CropView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(getContext()).inflate(R.layout.crop_title, this);
    }

    /**
     * The argument packs three things. Its first pair holds a drawable resource id for the icon
     * and the category title, and its second part holds the items. For example, Pair(Pair(iconRes,
     * "Square"), items) sets the icon and title and hands items to the adapter.
     */
    public final void setStickerCategoryName(Pair<Pair<Integer, String>, ? extends List<CropItem>> name) {
        Intrinsics.checkNotNullParameter(name, "name");
        ImageView imageView = this.categoryIcon;
        if (imageView != null) {
            imageView.setImageResource(name.getFirst().getFirst().intValue());
            TextView textView = this.categoryNameText;
            if (textView != null) {
                textView.setText(name.getFirst().getSecond());
                RecyclerView recyclerView = this.itemRecyclerView;
                if (recyclerView != null) {
                    CropItemAdapter cropItemAdapter = this.itemAdapter;
                    if (cropItemAdapter != null) {
                        recyclerView.setAdapter(cropItemAdapter);
                        // Tells the RecyclerView that changes to the adapter's contents do not
                        // change its own size, so it can skip a relayout on updates.
                        recyclerView.setHasFixedSize(true);
                        CropItemAdapter dataAdapter = this.itemAdapter;
                        if (dataAdapter != null) {
                            List<CropItem> list = name.getSecond();
                            Intrinsics.checkNotNullParameter(list, "folderPath");
                            // The adapter's list is replaced as a whole and fully rebound by
                            // notifyDataSetChanged; there is no item-by-item diffing.
                            dataAdapter.stickers = list;
                            dataAdapter.notifyDataSetChanged();
                            CropItemAdapter listenerAdapter = this.itemAdapter;
                            if (listenerAdapter != null) {
                                // This view becomes the adapter's listener on every call, so
                                // selections always arrive at onCropItemSelected.
                                listenerAdapter.listener = this;
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("cropItemAdapter");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("cropItemAdapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("cropItemAdapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("cropItemRecyclerView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("cropCategoryName");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cropCategoryIcon");
        throw null;
    }

    private final void getReferences() {
        View nameView = findViewById(R.id.txt_crop_category_name);
        Intrinsics.checkNotNullExpressionValue(nameView, "findViewById(R.id.txt_crop_category_name)");
        this.categoryNameText = (TextView) nameView;
        View recyclerView = findViewById(R.id.recycler_crop_layout);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "findViewById(R.id.recycler_crop_layout)");
        this.itemRecyclerView = (RecyclerView) recyclerView;
        View iconView = findViewById(R.id.img_crop_category_icon);
        Intrinsics.checkNotNullExpressionValue(iconView, "findViewById(R.id.img_crop_category_icon)");
        this.categoryIcon = (ImageView) iconView;
    }

    @Override
    public void onCropItemSelected(CropItem cropItem) {
        Intrinsics.checkNotNullParameter(cropItem, "stickerPath");
        OnStickerSelectedListener onStickerSelectedListener = this.listener;
        if (onStickerSelectedListener != null) {
            onStickerSelectedListener.onStickerSelected(cropItem);
        }
    }

    /**
     * Throws instead of returning null if no adapter has been set yet.
     */
    public final CropItemAdapter getCropItemAdapter() {
        CropItemAdapter cropItemAdapter = this.itemAdapter;
        if (cropItemAdapter != null) {
            return cropItemAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cropItemAdapter");
        throw null;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        getReferences();
    }

    /**
     * Rejects null, so once set the adapter can be replaced but not cleared.
     */
    public final void setCropItemAdapter(CropItemAdapter cropItemAdapter) {
        Intrinsics.checkNotNullParameter(cropItemAdapter, "<set-?>");
        this.itemAdapter = cropItemAdapter;
    }

    public final void setListener(OnStickerSelectedListener onStickerSelectedListener) {
        this.listener = onStickerSelectedListener;
    }
}
