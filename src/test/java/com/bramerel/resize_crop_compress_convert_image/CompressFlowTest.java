/*
 * Drives the compress feature from the pick to the saved, shared and viewed result, under
 * Robolectric with native graphics so real JPEG, PNG and WEBP bytes are written. Before every test
 * a 120x80 JPEG is written to the app's files dir. The settings screen is then opened either from
 * the home card or directly with the picked Uri as the "image" extra. The helpers chain screens by
 * reading the intent the previous activity started and building the named class from it. They also
 * wait for the settings screen's background size list before anything is clicked. Assertions
 * compare labels, output names and bytes, MediaStore insert rows, and share and view intents.
 */
package com.bramerel.resize_crop_compress_convert_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.bramerel.resize_crop_compress_convert_image.presentation.screen.compress.CompressActivity;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.compress.CompressResultActivity;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.compress.CompressSettingActivity;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.compress.ViewCompressedImage;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.main.MainActivity;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.resize.ViewOriginalImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.compress.ui.SaveImageClickListener;
import app.file.util.FileUtil;
import kotlin.jvm.internal.Ref;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompressFlowTest {
    /**
     * Both fields are set again by makeJpeg before each test.
     */
    private Application app;
    private Uri jpegUri;

    /**
     * Binding runs before anything else so the temp files the screens create land in the app's
     * cache dir.
     */
    @Before
    public void makeJpeg() throws Exception {
        AndroidHost.bindApplication();
        app = ApplicationProvider.getApplicationContext();
        File dir = new File(app.getFilesDir(), "picked");
        dir.mkdirs();
        File jpeg = new File(dir, "photo.jpg");
        // Each channel follows the pixel's position. x*2 tops out at 238 and y*3 at 237, so both
        // stay within 0–255, and the blue channel wraps by modulo; pixel (10, 20), for example, is
        // rgb(20, 60, 200).
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 80; y++) {
                bitmap.setPixel(x, y, Color.rgb(x * 2, y * 3, (x * y) % 256));
            }
        }
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // A file Uri; the home test passes this same value as the pick result's data.
        jpegUri = Uri.fromFile(jpeg);
    }

    /**
     * Runs every task queued on the main looper at this moment, such as the spinner's selection
     * callback or work posted by a click.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens settings on the JPEG written by makeJpeg.
     */
    private CompressSettingActivity openSettings() throws InterruptedException {
        return openSettings(jpegUri);
    }

    /**
     * Starts the screen as home does, with the picked Uri as a string extra named "image", then
     * waits for its size list.
     */
    private CompressSettingActivity openSettings(Uri picked) throws InterruptedException {
        Intent intent = new Intent(app, CompressSettingActivity.class).putExtra("image", picked.toString());
        return awaitSizeList(Robolectric.buildActivity(CompressSettingActivity.class, intent).setup().get());
    }

    /** Lets the screen's background size list finish, so no compression outlives the test. */
    private static CompressSettingActivity awaitSizeList(CompressSettingActivity settings) throws InterruptedException {
        // Polls every 50 ms for up to 600 rounds, about 30 seconds, until sizeList holds one entry
        // for each seek bar step from 0 to max; a max of 100, for example, needs 101 entries.
        for (int i = 0; i < 600 && settings.sizeList.size() <= settings.qualitySeekBar.getMax(); i++) {
            Thread.sleep(50);
        }
        // Fails here if the list never filled within the time, rather than later in a confusing
        // state.
        assertEquals(settings.qualitySeekBar.getMax() + 1, settings.sizeList.size());
        return settings;
    }

    /**
     * Consumes the next intent that from started and checks that it names type. It then builds and
     * resumes type with that intent, so the new screen gets the same extras a real start would
     * pass.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Reads the current text of the TextView with the given id as a plain string.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeCompressCardToPngResultThenSaveShareAndView() throws Exception {
        // Clicking the card posts the pick. After idling, the ACTION_PICK intent is answered as
        // the gallery would, with jpegUri as data.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.compressCardView).performClick();
        idle();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(jpegUri));
        // Settings is built from the intent home itself started, so this also checks how home
        // forwards the picked Uri.
        CompressSettingActivity settings = awaitSizeList(follow(main, CompressSettingActivity.class));
        assertEquals("photo.jpg", text(settings, R.id.imageNameId));
        // The resolution label reads the 120 x 80 size written by makeJpeg.
        assertEquals("Resolution:   120 x 80", text(settings, R.id.resolutionId));

        // Position 1 gives PNG, as the output name photo.png shows. The idle lets the selection
        // listener run before continue is clicked.
        settings.formatSpinner.setSelection(1);
        idle();
        settings.findViewById(R.id.continue_button).performClick();
        CompressResultActivity result = follow(settings, CompressResultActivity.class);
        File png = result.compressedFile;
        assertEquals("photo.png", png.getName());
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(png)) {
            in.read(head);
        }
        assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));
        // The after-size label must match the real file length as FileUtil formats it.
        assertEquals(FileUtil.formatSize(png.length()), text(result, R.id.sizeTextViewAfter));
        assertEquals("120X80", text(result, R.id.resolutionTextViewAfter));

        // With the storage permission already granted, save writes at once and shows no rationale.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        result.findViewById(R.id.saveId).performClick();
        assertEquals(app.getString(R.string.notification_image_saved), ShadowToast.getTextOfLatestToast());
        // The first recorded MediaStore insert holds the saved image's relative path, MIME type
        // and display name.
        ContentValues saved = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("Pictures/" + app.getString(R.string.app_name), saved.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals("image/png", saved.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertTrue(saved.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith("_CompressedImage.png"));

        result.findViewById(R.id.shareId).performClick();
        // Share starts a chooser. The real send intent is its EXTRA_INTENT, whose stream must be a
        // content Uri from the "<package>.provider" authority.
        Intent send = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        assertEquals(app.getPackageName() + ".provider", shared.getAuthority());

        result.findViewById(R.id.viewId).performClick();
        ViewCompressedImage view = follow(result, ViewCompressedImage.class);
        // The view screen shows the path that the save stored in savedImagePath.
        assertEquals("Location:  " + result.savedImagePath, text(view, R.id.locationTextId));

        // Tapping the original preview opens ViewOriginalImage from the resize package.
        result.findViewById(R.id.actualImagePreview).performClick();
        assertEquals(ViewOriginalImage.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void qualityBarShowsPercentLabelAndEstimate_cancelResetsToJpeg75() throws Exception {
        CompressSettingActivity settings = openSettings();
        // setProgress fires the listener at once, so the percent, band label and size estimate are
        // current on the next line without idling.
        settings.qualitySeekBar.setProgress(30);
        assertEquals("30%", text(settings, R.id.text_view_quality));
        assertEquals("Low", text(settings, R.id.qualityId));
        // The expected size is recomputed with the screen's own compressWithQuality for the same
        // format and quality, so no byte count is hard-coded.
        String jpeg30 = FileUtil.formatSize(settings.compressWithQuality(".jpeg", 30).length());
        assertEquals("Size:   " + jpeg30 + " (Approximate) ", text(settings, R.id.sizeId));
        // Moving away from the default makes cancel visible.
        assertEquals(View.VISIBLE, settings.cancelButton.getVisibility());
        settings.qualitySeekBar.setProgress(50);
        // 30 falls in the Low band and 50 in Medium; 75 later shows High.
        assertEquals("Medium", text(settings, R.id.qualityId));

        // Position 2 gives WEBP, and the estimate follows it at the current quality of 50.
        settings.formatSpinner.setSelection(2);
        idle();
        String webp50 = FileUtil.formatSize(settings.compressWithQuality(".webp", 50).length());
        assertEquals("Size:   " + webp50 + " (Approximate) ", text(settings, R.id.sizeId));

        // Cancel puts quality back to 75 and the spinner back to position 0, JPEG. It recomputes
        // the estimate and hides cancel again.
        settings.cancelButton.performClick();
        idle();
        assertEquals(75, settings.qualitySeekBar.getProgress());
        assertEquals("75%", text(settings, R.id.text_view_quality));
        assertEquals("High", text(settings, R.id.qualityId));
        assertEquals(0, settings.formatSpinner.getSelectedItemPosition());
        String jpeg75 = FileUtil.formatSize(settings.compressWithQuality(".jpeg", 75).length());
        assertEquals("Size:   " + jpeg75 + " (Approximate) ", text(settings, R.id.sizeId));
        assertEquals(View.INVISIBLE, settings.cancelButton.getVisibility());
    }

    @Test
    public void saveWithoutPermissionShowsRationaleThenRequestsAndSavesWhenGranted() throws Exception {
        CompressSettingActivity settings = openSettings();
        settings.findViewById(R.id.continue_button).performClick();
        CompressResultActivity result = follow(settings, CompressResultActivity.class);
        // The rationale flag makes the save click show a dialog first; nothing is inserted before
        // the user agrees.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        result.findViewById(R.id.saveTextId).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.permission_write_storage_rationale),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());

        // The positive button requests the permission with request code 102. The grant is then
        // delivered by calling onRequestPermissionsResult directly.
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(102, shadowOf(result).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        result.onRequestPermissionsResult(102, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // With the format left at its default, the saved image is a JPEG.
        assertEquals("image/jpeg", shadowOf(app.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
    }

    @Test
    public void otherVersionSaveHandlerAndCompressScreenRun() throws Exception {
        // The listener is built directly with the settings screen and an empty Ref.ObjectRef, then
        // clicked with a null view. It must still start the result screen with a .jpeg output.
        CompressSettingActivity settings = openSettings();
        new SaveImageClickListener(settings, new Ref.ObjectRef()).onClick(null);
        CompressResultActivity result = follow(settings, CompressResultActivity.class);
        assertEquals("photo.jpeg", result.compressedFile.getName());
        // The result screen repeats the original size text from settings.
        assertEquals(settings.originalSizeText, text(result, R.id.sizeTextViewBefore));
        // CompressActivity is only checked to build and resume.
        assertNotNull(Robolectric.buildActivity(CompressActivity.class).setup().get());
    }

    @Test
    public void pickedNamesWithoutOrWithTwoDotsKeepTheirBaseAndExtension() throws Exception {
        // Renaming the source to "photo" leaves it without an extension; the output still gets
        // base "photo" plus the default .jpeg.
        File plain = new File(app.getFilesDir(), "picked/photo");
        new File(jpegUri.getPath()).renameTo(plain);
        CompressSettingActivity settings = openSettings(Uri.fromFile(plain));
        settings.findViewById(R.id.continue_button).performClick();
        assertEquals("photo.jpeg", follow(settings, CompressResultActivity.class).compressedFile.getName());

        // A name with two dots keeps everything before the last dot as its base, so trip.day2.png
        // becomes trip.day2.jpeg.
        File png = new File(app.getFilesDir(), "picked/trip.day2.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        settings = openSettings(Uri.fromFile(png));
        // For a PNG source, entry 1 is labelled as the original format, while the default position
        // still gives JPEG.
        assertEquals("PNG (Original)", settings.formatSpinner.getAdapter().getItem(1));
        settings.findViewById(R.id.continue_button).performClick();
        CompressResultActivity result = follow(settings, CompressResultActivity.class);
        assertEquals("trip.day2.jpeg", result.compressedFile.getName());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The save of that output is recorded as image/jpeg.
        result.findViewById(R.id.saveId).performClick();
        assertEquals("image/jpeg", shadowOf(app.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
    }

    @Test
    public void unreadablePickShowsErrorAndClosesTheSettingScreen() throws Exception {
        // gone.jpg is never written, so reading the picked Uri fails during setup. The screen
        // shows the error toast and finishes, and awaitSizeList is deliberately not called.
        Intent intent = new Intent(app, CompressSettingActivity.class)
                .putExtra("image", Uri.fromFile(new File(app.getFilesDir(), "picked/gone.jpg")).toString());
        CompressSettingActivity settings = Robolectric.buildActivity(CompressSettingActivity.class, intent).setup().get();
        assertTrue(settings.isFinishing());
        assertEquals(app.getString(R.string.error_notification_selected_image), ShadowToast.getTextOfLatestToast());
    }
}
