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

import h.e_2;
import h.l.b.j_2;

import java.util.List;

public final class ImageGalleryView extends ItemGroupView implements ImageChildAdapter.ImageChildListener {

   public TextView dateText;

   public ShimmerFrameLayout shimmerLayout;

   public RecyclerView imageRecyclerView;

   public ImageChildAdapter imgChildAdapter;

   public OnImageSelectedListener listener;

    public interface OnImageSelectedListener {
        void onImageSelected(Uri uri, String size, String resolution);
    }

    public ImageGalleryView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        j_2.e(context, "context");
        LayoutInflater.from(context).inflate(R.layout.item_save_image, this);
    }

    public final void setImageItem(e_2<String, ? extends List<Uri>> imageItem) {
        j_2.e(imageItem, "imageItem");
        if (!j_2.a(imageItem.f, "")) {
            ShimmerFrameLayout shimmerFrameLayout = this.shimmerLayout;
            if (shimmerFrameLayout != null) {
                shimmerFrameLayout.setVisibility(8);
            } else {
                j_2.j("layoutShimmerEffectText");
                throw null;
            }
        }
        TextView textView = this.dateText;
        if (textView != null) {
            textView.setText(imageItem.f);
            RecyclerView recyclerView = this.imageRecyclerView;
            if (recyclerView != null) {
                ImageChildAdapter imageChildAdapter = this.imgChildAdapter;
                if (imageChildAdapter != null) {
                    recyclerView.setAdapter(imageChildAdapter);
                    recyclerView.setHasFixedSize(true);
                    ImageChildAdapter imageChildAdapter2 = this.imgChildAdapter;
                    if (imageChildAdapter2 != null) {
                        j_2.e(this, "listener");
                        imageChildAdapter2.listener = this;
                        ImageChildAdapter imageChildAdapter3 = this.imgChildAdapter;
                        if (imageChildAdapter3 != null) {
                            List<Uri> list = imageItem.g;
                            j_2.e(list, "images");
                            imageChildAdapter3.images = list;
                            imageChildAdapter3.a.b();
                            return;
                        }
                        j_2.j("imgChildAdapter");
                        throw null;
                    }
                    j_2.j("imgChildAdapter");
                    throw null;
                }
                j_2.j("imgChildAdapter");
                throw null;
            }
            j_2.j("imgRecyclerView");
            throw null;
        }
        j_2.j("imageDate");
        throw null;
    }

    private final void getReferences() {
        View findViewById = findViewById(R.id.txt_date);
        j_2.d(findViewById, "findViewById(R.id.txt_date)");
        this.dateText = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.recycler_view_image_item);
        j_2.d(findViewById2, "findViewById(R.id.recycler_view_image_item)");
        this.imageRecyclerView = (RecyclerView) findViewById2;
        View findViewById3 = findViewById(R.id.layout_shimmer_effect_text);
        j_2.d(findViewById3, "findViewById(R.id.layout_shimmer_effect_text)");
        this.shimmerLayout = (ShimmerFrameLayout) findViewById3;
    }

    @Override
    public void onImageClick(Uri uri, String size, String resolution) {
        j_2.e(uri, "imagePath");
        j_2.e(size, "size");
        j_2.e(resolution, "resolution");
        OnImageSelectedListener onImageSelectedListener = this.listener;
        if (onImageSelectedListener != null) {
            onImageSelectedListener.onImageSelected(uri, size, resolution);
        }
    }

    public final ImageChildAdapter getImgChildAdapter() {
        ImageChildAdapter imageChildAdapter = this.imgChildAdapter;
        if (imageChildAdapter != null) {
            return imageChildAdapter;
        }
        j_2.j("imgChildAdapter");
        throw null;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        getReferences();
    }

    public final void setImgChildAdapter(ImageChildAdapter imageChildAdapter) {
        j_2.e(imageChildAdapter, "<set-?>");
        this.imgChildAdapter = imageChildAdapter;
    }

    public final void setListener(OnImageSelectedListener onImageSelectedListener) {
        this.listener = onImageSelectedListener;
    }
}
