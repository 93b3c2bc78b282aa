/*
 * Robolectric tests that drive the resize screens from end to end. Each test builds
 * ResizeSettingActivity from an intent that points at a small image written to the cache folder,
 * then picks a size through the activity's views. The intent that activity starts is handed by
 * hand to ResizeResultActivity, and the test checks its resized file, the MediaStore save, the
 * viewers and the share intent. Image work finishes off the main thread, so waitFor pumps the
 * paused main looper until a condition holds.
 */
package com.bramerel.resize_crop_compress_convert_image.presentation.screen.resize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;
import androidx.test.core.app.ApplicationProvider;

import com.bramerel.resize_crop_compress_convert_image.AndroidHost;
import com.bramerel.resize_crop_compress_convert_image.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ResizeFlowTest {

    @Before
    public void bindApplication() throws Exception {
        AndroidHost.bindApplication();
    }

    /** The intent MainActivity sends for a picked 400 x 300 image. */
    private static Intent settingIntent() throws Exception {
        return settingIntent("photo.jpg", Bitmap.CompressFormat.JPEG);
    }

    /**
     * Writes a 400 x 300 bitmap filled with one opaque colour to the cache folder under name,
     * encoded in format, and returns an intent whose "image" extra is the file uri as a string; a
     * repeated name overwrites the earlier file.
     */
    private static Intent settingIntent(String name, Bitmap.CompressFormat format) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        File image = new File(app.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF336699);
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Quality 100 matters only for JPEG, since PNG is lossless and ignores it.
            bitmap.compress(format, 100, out);
        }
        Intent intent = new Intent(app, ResizeSettingActivity.class);
        intent.putExtra("image", Uri.fromFile(image).toString());
        return intent;
    }

    /** Glide decodes on its own threads and answers on the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Tries up to 1000 times, each round running the main looper's due tasks and sleeping 10
        // ms, so a condition that never holds costs at least ten seconds before it fails.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            // In Robolectric's paused looper mode, posted main-thread work runs only when idled,
            // so results posted back from worker threads appear only here.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more so that a timeout fails here rather than as a null dereference later
        // in the test.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void mediumResizeIsShownSavedAndViewed() throws Exception {
        ResizeSettingActivity setting = Robolectric.buildActivity(ResizeSettingActivity.class, settingIntent()).setup().get();
        // The medium label is half of each side of the 400 x 300 source: 200 x 150.
        assertEquals("Medium (200 X 150)", setting.mediumRadio.getText().toString());
        setting.mediumRadio.performClick();
        // The resolution line changes after the click only once the preview is ready, so the test
        // waits for it before going on.
        waitFor(() -> setting.resolutionText.getText().toString().equals("Resolution : 200 X 150"));
        setting.nextButton.performClick();

        // Robolectric records started intents rather than launching them, and each call takes the
        // oldest one off the queue, so later calls see only later starts.
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(ResizeResultActivity.class.getName(), next.getComponent().getClassName());
        // The recorded intent is fed to a new controller, which runs create, start and resume on
        // the result screen.
        ResizeResultActivity result = Robolectric.buildActivity(ResizeResultActivity.class, next).setup().get();
        waitFor(() -> result.resizedFile != null);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decoding fills only outWidth and outHeight and reads no
        // pixels; the same options are reused for the saved copy below.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(result.resizedFile.getPath(), bounds);
        assertEquals(200, bounds.outWidth);
        assertEquals(150, bounds.outHeight);
        assertEquals("200 X 150", result.resolutionAfterText.getText().toString());
        assertEquals("400 X 300", result.resolutionBeforeText.getText().toString());

        // Granted beforehand so that any permission check made by the save click finds it already
        // granted.
        shadowOf(result.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        result.saveButton.performClick();
        // The toast is read straight after the click with no looper idling, so the save must show
        // it within performClick.
        assertEquals(result.getString(R.string.notification_image_saved), ShadowToast.getTextOfLatestToast());
        try (Cursor saved = result.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.RELATIVE_PATH}, null, null, null)) {
            // The query has no selection or order, and the test takes the last row as the image
            // that was just saved.
            assertTrue(saved.moveToLast());
            // The saved image must sit in a folder named after the app under Pictures.
            assertTrue(saved.getString(1).startsWith("Pictures/" + result.getString(R.string.app_name)));
            Uri savedUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getLong(0));
            // The bounds-only options are still set, so this reads just the saved image's size and
            // confirms a width of 200.
            BitmapFactory.decodeStream(result.getContentResolver().openInputStream(savedUri), null, bounds);
            assertEquals(200, bounds.outWidth);
        }

        result.viewButton.performClick();
        Intent view = shadowOf(result).getNextStartedActivity();
        ViewResizeImage viewer = Robolectric.buildActivity(ViewResizeImage.class, view).setup().get();
        // The viewer's labels have two spaces after the colon, and its location must equal the
        // path the result screen recorded when it saved.
        assertEquals("Resolution:  200 X 150", viewer.resolutionText.getText().toString());
        assertEquals("Location:  " + result.savedPath, viewer.locationText.getText().toString());

        result.shareButton.performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        // The share goes through a chooser, so the real share intent is nested in the chooser's
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared stream is a content uri, not a file uri.
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        result.actualImagePreview.performClick();
        Intent original = shadowOf(result).getNextStartedActivity();
        ViewOriginalImage originalViewer = Robolectric.buildActivity(ViewOriginalImage.class, original).setup().get();
        // Tapping the original preview opens a viewer that shows the source size, 400 x 300.
        assertEquals("Resolution:  400 X 300", originalViewer.resolutionText.getText().toString());
    }

    @Test
    public void rotatedPhotoShowsItsRotatedSidesBeforeResize() throws Exception {
        Intent intent = settingIntent("rotated.jpg", Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(Uri.parse(intent.getStringExtra("image")).getPath());
        // Only the EXIF tag changes; the stored pixels stay 400 x 300, and the tag asks for a
        // quarter turn when the image is shown.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        ResizeSettingActivity setting = Robolectric.buildActivity(ResizeSettingActivity.class, intent).setup().get();
        setting.mediumRadio.performClick();
        setting.nextButton.performClick();
        ResizeResultActivity result = Robolectric.buildActivity(ResizeResultActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        waitFor(() -> result.resizedFile != null);
        // The before-resolution follows the shown orientation, 300 x 400. Medium halves each side,
        // so the resized file is 150 x 200: the rotation is applied to the pixels, not carried as
        // a tag.
        assertEquals("300 X 400", result.resolutionBeforeText.getText().toString());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(result.resizedFile.getPath(), bounds);
        assertEquals(150, bounds.outWidth);
        assertEquals(200, bounds.outHeight);
    }

    @Test
    public void nameWithTwoDotsKeepsItsLastPartAsExtension() throws Exception {
        ResizeSettingActivity setting = Robolectric.buildActivity(ResizeSettingActivity.class,
                settingIntent("trip.day2.png", Bitmap.CompressFormat.PNG)).setup().get();
        setting.mediumRadio.performClick();
        setting.nextButton.performClick();
        ResizeResultActivity result = Robolectric.buildActivity(ResizeResultActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        waitFor(() -> result.resizedFile != null);
        // The name has two dots, and the resized file takes only the part after the last dot,
        // .png, as its extension.
        assertTrue(result.resizedFile.getName().endsWith(".png"));

        shadowOf(result.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        result.saveButton.performClick();
        try (Cursor saved = result.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.MIME_TYPE}, null, null, null)) {
            assertTrue(saved.moveToLast());
            // The saved row's MIME type follows that extension.
            assertEquals("image/png", saved.getString(0));
        }
    }

    @Test
    public void popularPresetTakesItsOwnHeight() throws Exception {
        ResizeSettingActivity setting = Robolectric.buildActivity(ResizeSettingActivity.class, settingIntent()).setup().get();
        setting.popularRadio.performClick();
        assertEquals(View.VISIBLE, setting.resolutionRadioGroup.getVisibility());
        // Choosing the popular option shows the preset group with 480x640 already checked.
        assertTrue(setting.radio480x640.isChecked());
        setting.radio768x1024.performClick();
        assertEquals(768, setting.previewWidth);
        // The preview keeps the preset's 768 as its width and takes its height from the source
        // ratio: 768 × 300 / 400 = 576.
        assertEquals(576, setting.previewHeight);
        setting.nextButton.performClick();
        Intent next = shadowOf(setting).getNextStartedActivity();
        // The started intent carries mark 7, and its newHeight768 extra holds 768, not the 576
        // shown in the preview.
        assertEquals(7, next.getIntExtra("mark", 0));
        assertEquals(768, next.getIntExtra("newHeight768", 0));
    }

    @Test
    public void customSizeKeepsAspectRatioAndNeedsBothFields() throws Exception {
        ResizeSettingActivity setting = Robolectric.buildActivity(ResizeSettingActivity.class, settingIntent()).setup().get();
        setting.customRadio.performClick();
        assertEquals(View.VISIBLE, setting.editRadioGroup.getVisibility());
        setting.widthInput.setText("200");
        // Typing a width fills in the height at once from the source ratio: 200 × 300 / 400 = 150.
        assertEquals("150", setting.heightInput.getText().toString());
        setting.heightInput.setText("60");
        // Typing a height fills in the width the other way: 60 × 400 / 300 = 80.
        assertEquals("80", setting.widthInput.getText().toString());

        setting.widthInput.setText("");
        setting.nextButton.performClick();
        // With the width emptied, next shows a toast asking for both fields and starts nothing.
        assertEquals(setting.getString(R.string.request_to_enter_height_width), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(setting).getNextStartedActivity());

        setting.widthInput.setText("100");
        setting.nextButton.performClick();
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(4, next.getIntExtra("mark", 0));
        // Width 100 gives height 100 × 300 / 400 = 75, sent with mark 4 as newHeightCustom.
        assertEquals(75, next.getIntExtra("newHeightCustom", 0));
    }

    @Test
    public void closingTheOriginalViewerKeepsTheResultScreensFiles() throws Exception {
        ResizeSettingActivity setting = Robolectric.buildActivity(ResizeSettingActivity.class, settingIntent()).setup().get();
        setting.mediumRadio.performClick();
        setting.nextButton.performClick();
        ResizeResultActivity result = Robolectric.buildActivity(ResizeResultActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        waitFor(() -> result.resizedFile != null);
        result.actualImagePreview.performClick();
        ActivityController<ViewOriginalImage> viewer = Robolectric.buildActivity(ViewOriginalImage.class,
                shadowOf(result).getNextStartedActivity()).setup();
        // Recreating destroys the viewer and builds a new one, as a configuration change would;
        // the result screen's original file must survive this.
        viewer.recreate();
        assertTrue(result.originalFile.exists());
        // Marked as not the task root, as it is when opened over the result screen, before its
        // back button is pressed and it is torn down.
        shadowOf(viewer.get()).setIsTaskRoot(false);
        viewer.get().backButton.performClick();
        viewer.pause().stop().destroy();
        assertTrue(result.originalFile.exists());
    }

    @Test
    public void unreadablePickShowsErrorAndClosesTheSettingScreen() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(app, ResizeSettingActivity.class)
                .putExtra("image", Uri.fromFile(new File(app.getCacheDir(), "gone.jpg")).toString());
        ResizeSettingActivity setting = Robolectric.buildActivity(ResizeSettingActivity.class, intent).setup().get();
        // The uri names a file that was never written, so the screen cannot read it; it shows the
        // error toast and is already finishing when setup returns.
        assertTrue(setting.isFinishing());
        assertEquals(setting.getString(R.string.error_notification_selected_image), ShadowToast.getTextOfLatestToast());
    }
}
