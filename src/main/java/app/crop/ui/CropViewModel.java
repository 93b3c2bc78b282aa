/*
 * Reads an image's pixel size and file size from a content Uri and returns them as an
 * OriginalFileCalculation. Dimensions come from a bounds-only decode of the Uri. Rotation comes
 * from EXIF data read from a file copy that FileUtil makes, and a quarter turn swaps width and
 * height. The last dimensions read stay in width and height, and each exposed LiveData is the same
 * object as its mutable partner, typed read-only.
 */
package app.crop.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.resize.model.OriginalFileCalculation;
import app.resize.model.SizeDifference;
import app.common.resource.Event;
import app.file.util.FileUtil;

import java.io.File;
import java.io.InputStream;

public final class CropViewModel extends ViewModel {
    /**
     * Set by loadImageInfo before the copy step; if a later step throws, these keep the raw
     * decoded values even though the returned result holds zeros.
     */
    public int width;

    public int height;

    public final MutableLiveData<Boolean> permissionData = new MutableLiveData<>();

    public final MutableLiveData<Event<OriginalFileCalculation>> infoData = new MutableLiveData<>();

    public final LiveData<Event<OriginalFileCalculation>> info = this.infoData;

    public final MutableLiveData<Event<OriginalFileCalculation>> saveData = new MutableLiveData<>();

    public final LiveData<Event<OriginalFileCalculation>> save = this.saveData;

    public final MutableLiveData<Event<SizeDifference>> sizeData = new MutableLiveData<>();

    public final LiveData<Event<SizeDifference>> size = this.sizeData;

    public final OriginalFileCalculation loadImageInfo(Context context, Uri imageUri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the header is read, so no pixel memory is allocated and just outWidth and
            // outHeight are filled.
            options.inJustDecodeBounds = true;
            InputStream stream = context.getContentResolver().openInputStream(imageUri);

            // If the stream cannot be decoded, BitmapFactory leaves outWidth and outHeight at -1,
            // and those values flow into the result.
            BitmapFactory.decodeStream(stream, null, options);

            if (stream != null) {
                stream.close();
            }

            this.width = options.outWidth;
            this.height = options.outHeight;

            File destination;
            FileUtil fileUtil = FileUtil.INSTANCE;
            // The copy gives ExifInterface a file path to read, and its length supplies the
            // reported file size.
            destination = fileUtil.copyUriToFile(context, imageUri);

            ExifInterface exifInterface = new ExifInterface(destination.getAbsolutePath());
            int rotation = exifInterface.getRotationDegrees();

            // A quarter-turn rotation swaps the reported width and height
            if (rotation == 90 || rotation == 270) {
                // The rotation variable is reused as the swap temporary, e.g. 4000 by 3000 with 90
                // degrees becomes 3000 by 4000; after this it no longer holds degrees.
                rotation = this.width;
                this.width = this.height;
                this.height = rotation;
            }

            String fileSize = FileUtil.formatFileSize(destination.length());

            return new OriginalFileCalculation(this.width, this.height, imageUri, fileSize, destination.length());
        } catch (Exception e) {
            // Any failure, including a missing file or an EXIF read error, returns zero
            // dimensions, a null Uri, an empty size text and length 0.
            return new OriginalFileCalculation(0, 0, null, "", 0L);
        }
    }
}
