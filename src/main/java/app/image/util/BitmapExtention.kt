/*
 * Reads only the image bounds first, picks a power-of-two sample size from them, then decodes the
 * file and applies its EXIF rotation.
 */
package app.image.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.File

/**
 * Decodes this image file sampled down towards [reqWidth] x [reqHeight] (never below them) and
 * turned upright by its EXIF rotation.
 */
fun File.decodeScaledBitmap(reqWidth: Int, reqHeight: Int): Bitmap {
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(path, options)
    var sampleSize = 1
    // Doubles only while the next halving still meets both targets. Example: a 4000x3000 file
    // asked for 1000x1000 becomes 2 (2000x1500); at 4 the height is 750, which is under 1000, so
    // sampleSize stays 2.
    while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
        sampleSize *= 2
    }
    options.inJustDecodeBounds = false
    options.inSampleSize = sampleSize
    val bitmap = BitmapFactory.decodeFile(path, options)
    val rotation = ExifInterface(path).rotationDegrees
    if (rotation == 0) return bitmap
    val matrix = Matrix()
    matrix.postRotate(rotation.toFloat())
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}
