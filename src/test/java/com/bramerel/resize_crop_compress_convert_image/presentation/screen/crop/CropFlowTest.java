package com.bramerel.resize_crop_compress_convert_image.presentation.screen.crop;

import static org.junit.Assert.assertEquals;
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
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.test.core.app.ApplicationProvider;

import app.file.util.FileUtil;

import com.bramerel.resize_crop_compress_convert_image.R;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import crop.UCropOptions;

@RunWith(RobolectricTestRunner.class)
public class CropFlowTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /** A width x height JPEG in the cache, with the given EXIF orientation tag (0 for none). */
    private File jpeg(String name, int width, int height, int orientation) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        if (orientation != 0) {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        }
        return file;
    }

    /** The request MainActivity sends to uCrop for request 69, as its crop branch builds it. */
    private Intent cropRequest(Uri input, Uri output) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.yalantis.ucrop.InputUri", input);
        bundle.putParcelable("com.yalantis.ucrop.OutputUri", output);
        Bundle options = (Bundle) new UCropOptions(2).payload;
        options.putInt("com.yalantis.ucrop.CompressionQuality", 90);
        options.putBoolean("com.yalantis.ucrop.FreeStyleCrop", false);
        bundle.putAll(options);
        return new Intent(app, UCropActivity.class).putExtras(bundle);
    }

    /** The intent MainActivity starts CropResultActivity with after request 69. */
    private Intent resultIntent(Uri crop, File original, String width, String height) {
        return new Intent(app, CropResultActivity.class)
                .putExtra("crop", crop)
                .putExtra("image", original)
                .putExtra("width", width)
                .putExtra("height", height)
                .putExtra("size", FileUtil.formatFileSize(original.length()))
                .putExtra("len", original.length());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cropShowsBothResolutionsAndSizesAndSaveAddsItToMediaStore() throws Exception {
        File original = jpeg("photo.jpg", 400, 300, 0);
        Uri output = Uri.fromFile(new File(app.getCacheDir(), "1_Crop.jpg"));
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class,
                cropRequest(Uri.fromFile(original), output)).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Uri cropped = shadowOf(crop).getResultIntent().getParcelableExtra("com.yalantis.ucrop.OutputUri");

        CropResultActivity result = Robolectric.buildActivity(CropResultActivity.class,
                resultIntent(cropped, original, "400", "300")).setup().get();
        assertEquals("400 X 300", text(result, R.id.resolutionTextViewBefore));
        assertEquals("400 X 300", text(result, R.id.resolutionTextViewAfter));
        assertEquals(FileUtil.formatFileSize(original.length()), text(result, R.id.sizeTextViewBefore));
        assertEquals(FileUtil.formatFileSize(new File(cropped.getPath()).length()),
                text(result, R.id.sizeTextViewAfter));

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        result.findViewById(R.id.saveId).performClick();
        assertEquals(app.getString(R.string.notification_image_saved), ShadowToast.getTextOfLatestToast());
        ShadowContentResolver.InsertStatement insert = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("Pictures/" + app.getString(R.string.app_name),
                insert.getContentValues().getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertTrue(insert.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith("_1_Crop.jpg"));

        result.findViewById(R.id.viewId).performClick();
        ViewCropResult view = Robolectric.buildActivity(ViewCropResult.class,
                shadowOf(result).getNextStartedActivity()).setup().get();
        assertEquals("Resolution:  400 X 300", text(view, R.id.resolutionTextId));
        assertEquals("Location:  " + result.savedPath, text(view, R.id.locationTextId));
    }

    @Test
    public void cropTurnedByExifNinetyDegreesSwapsWidthAndHeight() throws Exception {
        File original = jpeg("turned.jpg", 400, 300, ExifInterface.ORIENTATION_ROTATE_90);
        File cropped = jpeg("2_Crop.jpg", 400, 300, ExifInterface.ORIENTATION_ROTATE_90);
        CropResultActivity result = Robolectric.buildActivity(CropResultActivity.class,
                resultIntent(Uri.fromFile(cropped), original, "300", "400")).setup().get();
        assertEquals("300 X 400", text(result, R.id.resolutionTextViewAfter));
    }

    @Test
    public void saveWithoutPermissionShowsTheRationaleOrRequestsIt() throws Exception {
        File original = jpeg("denied.jpg", 400, 300, 0);
        CropResultActivity result = Robolectric.buildActivity(CropResultActivity.class,
                resultIntent(Uri.fromFile(original), original, "400", "300")).setup().get();
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        result.findViewById(R.id.saveId).performClick();
        assertEquals(102, shadowOf(result).getLastRequestedPermission().requestCode);

        shadowOf(result.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        result.findViewById(R.id.saveTextId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.permission_write_storage_rationale),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
