/*
 * Copies a file-scheme image into a "Photo Compressor & image resizer" folder under Pictures and
 * tells the media scanner about it. saveFileSafely is the entry point: it copies only file Uris
 * through copyFileToPictures and turns any exception into a toast. copyFileToPictures names the
 * copy from a timestamp and the source extension, then on Android 10 and above writes through a
 * MediaStore entry, and below that copies straight into the public Pictures folder; both paths end
 * with a saved toast and a scanMediaFile call.
 */
package app.file.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.bramerel.resize_crop_compress_convert_image.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class ImageFileSaver {

    public static final void scanMediaFile(Context context, File saveFile) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(saveFile, "savefile");

        // Notify the gallery app to refresh media
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Uri.fromFile gives a file-scheme Uri for the path, which the scan broadcast carries as
        // its data.
        Uri contentUri = Uri.fromFile(saveFile);
        scanFileIntent.setData(contentUri);
        context.sendBroadcast(scanFileIntent);
    }

    public static final void copyFileToPictures(Context context, Uri uri) throws IOException {
        // Generate the file name
        String currentDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        String prefix = "PhotoCompressorAndImageResizer_";
        String fullFileName = uri.getLastPathSegment();
        String extension = ".";
        if (fullFileName != null) {
            // Takes the text after the last dot: "photo.small.jpg" splits into three parts and
            // gives ".jpg"; a name with no dot such as "image" gives ".image", and a null segment
            // leaves just ".".
            List<String> parts = StringsKt.split(fullFileName, new String[]{"."}, false, 0);
            extension = "." + parts.get(parts.size() - 1); // Get the file extension
        }
        String fileName = prefix + currentDate + extension; // Construct the file name

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Use MediaStore API for Android 10 and above
            String relativePath = Environment.DIRECTORY_PICTURES + "/" + "Photo Compressor & image resizer"; // Relative path
            // Built from the relative path only, not an absolute location; it is used for the log
            // line and the scan broadcast.
            File saveFile = new File(relativePath, fileName);
            Log.d("savedhsgdgd", "copyFileToDownloads: " + saveFile);

            Intrinsics.checkNotNullExpressionValue(saveFile.toString(), "saveFile.toString()");

            // Create MediaStore entry
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath); // Relative path under Pictures
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            // RELATIVE_PATH and DISPLAY_NAME place the new row in the Pictures subfolder under the
            // timestamped name.
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            ContentResolver resolver = context.getContentResolver();

            Intrinsics.checkNotNullExpressionValue(resolver, "context.contentResolver");
            Uri fileUri = null;

            FileInputStream inStream = null;
            FileOutputStream outStream = null;

            try {
                // insert creates the MediaStore row before any bytes are written, which is why the
                // failure paths below delete it again.
                fileUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                inStream = (FileInputStream) resolver.openInputStream(uri);

                Intrinsics.checkNotNull(fileUri);
                outStream = (FileOutputStream) resolver.openOutputStream(fileUri);
                if (outStream == null) {
                    throw new IOException("Failed to get output stream.");
                }
            } catch (IOException e) {
                // Deleting the row on failure keeps an empty entry out of the gallery; the
                // exception is then rethrown to the caller.
                if (fileUri != null) {
                    // Cleanup in case of an error
                    resolver.delete(fileUri, null, null);
                }
                if (inStream != null) {
                    inStream.close();
                }
                throw e;
            } finally {
                // Copy the data once the output stream is open
                if (outStream != null) {
                    Intrinsics.checkNotNull(inStream);
                    FileChannel inChannel = inStream.getChannel();
                    FileChannel outChannel = outStream.getChannel();
                    try {
                        // Copies the whole source from position zero into the MediaStore stream in
                        // one channel transfer.
                        inChannel.transferTo(0, inChannel.size(), outChannel);
                    } catch (IOException e) {
                        // Cleanup in case of an error
                        resolver.delete(fileUri, null, null);
                        throw e;
                    } finally {
                        inStream.close();
                        // Both streams are closed whether or not the transfer succeeds.
                        outStream.close();
                    }
                    Toast.makeText(context, R.string.notification_image_saved, Toast.LENGTH_SHORT).show();
                    // The toast and scan only run when the transfer finished without throwing.
                    scanMediaFile(context,saveFile);
                }
            }
        } else {
            // Save to public Pictures directory for Android 9 and below

            File picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),"Photo Compressor & image resizer");
            try {
                // mkdirs creates the app folder and any missing parents, and does nothing when it
                // already exists.
                picturesDir.mkdirs();
            }catch (Exception e){
                // ignored; a missing folder makes the copy below fail
            }
            File destination = new File(picturesDir, fileName);
            Intrinsics.checkNotNullExpressionValue(destination.toString(), "savedfile.toString()");

            // Copy the file
            try (FileInputStream inStream = new FileInputStream(new File(uri.getPath()));
                 FileOutputStream outStream = new FileOutputStream(destination)) {
                FileChannel inChannel = inStream.getChannel();
                FileChannel outChannel = outStream.getChannel();
                // uri.getPath gives the file-system path of the file Uri; try-with-resources
                // closes both streams even if the transfer throws.
                inChannel.transferTo(0, inChannel.size(), outChannel);
            }
            Toast.makeText(context, R.string.notification_image_saved, Toast.LENGTH_SHORT).show();
            scanMediaFile(context,destination);

        }
    }

    /**
     * Never throws to the caller: success returns after the saved toast, and any exception from
     * the copy is caught and its message shown in a toast.
     */
    public static final void saveFileSafely(Context context, Uri uri) {
        String errorMessage;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");

        if (Intrinsics.areEqual(uri.getScheme(), ContentResolver.SCHEME_FILE)) {
            try {
                copyFileToPictures(context, uri);
                Log.d("foldercheck", "copyFileToDownloads: call");
                return;
            } catch (Exception e) {
                Log.d("posed", "copyFileToDownloads: called 56 " + e.getMessage());
                errorMessage = e.getMessage();
            }
        } else {
            // Content and other non-file schemes are not copied; they only produce this generic
            // message.
            errorMessage = "Unexpected Error";
        }

        // Display the error message
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
