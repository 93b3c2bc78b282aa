/*
 * Lists the files in the app's folder under the public Pictures directory, grouped by the calendar
 * day they were last modified, or shows the empty layout when that folder is missing, unreadable
 * or empty. onCreate builds filesByDate, which maps a formatted day string to the absolute paths
 * of that day. It hands the map to GalleryAdapter in a vertical RecyclerView and publishes a
 * GalleryListener through the static GalleryConfig.listener. onDestroy clears that listener. When
 * the task's root finishes, onDestroy also removes the app's data directory entries, using
 * deleteRecursively for the depth-first delete.
 */
package com.bramerel.resize_crop_compress_convert_image.presentation.screen.gallery;

import state.AppState;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.resize_crop_compress_convert_image.R;

import host.HostActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import listeners.GalleryListener;

import gallerylist.GalleryAdapter;
import gallerylist.GalleryConfig;

import ads.AdUtils;

public class ImagesActivity extends HostActivity implements View.OnClickListener {
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public File folder;
    public File[] folderFiles;
    public String[] imagePaths;
    public String dateKey;
    public GalleryAdapter adapter;
    public ImageView backButton;
    /**
     * Raw map from a day string to an ArrayList of path strings. A HashMap keeps no order of its
     * own, so the days carry no date order here.
     */
    public final HashMap filesByDate = new HashMap();

    /**
     * Deletes depth-first, because File.delete fails on a directory that still has children. It
     * returns false at the first child that cannot be deleted, leaving that child's later siblings
     * and the directory itself in place. A plain file or an empty directory goes straight to
     * delete.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        recyclerView = findViewById(R.id.recyclerId);
        emptyLayout = findViewById(R.id.linearId);
        backButton = findViewById(R.id.backButton);
        recyclerView.setVisibility(View.INVISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
        emptyLayout.setVisibility(View.INVISIBLE);
        // The folder is <public Pictures>/<app_name string>, so renaming the app_name resource
        // changes which folder is listed.
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/" + getString(R.string.app_name));
        if (!folder.exists() || !folder.isDirectory()) {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            folderFiles = folder.listFiles();
            // A folder that cannot be listed gives null and is shown as empty.
            if (folderFiles != null && folderFiles.length != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.INVISIBLE);
                // Sized to every entry that listFiles returns, subdirectories included, since no
                // filter is applied.
                this.imagePaths = new String[folderFiles.length];
                int i = 0;
                // Group image paths by their last-modified date
                while (i < folderFiles.length) {
                    imagePaths[i] = folderFiles[i].getAbsolutePath();
                    // The key uses the "MMM dd, yyyy" pattern in the device's default locale, so
                    // two files modified at different times on the same calendar day share one
                    // key, and the month text follows the locale.
                    this.dateKey = new SimpleDateFormat("MMM dd, yyyy").format(new Date(folderFiles[i].lastModified()));
                    ArrayList dayPaths = (ArrayList) filesByDate.get(this.dateKey);
                    // The first path of a day creates that day's list, and later paths of the same
                    // day are appended to it, keeping listFiles order within the day.
                    if (dayPaths == null) {
                        ArrayList newDayPaths = new ArrayList();
                        newDayPaths.add(this.imagePaths[i]);
                        filesByDate.put(this.dateKey, newDayPaths);
                    } else {
                        if (!dayPaths.contains(this.imagePaths[i])) {
                            dayPaths.add(this.imagePaths[i]);
                        }
                    }
                    i++;
                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                // The adapter receives the whole map at once. Files added to the folder later are
                // not seen until the screen is created again.
                adapter = new GalleryAdapter(filesByDate, this);
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);
                // The listener is held in a static field, so it refers to the most recently
                // created ImagesActivity; onDestroy clears it.
                GalleryConfig.listener = new GalleryListener(this);
            } else {
                recyclerView.setVisibility(View.INVISIBLE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
        backButton.setOnClickListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        GalleryConfig.listener = null;
        // When the app is left (this screen finishes as the root of its task), clears the app's
        // data directory, keeping the native libraries and shared preferences; a rotation or the
        // home screen below keeps its files
        File cache = getCacheDir();
        File appDir = new File(cache.getParent());
        if (isFinishing() && isTaskRoot() && appDir.exists()) {
            // A failed deleteRecursively is ignored and the loop goes on to the next entry.
            for (String entry : appDir.list()) {
                if (!entry.equals("lib") && !entry.equals("shared_prefs")) {
                    deleteRecursively(new File(appDir, entry));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backButton) {
            onBackPressed();
            // The interstitial is requested after onBackPressed, so it appears as this screen is
            // leaving; VIP users skip it.
            if (!AppState.getInstance(this).isVip()) {
                AdUtils.showInterstitial(this);
            }
        }
    }
}
