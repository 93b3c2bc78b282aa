/*
 * Robolectric tests for the gallery reached from home's gallery card: images saved to MediaStore
 * are grouped by day, newest day first, and each thumbnail shows resolution and size and opens
 * FullScreenActivity by file path. save() writes a row as the result screens do and returns the
 * file behind it, so tests can compare byte lengths or move its modified time. The back-button
 * tests check that leaving keeps the app's cache files and, for non-premium users only, takes an
 * interstitial from AdUtils' queue. Premium users leave the queue and the shared_prefs files
 * untouched. @Before makes the public Pictures folder and MediaStore's storage one place, so saved
 * rows show up where the gallery looks.
 */
package com.bramerel.resize_crop_compress_convert_image.presentation.screen.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bramerel.resize_crop_compress_convert_image.AndroidHost;
import com.bramerel.resize_crop_compress_convert_image.R;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.main.MainActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import ads.AdUtils;
import app.file.util.FileUtil;
import state.AppState;

@RunWith(RobolectricTestRunner.class)
public class GalleryFlowTest {
    /**
     * The shared context: its content resolver holds the saved rows and its cache directory the
     * files the back test expects to survive.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void oneExternalStorage() throws Exception {
        // Binds the application first; the public-directory override on the next lines then
        // applies to every test's saves.
        AndroidHost.bindApplication();
        // On a device MediaStore's Pictures and the public Pictures folder are one place; the host's
        // stand-in keeps them apart unless told.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    private static void idle() {
        // Runs everything queued on the main looper, so clicks, starts and the gallery's posted
        // loading finish before views are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Saves a width x height image as the result screens do: a MediaStore row in Pictures/<app_name>
     * written through its output stream (the host's media store wants a MIME type that fits the name).
     */
    private File save(int width, int height) throws Exception {
        // DIRECTORY_PICTURES plus the app name gives the same Pictures/<app_name> path that the
        // crop screen's save uses.
        String relativePath = Environment.DIRECTORY_PICTURES + "/" + app.getString(R.string.app_name);
        ContentValues values = new ContentValues();
        // A nanoTime prefix keeps two saves in one test from sharing a display name; the .png
        // ending matches the MIME type on the next line.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, System.nanoTime() + "_CompressedImage.png");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        ContentResolver resolver = app.getContentResolver();
        // insert returns the new row's URI, and the bytes are written through that URI's output
        // stream, not to a path chosen here.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // The PNG is written at full quality and left blank; only its width, height and byte
            // length matter to the assertions.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The DATA column holds the file's absolute path. A missing row gives a null cursor or an
        // empty one and fails here.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return new File(cursor.getString(0));
        }
    }

    /** Opens the gallery as the home screen's gallery card does. */
    private ActivityController<ImagesActivity> openGallery() {
        // Empties the main-looper queue first, so the home screen is built after any earlier work
        // has run.
        idle();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.myGalleriesCardView).performClick();
        idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The card must open ImagesActivity; the same intent, extras included, then builds the
        // gallery.
        assertEquals(ImagesActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ImagesActivity> gallery = Robolectric.buildActivity(ImagesActivity.class, intent).setup();
        idle();
        return gallery;
    }

    private static String text(View parent, int id) {
        // Takes a View rather than an Activity, so it can read labels inside list rows and inside
        // the full-screen decor view.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void savedImagesShowUnderTodayAndATapOpensTheFullScreenView() throws Exception {
        save(40, 30);
        // The 20 x 60 image is kept because its path and length are checked once the gallery opens
        // it.
        File tall = save(20, 60);
        ImagesActivity gallery = openGallery().get();
        RecyclerView days = gallery.findViewById(R.id.recyclerId);
        assertEquals(View.VISIBLE, days.getVisibility());
        // Both images were saved today, so the outer list has one day row, and that row's inner
        // list holds both thumbnails.
        assertEquals(1, days.getAdapter().getItemCount());
        View today = days.getChildAt(0);
        // The day header uses the "MMM dd, yyyy" pattern in the default locale, for today's date.
        assertEquals(new SimpleDateFormat("MMM dd, yyyy").format(new Date()), text(today, R.id.txt_date));
        RecyclerView thumbnails = today.findViewById(R.id.recycler_view_image_item);
        assertEquals(2, thumbnails.getChildCount());
        // The order of thumbnails within a day isn't fixed, so the 20 X 60 one is found by its
        // label.
        View thumbnail = text(thumbnails.getChildAt(0), R.id.resolutionTextId).equals("20 X 60")
                ? thumbnails.getChildAt(0) : thumbnails.getChildAt(1);
        assertEquals("20 X 60", text(thumbnail, R.id.resolutionTextId));
        assertEquals(FileUtil.formatFileSize(tall.length()), text(thumbnail, R.id.sizeTextId));

        thumbnail.findViewById(R.id.imageId).performClick();
        Intent open = shadowOf(gallery).getNextStartedActivity();
        // The thumbnail click passes the image's file path as the "path" extra, the same path save
        // returned.
        assertEquals(tall.getPath(), open.getStringExtra("path"));
        FullScreenActivity full = Robolectric.buildActivity(FullScreenActivity.class, open).setup().get();
        // FullScreenActivity's labels are read through its decor view; each has a label, two
        // spaces, then the value.
        assertEquals("Size:  " + FileUtil.formatFileSize(tall.length()), text(full.getWindow().getDecorView(), R.id.sizeTextId));
        assertEquals("Resolution:  20 X 60", text(full.getWindow().getDecorView(), R.id.resolutionTextId));
        assertEquals("Location:  " + tall.getPath(), text(full.getWindow().getDecorView(), R.id.locationTextId));
    }

    @Test
    public void daysAreListedNewestFirst() throws Exception {
        File old = save(10, 10);
        // Moving the file's modified time back three days puts it in its own day row, so the
        // gallery must be grouping by that time. Today and today minus three days give two rows.
        assertTrue(old.setLastModified(System.currentTimeMillis() - 3 * DateUtils.DAY_IN_MILLIS));
        save(10, 10);
        RecyclerView days = openGallery().get().findViewById(R.id.recyclerId);
        assertEquals(2, days.getAdapter().getItemCount());
        SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy");
        // Newest first: row 0 is today and row 1 the date three days back.
        assertEquals(format.format(new Date()), text(days.getChildAt(0), R.id.txt_date));
        assertEquals(format.format(new Date(old.lastModified())), text(days.getChildAt(1), R.id.txt_date));
    }

    @Test
    public void leavingTheGalleryForHomeKeepsTheAppsFiles() throws Exception {
        File picked = new File(app.getCacheDir(), "picked.jpg");
        // A file in the cache directory that must still be there after the gallery is torn down.
        assertTrue(picked.createNewFile());
        ActivityController<ImagesActivity> controller = openGallery();
        // Home opened the gallery and stays below it in the task.
        shadowOf(controller.get()).setIsTaskRoot(false);
        // With home below it in the task, back only finishes the gallery.
        controller.get().findViewById(R.id.backButton).performClick();
        assertTrue(controller.get().isFinishing());
        // The full teardown runs, so anything done in pause, stop or destroy has had its chance to
        // remove the file.
        controller.pause().stop().destroy();
        assertTrue(picked.exists());
    }

    @Test
    public void emptyGalleryAndBackWithAnAdOnlyForNonPremiumKeepingThePremiumFlag() throws Exception {
        ActivityController<ImagesActivity> controller = openGallery();
        ImagesActivity gallery = controller.get();
        // With no saved images, the empty-state layout is shown and the list is INVISIBLE rather
        // than GONE.
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.linearId).getVisibility());
        assertEquals(View.INVISIBLE, gallery.findViewById(R.id.recyclerId).getVisibility());

        // The interstitial at the head of AdUtils' queue before the back click.
        InterstitialAd newest = AdUtils.interstitialAds.peek();
        gallery.findViewById(R.id.backButton).performClick();
        assertTrue(gallery.isFinishing());
        // For a non-premium user, back takes that interstitial out of the queue as it finishes.
        assertFalse(AdUtils.interstitialAds.contains(newest));

        // commit() writes the flag synchronously, so the next gallery sees the user as premium.
        AppState.getInstance(app).preferences.edit().putBoolean("premium", true).commit();
        File prefs = new File(gallery.getCacheDir().getParent(), "shared_prefs");
        // The names of the shared_prefs files once the flag is stored, to compare after the
        // premium run.
        String[] saved = prefs.list();
        controller = openGallery();
        newest = AdUtils.interstitialAds.peek();
        controller.get().findViewById(R.id.backButton).performClick();
        // For a premium user, back leaves the same interstitial at the head of the queue.
        assertSame(newest, AdUtils.interstitialAds.peek());
        controller.pause().stop().destroy();
        // The premium gallery's whole lifecycle creates and deletes no shared_prefs file.
        assertArrayEquals(saved, prefs.list());

        File image = save(10, 10);
        Intent open = new Intent(app, FullScreenActivity.class).putExtra("path", image.getPath());
        FullScreenActivity full = Robolectric.buildActivity(FullScreenActivity.class, open).setup().get();
        // The full-screen view hides its banner completely (GONE) for a premium user.
        assertEquals(View.GONE, full.findViewById(R.id.bannerAd).getVisibility());
        full.findViewById(R.id.backButton).performClick();
        assertTrue(full.isFinishing());
        // Back from the full-screen view also leaves the ad queue untouched for a premium user.
        assertSame(newest, AdUtils.interstitialAds.peek());
    }
}
