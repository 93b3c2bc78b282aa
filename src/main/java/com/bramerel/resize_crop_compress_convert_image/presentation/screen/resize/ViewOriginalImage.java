/*
 * Displays a File passed in the extras with Glide, along with size and resolution strings that are
 * also passed in, and uses the file's own path as the location label. The back button only calls
 * onBackPressed. The cleanup happens in onDestroy, which walks the app data folder and hands each
 * entry to deleteRecursively.
 */
package com.bramerel.resize_crop_compress_convert_image.presentation.screen.resize;

import state.AppState;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bramerel.resize_crop_compress_convert_image.R;

import base.BaseActivity;

import java.io.File;

/**
 * Shows the source image with its size, resolution and path. When it closes as the last screen of
 * its task it also clears the app's private data.
 */
public class ViewOriginalImage extends BaseActivity implements View.OnClickListener {

    public ImageView imageView;
    public ImageView backButton;
    public TextView sizeText;
    public TextView resolutionText;
    public TextView locationText;
    public File imageFile;
    public String sizeValue, resolutionValue, locationValue;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_original_image);

        imageView = findViewById(R.id.imageViewId);
        backButton = findViewById(R.id.backButton);
        sizeText = findViewById(R.id.sizeTextId);
        resolutionText = findViewById(R.id.resolutionTextId);
        locationText = findViewById(R.id.locationTextId);

        // The "image" extra must hold a File, as the cast requires, and getExtras must not return
        // null. The location label is the path text of that File.
        imageFile = (File) getIntent().getExtras().get("image");
        sizeValue = (String) getIntent().getExtras().get("size");
        resolutionValue = (String) getIntent().getExtras().get("resolution");
        locationValue = imageFile.toString();

        AppState.getInstance(this).isPremium();

        Glide.with(this)
                .load(imageFile)
                .into(imageView);

        sizeText.setText("Size:  " + sizeValue);
        resolutionText.setText("Resolution:  " + resolutionValue);
        locationText.setText("Location:  " + locationValue);


        backButton.setOnClickListener(this);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Clear everything in the app data directory except shared preferences once the app is
        // left: not on a rotation, nor while a screen below still uses those files
        File cacheDirectory = getCacheDir();
        // The parent of the cache directory is the app's private data folder, which holds cache
        // and shared_prefs side by side.
        File appDataDirectory = new File(cacheDirectory.getParent());
        // isFinishing is false when the activity is recreated for a configuration change, and
        // isTaskRoot is true only when no activity sits below this one in its task.
        if (isFinishing() && isTaskRoot() && appDataDirectory.exists()) {
            for (String name : appDataDirectory.list()) {
                if (name.equals("shared_prefs")) {
                    continue;
                }

                //noinspection ResultOfMethodCallIgnored
                deleteRecursively(new File(appDataDirectory, name));
            }
        }
    }

    /**
     * Deletes children before their folder, since File.delete removes only empty directories. The
     * first failure returns false at once and leaves the remaining entries in place. A plain file
     * is simply deleted.
     */
    public static boolean deleteRecursively(File directory) {
        if (directory.isDirectory()) {
            String[] children = directory.list();
            for (String child : children) {
                boolean isSuccess = deleteRecursively(new File(directory, child));
                if (!isSuccess) {
                    return false;
                }
            }
        }
        return directory.delete();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backButton) {
            onBackPressed();
        }
    }
}
