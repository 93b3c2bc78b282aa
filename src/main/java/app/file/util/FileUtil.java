/*
 * Copies whatever a URI points to into a file in the default temporary directory named after the
 * source's display name, builds uCrop options from a crop preset and user state, and turns byte
 * counts into readable sizes. The static wrappers near the end delegate either to copyUriToFile on
 * the shared INSTANCE or to formatFileSize. Nothing is shared between calls beyond that singleton.
 * Checked exceptions raised while copying reach callers through sneakyThrow.
 */
package app.file.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.resize.model.CropItem;

import com.bramerel.resize_crop_compress_convert_image.R;
import com.yalantis.ucrop.UCrop;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

public final class FileUtil {
    public static final FileUtil INSTANCE = new FileUtil();


    /**
     * Resolves a file name, creates a temp file and renames it to that name, then streams the
     * URI's bytes into it and returns it. The input stream is opened before the name lookup and is
     * closed by try-with-resources on every path.
     */
    public final File copyUriToFile(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            String fileName = null;
            // Only content: URIs are queried for a display name; other schemes go straight to the
            // path fallback.
            if (Intrinsics.areEqual(uri.getScheme(), ContentResolver.SCHEME_CONTENT)) {
                Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                try {
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            // Fallback when there was no content query, no row, or a null name: the text after the
            // last separator, e.g. "/storage/pics/cat.png" gives "cat.png". A URI with no path
            // fails the null check here.
            if (fileName == null) {
                String path = uri.getPath();
                Intrinsics.checkNotNull(path);
                String separator = File.separator;
                Intrinsics.checkNotNullExpressionValue(separator, "File.separator");
                int separatorIndex = path.lastIndexOf(separator);
                fileName = path;
                if (separatorIndex != -1) {
                    fileName = path.substring(separatorIndex + 1);
                    Intrinsics.checkNotNullExpressionValue(fileName, "(this as java.lang.String).substring(startIndex)");
                }
            }
            Intrinsics.checkNotNull(fileName);
            // Keeps only the last path segment, so a display name that contains separators still
            // lands directly in the temp directory.
            fileName = new File(fileName).getName();
            int dotIndex = fileName.lastIndexOf(".");
            // Splits the name into a prefix and a suffix for createTempFile, keeping the dot in
            // the suffix, e.g. "photo.jpg" gives "photo" and ".jpg". createTempFile needs a prefix of
            // at least three characters, so a shorter one is padded, e.g. "ab" gives "ab___".
            String[] nameParts = dotIndex != -1 ? new String[]{fileName.substring(0, dotIndex), fileName.substring(dotIndex)} : new String[]{fileName, ""};
            File tempFile = File.createTempFile(nameParts[0].length() < 3 ? nameParts[0] + "___" : nameParts[0], nameParts[1]);
            Intrinsics.checkNotNullExpressionValue(tempFile, "tempFile");
            // createTempFile adds a generated part to the name, e.g. "photo" and ".jpg" give
            // something like "photo12345.jpg", so this targets the plain "photo.jpg" beside it.
            File file = new File(tempFile.getParent(), fileName);
            if (!Intrinsics.areEqual(file, tempFile)) {
                // An earlier copy with the same name is removed first so that the rename can take
                // its place.
                if (file.exists() && file.delete()) {
                    Log.d("FileUtil", "Delete old " + fileName + " file");
                }
                if (tempFile.renameTo(file)) {
                    Log.d("FileUtil", "Rename file to " + fileName);
                }
            }
            // The copy is registered for deletion when the JVM exits normally, so callers must
            // finish with it before then.
            file.deleteOnExit();
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                if (inputStream != null) {
                    // Copies in 4096-byte chunks until read signals end of stream with -1.
                    byte[] buffer = new byte[4096];
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (-1 == read) {
                            break;
                        }
                        // If opening the output stream failed above, this check throws on the
                        // first chunk, and the outer catch passes the error on.
                        Intrinsics.checkNotNull(fileOutputStream);
                        fileOutputStream.write(buffer, 0, read);
                    }
                }
            } finally {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            }
            return file;
        } catch (Throwable thrown) {
            // Rethrows the original exception unchanged, after the input stream has been closed.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Passes the preset's choice of free-style crop or a fixed ratio, plus quality, user state and
     * theme colours, through the options bundle. A null cropItem leaves the ratio and free-style
     * keys unset.
     */
    public final UCrop.Options createCropOptions(Context context, CropItem cropItem, boolean isVipUser, String rewarded) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(rewarded, "rewarded");
        UCrop.Options options = new UCrop.Options();
        if (cropItem != null) {
            if (Intrinsics.areEqual(cropItem.label, "Free Style")) {
                options.getOptionBundle().putBoolean("com.yalantis.ucrop.sample.FreeStyleCrop", true);
            } else {
                // ratioWidth and ratioHeight act as a ratio, e.g. 16 and 9 give a 16:9 crop.
                float aspectRatioX = cropItem.ratioWidth;
                float aspectRatioY = cropItem.ratioHeight;
                options.getOptionBundle().putFloat("com.yalantis.ucrop.sample.AspectRatioX", aspectRatioX);
                options.getOptionBundle().putFloat("com.yalantis.ucrop.sample.AspectRatioY", aspectRatioY);
                options.getOptionBundle().putBoolean("com.yalantis.ucrop.sample.FreeStyleCrop", false);
            }
        }
        // JPEG quality on a 0–100 scale.
        options.getOptionBundle().putInt("com.yalantis.ucrop.sample.CompressionQuality", 90);
        options.getOptionBundle().putBoolean("com.yalantis.ucrop.sample.UserVipState", isVipUser);
        options.getOptionBundle().putString("com.yalantis.ucrop.sample.UserVipState", rewarded);
        options.getOptionBundle().putInt("com.yalantis.ucrop.sample.CropGridColor", ContextCompat.getColor(context, R.color.white));
        options.getOptionBundle().putInt("com.yalantis.ucrop.sample.StatusBarColor", ContextCompat.getColor(context, R.color.status_bar_color));
        options.getOptionBundle().putInt("com.yalantis.ucrop.sample.ToolbarColor", ContextCompat.getColor(context, R.color.bar_color));
        options.getOptionBundle().putBoolean("com.yalantis.ucrop.sample.HideBottomControls", false);
        options.getOptionBundle().putInt("com.yalantis.ucrop.sample.UcropToolbarWidgetColor", ContextCompat.getColor(context, R.color.white));
        options.getOptionBundle().putInt("com.yalantis.ucrop.sample.UcropColorControlsWidgetActive", ContextCompat.getColor(context, R.color.colorActive));
        return options;
    }

