/*
 * Robolectric tests that drive the crop flow end to end and check what the result screen shows and
 * does. pickForCrop clicks home's crop card, returns the picked file as the picker's result and
 * captures the crop request home then starts. answer runs UCropActivity on that request and feeds
 * its result back to home, whose next plain start is the CropResultActivity intent. Other tests
 * skip home and build CropResultActivity straight from resultIntent, which copies the extras home
 * sends, so each case controls the files and sizes. Every file is a JPEG written into the app's
 * cache directory by jpeg.
 */
package com.bramerel.resize_crop_compress_convert_image.presentation.screen.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.test.core.app.ApplicationProvider;

import app.file.util.FileUtil;

import com.bramerel.resize_crop_compress_convert_image.AndroidHost;
import com.bramerel.resize_crop_compress_convert_image.R;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.main.MainActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CropFlowTest {
    /**
     * The shared application context: its cache directory holds every test image, and its content
     * resolver and permission grants are read through shadows.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void bindApplication() throws Exception {
        // Runs before each test, so every flow below starts with the application that AndroidHost
        // binds.
        AndroidHost.bindApplication();
    }

    /** A width x height JPEG in the cache, with the given EXIF orientation tag (0 for none). */
    private File jpeg(String name, int width, int height, int orientation) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Only the size, the EXIF tag and the byte length are checked later, so the fill colour
        // just gives the encoder uniform pixels.
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Size labels are compared with FileUtil.formatFileSize(file.length()), so whatever
            // byte count this encoding yields is what the assertions expect.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // EXIF goes in only after compress has written the file, and saveAttributes rewrites it in
        // place. For example, ORIENTATION_ROTATE_90 on 400 x 300 pixels is what makes the turned
        // test expect 300 X 400.
        if (orientation != 0) {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        }
        return file;
    }

    /** Home's crop card and the picked image: returns the uCrop request that home starts for 69. */
    private Intent pickForCrop(MainActivity home, File picked) {
        home.findViewById(R.id.cropCardView).performClick();
        // Runs the work posted by the click, so home has started the picker before the shadow is
        // asked for it.
        shadowOf(Looper.getMainLooper()).idle();
        // The first request for a result is the picker, and its intent is handed back unchanged so
        // the shadow can route the reply by that request's code.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        // The second request for a result must carry code 69, the one home uses for cropping;
        // anything else means home took another path.
        assertEquals(69, crop.requestCode);
        return crop.intent;
    }

    /** Runs the uCrop stand-in on the request and hands its answer back to home. */
    private UCropActivity answer(MainActivity home, Intent request) {
        // setup() takes the activity through create, start and resume, and the result code and
        // data it set along the way are read straight after.
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, request).setup().get();
        // Hands back the crop request itself with whatever code and data the crop activity set,
        // success or error, so home's result handler runs as it would on a device.
        shadowOf(home).receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        return crop;
    }

    /** The intent MainActivity starts CropResultActivity with after request 69. */
    private Intent resultIntent(Uri crop, File original, String width, String height) {
        // Carries the same extras as home's intent: "crop" is the cropped URI, "image" the
        // original File, width and height as strings, "size" the formatted original length and
        // "len" the raw length in bytes.
        return new Intent(app, CropResultActivity.class)
                .putExtra("crop", crop)
                .putExtra("image", original)
                .putExtra("width", width)
                .putExtra("height", height)
                .putExtra("size", FileUtil.formatFileSize(original.length()))
                .putExtra("len", original.length());
    }

    private static String text(Activity activity, int id) {
        // Casts without checking, so the id must belong to a TextView in that activity's layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cropFromHomeShowsBothResolutionsAndSizesAndSaveAddsItToMediaStore() throws Exception {
        File original = jpeg("city.at.night.jpg", 400, 300, 0);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No frame is changed inside the crop activity, so its answer is a crop of the whole 400 x
        // 300 picture.
        answer(home, pickForCrop(home, original));
        // After a successful crop, home's next plain start is the CropResultActivity intent; the
        // "crop" URI in it names the cropped file.
        Intent next = shadowOf(home).getNextStartedActivity();
        Uri cropped = next.getParcelableExtra("crop");

        CropResultActivity result = Robolectric.buildActivity(CropResultActivity.class, next).setup().get();
        // Resolutions print as "<width> X <height>", and before and after match because the crop
        // covered the whole image.
        assertEquals("400 X 300", text(result, R.id.resolutionTextViewBefore));
        assertEquals("400 X 300", text(result, R.id.resolutionTextViewAfter));
        assertEquals(FileUtil.formatFileSize(original.length()), text(result, R.id.sizeTextViewBefore));
        // cropped.getPath() is used as a file path, so this assumes the crop URI points into the
        // file system.
        assertEquals(FileUtil.formatFileSize(new File(cropped.getPath()).length()),
                text(result, R.id.sizeTextViewAfter));

        // With the permission already granted, the save click writes at once instead of asking for
        // it; the test further down covers the denied case.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        result.findViewById(R.id.saveId).performClick();
        assertEquals(app.getString(R.string.notification_image_saved), ShadowToast.getTextOfLatestToast());
        // Only the first recorded insert is examined, so it must be the save made just above.
        ShadowContentResolver.InsertStatement insert = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        // Saves land in Pictures/<app_name>, the same RELATIVE_PATH that GalleryFlowTest's save
        // helper writes to and the gallery reads from.
        assertEquals("Pictures/" + app.getString(R.string.app_name),
                insert.getContentValues().getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        // The display name starts with a part that varies, so only the "_Crop.jpg" suffix is
        // checked.
        assertTrue(insert.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith("_Crop.jpg"));

        result.findViewById(R.id.viewId).performClick();
        // The view button's intent opens ViewCropResult, which labels the saved picture with its
        // resolution and the savedPath the save click stored.
        ViewCropResult view = Robolectric.buildActivity(ViewCropResult.class,
                shadowOf(result).getNextStartedActivity()).setup().get();
        assertEquals("Resolution:  400 X 300", text(view, R.id.resolutionTextId));
        assertEquals("Location:  " + result.savedPath, text(view, R.id.locationTextId));

        result.findViewById(R.id.shareId).performClick();
        // Share starts a chooser, and the real share intent travels inside it as EXTRA_INTENT.
        Intent share = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri shared = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(shared.toString().startsWith("content://" + app.getPackageName() + ".provider/cache/"));
    }

    @Test
    public void cropErrorFromUCropShowsItsMessageOnHome() throws Exception {
        File gone = jpeg("gone.jpg", 400, 300, 0);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent request = pickForCrop(home, gone);
        // The picked file is removed after home has made its crop request but before the crop
        // runs, so the crop activity cannot read its input.
        assertTrue(gone.delete());
        UCropActivity crop = answer(home, request);
        // 96 is the result code the crop activity returns together with a Throwable in its error
        // extra.
        assertEquals(96, shadowOf(crop).getResultCode());
        Throwable error = (Throwable) shadowOf(crop).getResultIntent().getSerializableExtra("com.yalantis.ucrop.Error");
        // Home turns that error into a toast showing exactly the Throwable's message.
        assertEquals(error.getMessage(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cropTurnedByExifNinetyDegreesSwapsWidthAndHeight() throws Exception {
        // Both files carry ROTATE_90 and the extras are already swapped to "300" by "400", as home
        // would send them for a turned picture.
        File original = jpeg("turned.jpg", 400, 300, ExifInterface.ORIENTATION_ROTATE_90);
        File cropped = jpeg("2_Crop.jpg", 400, 300, ExifInterface.ORIENTATION_ROTATE_90);
        CropResultActivity result = Robolectric.buildActivity(CropResultActivity.class,
                resultIntent(Uri.fromFile(cropped), original, "300", "400")).setup().get();
        // The after label reads the cropped file itself, and the turn in its EXIF makes stored 400
        // x 300 pixels show as 300 X 400.
        assertEquals("300 X 400", text(result, R.id.resolutionTextViewAfter));
    }

    @Test
    public void saveWithoutPermissionShowsTheRationaleOrRequestsIt() throws Exception {
        File original = jpeg("denied.jpg", 400, 300, 0);
        CropResultActivity result = Robolectric.buildActivity(CropResultActivity.class,
                resultIntent(Uri.fromFile(original), original, "400", "300")).setup().get();
        // Denied after setup, so only the save clicks below meet the missing permission.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        result.findViewById(R.id.saveId).performClick();
        // With no rationale asked for, a save click requests the permission with request code 102.
        assertEquals(102, shadowOf(result).getLastRequestedPermission().requestCode);

        shadowOf(result.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // Once the rationale flag is on, the save text reacts to a click as the save button does,
        // and shows a dialog instead of a request.
        result.findViewById(R.id.saveTextId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.permission_write_storage_rationale),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void pictureWithATwoLetterNameIsCopiedAndCropped() throws Exception {
        // A base name of only two letters must still be picked, cropped and passed on; only the
        // class of the started activity is checked.
        File original = jpeg("ab.jpg", 400, 300, 0);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        answer(home, pickForCrop(home, original));
        assertEquals(CropResultActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void turningTheResultScreenKeepsTheCropAndItsSize() throws Exception {
        File original = jpeg("turn.jpg", 400, 300, 0);
        // The cropped file is 200 x 100, unlike the 400 x 300 original, so its size label cannot
        // be mistaken for the original's.
        File cropped = jpeg("3_Crop.jpg", 200, 100, 0);
        ActivityController<CropResultActivity> controller = Robolectric.buildActivity(CropResultActivity.class,
                resultIntent(Uri.fromFile(cropped), original, "400", "300")).setup();
        // recreate() destroys the activity and builds a new one from the same intent; destroying
        // must leave the cropped file in place.
        controller.recreate();
        assertTrue(cropped.exists());
        // The rebuilt screen works out the after size again from the cropped file, and it must
        // match that file's length.
        assertEquals(FileUtil.formatFileSize(cropped.length()), text(controller.get(), R.id.sizeTextViewAfter));
    }

    @Test
    public void shareWhenTheCropCannotBeReadStartsNothing() throws Exception {
        File original = jpeg("unread.jpg", 400, 300, 0);
        CropResultActivity result = Robolectric.buildActivity(CropResultActivity.class,
                resultIntent(Uri.fromFile(new File(app.getCacheDir(), "4_Crop.jpg")), original, "400", "300")).setup().get();
        result.findViewById(R.id.shareId).performClick();
        // When the crop cannot be read, a share click starts no chooser at all.
        assertNull(shadowOf(result).getNextStartedActivity());
    }
}
