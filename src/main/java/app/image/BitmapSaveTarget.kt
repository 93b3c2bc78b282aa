/*
 * A Glide target that scales a loaded bitmap so its longer side is at most 1500 px and writes it
 * as a JPEG at quality 70 into a Pictures folder under the cache directory. It stores that file's
 * uri in config.sourceUri. When config's crop uri is set, it passes both uris to config's
 * listener.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

internal class BitmapSaveTarget (private val config: ImageConfig) : CustomTarget<Bitmap?>()
{

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?)
    {
        var bitmap = resource
        var file: File? = null
        val bytes = ByteArrayOutputStream()
        resource.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val context: Context = config.context
        val height = bitmap.height.toFloat()
        val width = bitmap.width.toFloat()

        // Scale down so that the longer side is at most 1500 px
        val longerSide = Math.max(height, width)
        val maxSide = 1500f
        // An image whose longer side is exactly 1500 px also goes through scaling, to the same
        // size.
        if (longerSide >= maxSide)
        {
            if (width > height)
            {
                val finalWidth = maxSide
                // For a 3000 x 2000 image, 2000 / 3000 * 1500 gives 1000, so the result is 1500 x
                // 1000.
                val finalHeight = height / width * maxSide

                bitmap = Bitmap.createScaledBitmap(bitmap, finalWidth.toInt(), finalHeight.toInt(), false)
            }
            else
            {
                val finalWidth = width / height * maxSide
                val finalHeight = maxSide
                bitmap = Bitmap.createScaledBitmap(bitmap, finalWidth.toInt(), finalHeight.toInt(), false)
            }
        }
        var outputStream: FileOutputStream? = null
        val name = System.currentTimeMillis().toString() + ".jpg"
        val filesDirectory = File(context.cacheDir, "Pictures")
        // mkdirs creates the folder on first use and leaves an existing folder as it is.
        filesDirectory.mkdirs()
        outputStream = FileOutputStream("$filesDirectory/$name")
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream)
        outputStream.close()
        val imagePath = filesDirectory.absolutePath + "/" + name
        file = File(imagePath)
        config.sourceUri = Uri.fromFile(file)
        var sourceUri = config.sourceUri
        if (sourceUri != null)
        {
            val nameParts = file.name.split("[.]").toTypedArray()
            val cropUri = config.cropUri
            if (cropUri != null)
                config.listener?.setImageUris(sourceUri, cropUri)

        }
    }


    override fun onLoadCleared(placeholder: Drawable?)
    {
    }
}