    /**
     * Picks the unit as floor(log base 1024 of size) and divides by that power. E.g. 1536 gives
     * log10(1536)/log10(1024) ≈ 1.06, so index 1, and 1536/1024 = 1.5, shown as "1.5 KB". Zero or
     * negative sizes give a bare "0" with no unit.
     */
    public static String formatFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unitIndex = (int) (Math.log10(size) / Math.log10(1024.0d));
        // The pattern keeps at most one decimal and groups thousands, e.g. 1000 bytes stays "1,000
        // B".
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024.0d, unitIndex)) + ' ' + units[unitIndex];
    }

    /** The copy of the image behind the URI, under the names the screens call it by. */
    public static File fromUri(Context context, Uri uri) throws IOException {
        return INSTANCE.copyUriToFile(context, uri);
    }

    /**
     * Same copy as fromUri, under another name.
     */
    public static File getFileFromUri(Context context, Uri uri) throws IOException {
        return INSTANCE.copyUriToFile(context, uri);
    }

    /**
     * Same copy as fromUri, under another name.
     */
    public static File getFile(Context context, Uri uri) throws IOException {
        return INSTANCE.copyUriToFile(context, uri);
    }

    /**
     * Alias of formatFileSize.
     */
    public static String formatSize(long size) {
        return formatFileSize(size);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so no check happens at runtime and the original throwable
        // propagates. The method never returns, and its return type lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }
}
