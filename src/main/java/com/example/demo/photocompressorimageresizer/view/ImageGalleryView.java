/*
 * Shows a group of images under a heading, such as a date, with a shimmer placeholder for the
 * heading and a RecyclerView of images. The image adapter is supplied from outside through
 * setImgChildAdapter. That must happen after inflation, and before setImageItem or
 * getImgChildAdapter, or those methods throw. A tap on an image comes back from the adapter
 * through onImageSelected and is passed on to the OnImageSelectedListener.
 */
package com.example.demo.photocompressorimageresizer.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.widget.ItemGroupView;
import app.gallery.ui.ImageChildAdapter;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bramerel.resize_crop_compress_convert_image.R;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ImageGalleryView extends ItemGroupView implements ImageChildAdapter.ImageChildListener {

   public TextView dateText;

   public ShimmerFrameLayout shimmerLayout;

   public RecyclerView imageRecyclerView;

   public ImageChildAdapter imgChildAdapter;

   public OnImageSelectedListener listener;

    public interface OnImageSelectedListener {
        /**
         * Orders size before resolution, whereas ImageChildView's click listener passes resolution
         * before size.
         */
        void onImageSelected(Uri uri, String size, String resolution);
    }

    public ImageGalleryView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.item_save_image, this);
    }

    /**
     * Takes a heading text and the Uris under it. For example, Pair("12 items", uris) hides the
     * heading shimmer, shows the text and hands uris to the adapter.
     */
    public final void setImageItem(Pair<String, ? extends List<Uri>> imageItem) {
        Intrinsics.checkNotNullParameter(imageItem, "imageItem");
        // A non-empty heading hides the shimmer for good. An empty heading leaves it as it is, so
        // reusing this view with an empty heading does not bring it back.
        if (!Intrinsics.areEqual(imageItem.getFirst(), "")) {
            ShimmerFrameLayout shimmerFrameLayout = this.shimmerLayout;
            if (shimmerFrameLayout != null) {
                shimmerFrameLayout.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("layoutShimmerEffectText");
                throw null;
            }
        }
        TextView textView = this.dateText;
        if (textView != null) {
            // The text is set even when empty, so the heading then shows nothing beside the
            // shimmer.
            textView.setText(imageItem.getFirst());
            RecyclerView recyclerView = this.imageRecyclerView;
            if (recyclerView != null) {
                ImageChildAdapter imageChildAdapter = this.imgChildAdapter;
                if (imageChildAdapter != null) {
                    recyclerView.setAdapter(imageChildAdapter);
                    recyclerView.setHasFixedSize(true);
                    ImageChildAdapter listenerAdapter = this.imgChildAdapter;
                    if (listenerAdapter != null) {
                        Intrinsics.checkNotNullParameter(this, "listener");
                        // The listener is assigned before the new list is bound, so rows rebound
                        // by the notify below report to this view.
                        listenerAdapter.listener = this;
                        ImageChildAdapter dataAdapter = this.imgChildAdapter;
                        if (dataAdapter != null) {
                            List<Uri> list = imageItem.getSecond();
                            Intrinsics.checkNotNullParameter(list, "images");
                            // Replaces the adapter's list as a whole, and notifyDataSetChanged
                            // rebinds every row.
                            dataAdapter.images = list;
                            dataAdapter.notifyDataSetChanged();
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("imgChildAdapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("imgChildAdapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("imgChildAdapter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("imgRecyclerView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imageDate");
        throw null;
    }

    private final void getReferences() {
        View dateView = findViewById(R.id.txt_date);
        Intrinsics.checkNotNullExpressionValue(dateView, "findViewById(R.id.txt_date)");
        this.dateText = (TextView) dateView;
        View recyclerView = findViewById(R.id.recycler_view_image_item);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "findViewById(R.id.recycler_view_image_item)");
        this.imageRecyclerView = (RecyclerView) recyclerView;
        View shimmer = findViewById(R.id.layout_shimmer_effect_text);
        Intrinsics.checkNotNullExpressionValue(shimmer, "findViewById(R.id.layout_shimmer_effect_text)");
        this.shimmerLayout = (ShimmerFrameLayout) shimmer;
    }

    @Override
    public void onImageSelected(Uri uri, String size, String resolution) {
        Intrinsics.checkNotNullParameter(uri, "imagePath");
        Intrinsics.checkNotNullParameter(size, "size");
        Intrinsics.checkNotNullParameter(resolution, "resolution");
        OnImageSelectedListener onImageSelectedListener = this.listener;
        if (onImageSelectedListener != null) {
            onImageSelectedListener.onImageSelected(uri, size, resolution);
        }
    }

    /**
     * Throws instead of returning null if no adapter has been set yet.
     */
    public final ImageChildAdapter getImgChildAdapter() {
        ImageChildAdapter imageChildAdapter = this.imgChildAdapter;
        if (imageChildAdapter != null) {
            return imageChildAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imgChildAdapter");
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
    public final void setImgChildAdapter(ImageChildAdapter imageChildAdapter) {
        Intrinsics.checkNotNullParameter(imageChildAdapter, "<set-?>");
        this.imgChildAdapter = imageChildAdapter;
    }

    /**
     * Null is accepted and stops selections from being passed on.
     */
    public final void setListener(OnImageSelectedListener onImageSelectedListener) {
        this.listener = onImageSelectedListener;
    }
}
