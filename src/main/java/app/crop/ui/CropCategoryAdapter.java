/*
 * Shows a list of crop categories, one CropView row per entry in categories, each given a pair of
 * an integer and a string plus that category's CropItems. The adapter makes itself each row's
 * listener when the row is created, so a selection flows from the row to onStickerSelected and
 * then to the optional CropCategoryListener. The caller owns the public categories list and must
 * call RecyclerView's notify methods after changing it.
 */
package app.crop.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resize.model.CropItem;

import com.example.demo.photocompressorimageresizer.view.CropView;
import com.bramerel.resize_crop_compress_convert_image.R;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class CropCategoryAdapter extends RecyclerView.Adapter implements CropView.OnStickerSelectedListener {
    /**
     * Each entry's first element is an integer-and-string pair and its second is that category's
     * items; the list index is the adapter position, and it starts empty, so the count is 0 until
     * filled.
     */
    public List<Pair<Pair<Integer,String>,List<CropItem>>> categories = new ArrayList<>();

    public CropCategoryListener listener;

    public CropCategoryAdapter() {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds only because onCreateViewHolder never creates any other holder type.
        CropCategoryViewHolder viewHolder = (CropCategoryViewHolder)holder;
        Intrinsics.checkNotNullParameter(viewHolder,"holder");
        Pair<Pair<Integer,String>,List<CropItem>> category = this.categories.get(position);
        viewHolder.cropCategoryView.setStickerCategoryName(category);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent,"parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.crop_title_view,parent,false);
        CropView cropCategoryView = itemView.findViewById(R.id.crop_title_view);
        // Registering the adapter here is the only link from a row's selection to
        // onStickerSelected; without it, selections never reach the listener.
        cropCategoryView.setListener(this);
        return new CropCategoryViewHolder(cropCategoryView);
    }

    @Override
    public void onStickerSelected(CropItem cropItem) {
        Intrinsics.checkNotNullParameter(cropItem,"path");
        CropCategoryListener listener = this.listener;
        // With no listener set, the selection is dropped.
        if (listener!=null) {
            listener.onCropItemSelected(cropItem);
        }
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

public static final class CropCategoryViewHolder extends RecyclerView.ViewHolder {

    public final CropView cropCategoryView;

    public CropCategoryViewHolder(CropView cropCategoryView) {
        // Right after inflation with attachToRoot false, getRootView returns the inflated layout
        // root, so the whole row becomes the holder's item view.
        super(cropCategoryView.getRootView());
        Intrinsics.checkNotNullParameter(cropCategoryView,"cropCategoryViewMvc");
        this.cropCategoryView = cropCategoryView;
    }
}

public interface CropCategoryListener {
    void onCropItemSelected(CropItem cropItem);
}
}
