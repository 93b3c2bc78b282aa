/*
 * Turns a map of day labels to file paths into sorted rows, once, in the constructor. Each row
 * goes whole to an ImageGalleryView, which lays out its thumbnails. Sorting uses each file's
 * last-modified time read from disk, so the order reflects the files as they were at construction.
 * Every row view reports taps to this adapter, which forwards them to the static
 * GalleryConfig.listener.
 */
package gallerylist;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.resize_crop_compress_convert_image.R;
import com.example.demo.photocompressorimageresizer.view.ImageGalleryView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * One row per day of the saved images, newest day first: the day's label over its thumbnails,
 * newest first. A tap on a thumbnail goes to GalleryConfig.listener.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.DateViewHolder> implements ImageGalleryView.OnImageSelectedListener {
    public final List<Pair<String, List<Uri>>> images = new ArrayList<>();
    public final Activity activity;

    public GalleryAdapter(HashMap<String, ArrayList<String>> filesByDate, Activity activity) {
        this.activity = activity;
        for (Map.Entry<String, ArrayList<String>> entry : filesByDate.entrySet()) {
            // The path list is copied, so sorting leaves the caller's map untouched.
            List<String> paths = new ArrayList<>(entry.getValue());
            // The comparison is reversed (b before a), which puts the newest first. A missing file
            // reads as 0 and sorts last.
            paths.sort((a, b) -> Long.compare(new File(b).lastModified(), new File(a).lastModified()));
            List<Uri> uris = new ArrayList<>();
            for (String path : paths) {
                uris.add(Uri.fromFile(new File(path)));
            }
            images.add(new Pair<>(entry.getKey(), uris));
        }
        // Each row's first image is its newest, so that orders the days
        images.sort((a, b) -> Long.compare(newest(b), newest(a)));
    }

    private static long newest(Pair<String, List<Uri>> row) {
        // Every day in the map must have at least one path, since this reads the row's first
        // image.
        return new File(row.getSecond().get(0).getPath()).lastModified();
    }

    @NonNull
    @Override
    public DateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.image_view, parent, false);
        ImageGalleryView imageGalleryView = itemView.findViewById(R.id.view_image);
        // The adapter itself is the listener, so every recycled view routes its taps through
        // onImageSelected.
        imageGalleryView.setListener(this);
        return new DateViewHolder(imageGalleryView);
    }

    @Override
    public void onBindViewHolder(@NonNull DateViewHolder holder, int position) {
        holder.imageGalleryView.setImageItem(images.get(position));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onImageSelected(Uri uri, String size, String resolution) {
        // GalleryConfig.listener must be set before any tap, or this throws NullPointerException.
        GalleryConfig.listener.onImageSelected(uri, size, resolution);
    }

    public static class DateViewHolder extends RecyclerView.ViewHolder {
        public final ImageGalleryView imageGalleryView;

        public DateViewHolder(ImageGalleryView imageGalleryView) {
            super(imageGalleryView.getRootView());
            this.imageGalleryView = imageGalleryView;
        }
    }
}
