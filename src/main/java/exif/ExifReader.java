package exif;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

/**
 * The EXIF tags of an image file; the rotation is in degrees (0, 90, 180 or 270).
 */
public final class ExifReader extends ExifInterface {
    public ExifReader(String path) throws IOException {
        super(path);
    }

    public int getOrientation() {
        return getRotationDegrees();
    }
}
