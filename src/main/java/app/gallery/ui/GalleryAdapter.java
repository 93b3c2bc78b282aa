/*
 * Lays out gallery entries with a native ad slot after every four images. getItemViewType marks
 * every fifth position as an ad. onBindViewHolder maps the other positions back to an index in
 * images by subtracting the ad slots before them. getItemCount adds one slot per complete group of
 * four images, so these three methods must stay consistent. Image selections go from each
 * ImageGalleryView to this adapter and then to the optional GalleryListener.
 */
package app.gallery.ui;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.demo.photocompressorimageresizer.MyApplication;
import com.example.demo.photocompressorimageresizer.view.ImageGalleryView;
import com.example.demo.photocompressorimageresizer.view.MyGalleryNativeAdsView;
import com.bramerel.resize_crop_compress_convert_image.R;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import java.util.ArrayList;
import java.util.List;

public final class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ImageGalleryView.OnImageSelectedListener {
    /**
     * Each entry is a string paired with its list of Uris; indexes here skip ad slots, so adapter
     * position and list index differ once an ad appears.
     */
    public List<Pair<String, List<Uri>>> images = new ArrayList();

    public GalleryListener listener;

    // Every fifth position is a native ad slot (type 0), the rest are images (type 1)
    @Override
    public int getItemViewType(int position) {
        // Ad slots fall at positions 4, 9, 14 and so on, where position plus one is a multiple of
        // five.
        return (position+1) % 5 == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder,"holder");
        // The image index is position minus the ad slots before it, (position + 1) / 5: position 3
        // gives 3, position 5 gives 4, and position 10 gives 8.
        if (this.getItemViewType(position) != 0) {
            if (holder instanceof ImageViewHolder) {
                // Skip the ad slots that come before this position
                Pair<String, List<Uri>> image = this.images.get(position - (position + 1) / 5);
                ((ImageViewHolder) holder).imageItemView.setImageItem(image);
            }
        } else if (holder instanceof NativeAdViewHolder) {
            // With no ads loaded, the holder is left as it was, possibly still showing a recycled
            // ad. Otherwise a random ad is chosen on every bind, so scrolling back can show a
            // different one.
            if (!MyApplication.nativeAds.isEmpty()) {
                ((NativeAdViewHolder) holder).nativeAdView.setNativeAdView(CollectionsKt.random(MyApplication.nativeAds, Random.Default));
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent,"parent");

        RecyclerView.ViewHolder viewHolder;
        // Type 0 gets the native ad layout; any other type gets an image row.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_gallery_native_ads, parent, false);
            Intrinsics.checkNotNullExpressionValue(view,"LayoutInflater.from((par\u2026ative_ads, parent, false)");
            MyGalleryNativeAdsView nativeAdView = view.findViewById(R.id.view_native_ad);
            Intrinsics.checkNotNullExpressionValue(nativeAdView,"nativeAdView");
            viewHolder = (RecyclerView.ViewHolder) new NativeAdViewHolder(nativeAdView);

        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_view, parent, false);

            ImageGalleryView cropCategoryView = itemView.findViewById(R.id.view_image);
            // Only image rows get the adapter as listener; ad rows forward no selections.
            cropCategoryView.setListener(this);
            Intrinsics.checkNotNullExpressionValue(cropCategoryView,"imageGalleryView");
            viewHolder = (RecyclerView.ViewHolder) new ImageViewHolder(cropCategoryView);
        }

        return viewHolder;
    }

    @Override
    public void onImageSelected(Uri imagePath, String size, String resolution) {
        Intrinsics.checkNotNullParameter(imagePath,"imagePath");
        Intrinsics.checkNotNullParameter(size,"size");
        Intrinsics.checkNotNullParameter(resolution,"resolution");
        GalleryListener listener = this.listener;
        if (listener != null) {
            listener.onImageSelected(imagePath, size, resolution);
        }
    }

    // One ad slot is added for every four images
    @Override
    public int getItemCount() {

        int itemCount = images.size();
        // For example, 8 images give 2 ad slots and 10 positions, with ads at 4 and 9. With 3
        // images there is no ad, and images after the last full group of four get no trailing ad.
        int naitiveItemCount = itemCount/4;
        itemCount = itemCount+naitiveItemCount;
        return itemCount;
    }

    public static final class NativeAdViewHolder extends RecyclerView.ViewHolder {

        public final MyGalleryNativeAdsView nativeAdView;

        public NativeAdViewHolder(MyGalleryNativeAdsView baseNativeAdView) {
            // The unattached view's root is the inflated ad layout, which becomes the item view.
            super(baseNativeAdView.getRootView());
            Intrinsics.checkNotNullParameter(baseNativeAdView,"baseNativeAdView");
            this.nativeAdView = baseNativeAdView;
        }
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {

        public final ImageGalleryView imageItemView;

        public ImageViewHolder(ImageGalleryView imageItemView) {
            // The unattached view's root is the inflated image layout, which becomes the item
            // view.
            super(imageItemView.getRootView());
            Intrinsics.checkNotNullParameter(imageItemView,"imageItemViewMvc");

            this.imageItemView = imageItemView;
        }
    }


    /**
     * Receives the Uri plus the size and resolution text that the image row reports.
     */
    public interface GalleryListener {
        void onImageSelected(Uri imagePath, String size, String resolution);
    }
}
