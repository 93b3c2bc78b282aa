/*
 * Shows a flat list of CropItems, binding each position's item to a CropItemView. Clicks run from
 * the view to onCropItemClick, which forwards the item to the optional CropItemListener. The
 * adapter sets itself as each view's listener when the view is created. The caller replaces or
 * edits the public stickers list and must notify the adapter afterwards.
 */
package app.crop.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resize.model.CropItem;

import com.example.demo.photocompressorimageresizer.view.CropItemView;
import com.bramerel.resize_crop_compress_convert_image.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CropItemAdapter extends RecyclerView.Adapter implements CropItemView.OnCropItemClickListener {
    /**
     * Index equals adapter position; starts empty, giving a count of 0.
     */
    public List<CropItem> stickers = new ArrayList<>();

    public CropItemListener listener;

    public CropItemAdapter() {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns CropItemViewHolder.
        CropItemViewHolder viewHolder = (CropItemViewHolder)holder;
        Intrinsics.checkNotNullParameter(viewHolder,"holder");
        CropItem cropItem = this.stickers.get(position);
        viewHolder.cropItemView.setSticker(cropItem);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent,"parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.crop_item_view,parent,false);
        CropItemView cropItemView = itemView.findViewById(R.id.view_crop_item);
        // Without this call, clicks on the item never reach onCropItemClick or the listener.
        cropItemView.setListener(this);
        return new CropItemViewHolder(cropItemView);
    }

    @Override
    public void onCropItemClick(CropItem stickerPath) {

        Intrinsics.checkNotNullParameter(stickerPath,"stickerPath");
        CropItemListener listener = this.listener;

        // If no listener is set, the click has no effect.
        if (listener!=null) {
            listener.onCropItemSelected(stickerPath);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0, so nothing is bound; otherwise the size is returned, e.g.
        // three items give 3.
        Collection collection = this.stickers;
        boolean isEmpty = true;
        if (!(collection == null || collection.isEmpty())) {
            isEmpty = false;
        }
        if (isEmpty) {
            return 0;
        } else {
            return this.stickers.size();
        }
    }

public interface CropItemListener {
    void onCropItemSelected(CropItem path);
}

public static final class CropItemViewHolder extends RecyclerView.ViewHolder {
    public final CropItemView cropItemView;

    public CropItemViewHolder(CropItemView cropItemView) {
        // The view is not yet attached, so getRootView returns the inflated layout root, which
        // becomes the holder's item view.
        super(cropItemView.getRootView());
        Intrinsics.checkNotNullParameter(cropItemView,"cropItemViewMvc");
        this.cropItemView = cropItemView;
    }
}
}
