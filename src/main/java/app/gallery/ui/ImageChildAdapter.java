/*
 * Shows the Uris of one gallery entry, binding each to an ImageChildView that reports clicks to
 * this adapter, which relays them to the optional ImageChildListener. The caller sets the public
 * images list and notifies the adapter. Clicks arrive with resolution before size and leave with
 * size before resolution.
 */
package app.gallery.ui;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.demo.photocompressorimageresizer.view.ImageChildView;
import com.bramerel.resize_crop_compress_convert_image.R;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public final class ImageChildAdapter extends RecyclerView.Adapter implements ImageChildView.OnImageClickListener {
    /**
     * Starts as Kotlin's shared empty list, so the count is 0 until the caller assigns a list; the
     * wildcard type lets any list of Uri be assigned, and the adapter only reads it.
     */
    public List<? extends Uri> images = EmptyList.INSTANCE;

    public ImageChildListener listener;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder,"holder");
        // The cast holds because onCreateViewHolder only creates ImageChildViewHolder.
        ImageChildViewHolder viewHolder = (ImageChildViewHolder) holder;
        Uri image = this.images.get(position);
        viewHolder.imageChildItemView.setImage(image);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent,"parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.image_child_view, parent, false);
        ImageChildView imageChildView = itemView.findViewById(R.id.view_image_child_view);
        // Without this, clicks on the child view never reach onImageClick.
        imageChildView.setListener(this);
        Intrinsics.checkNotNullExpressionValue(imageChildView,"categoryChildView");
        return new ImageChildViewHolder(imageChildView);
    }

    @Override
    public void onImageClick(Uri imagePath, String resolution, String size) {
        Intrinsics.checkNotNullParameter(imagePath,"imagePath");
        Intrinsics.checkNotNullParameter(size,"size");
        Intrinsics.checkNotNullParameter(resolution,"resolution");
        ImageChildListener listener = this.listener;

        // No listener set means the click is ignored.
        if(listener != null) {
            listener.onImageSelected(imagePath, size,resolution);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0; otherwise the list size, e.g. four Uris give 4.
        Collection collection = this.images;
        boolean isEmpty = true;

        if (!(collection == null || collection.isEmpty())) {
            isEmpty = false;
        }

        if (isEmpty) {
            return 0;
        } else {
            return this.images.size();
        }
    }

    public static final class ImageChildViewHolder extends RecyclerView.ViewHolder{
        public final ImageChildView imageChildItemView;

        public ImageChildViewHolder(ImageChildView imageChildItemView) {
            // The unattached view's root is the inflated row layout, used as the item view.
            super(imageChildItemView.getRootView());
            Intrinsics.checkNotNullParameter(imageChildItemView,"imageChildItemViewMvc");
            this.imageChildItemView = imageChildItemView;
        }
    }

    public interface ImageChildListener {
        void onImageSelected(Uri imagePath,String size, String resolution);
    }
}
