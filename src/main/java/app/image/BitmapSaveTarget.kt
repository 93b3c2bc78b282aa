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

/**
 * Downscales the loaded bitmap, writes it to the cache and hands its uri to the listener.
 */
internal class BitmapSaveTarget (private val holder: ImageConfig) : CustomTarget<Bitmap?>()
{

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?)
    {
        var editablePart = resource
        var file: File? = null
        val bytes = ByteArrayOutputStream()
        resource.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val mContext: Context = holder.context
        val height = editablePart.height.toFloat()
        val width = editablePart.width.toFloat()

        // Scale down so that the longer side is at most 1500 px
        val maxSize = Math.max(height, width)
        val maxHeight = 1500f
        // The longer side is capped at 1500 px, keeping the aspect ratio. For example, 3000x2000
        // becomes 1500x1000, and toInt drops any fraction.
        if (maxSize >= maxHeight)
        {
            if (width > height)
            {
                val finalWidth = maxHeight
                val finalHeight = height / width * maxHeight

                // The false argument turns bitmap filtering off for this scaling.
                editablePart = Bitmap.createScaledBitmap(editablePart, finalWidth.toInt(), finalHeight.toInt(), false)
            }
            else
            {
                val finalWidth = width / height * maxHeight
                val finalHeight = maxHeight
                editablePart = Bitmap.createScaledBitmap(editablePart, finalWidth.toInt(), finalHeight.toInt(), false)
            }
        }
        var f: FileOutputStream? = null
        // The name comes from the current millisecond, so two saves in the same millisecond write
        // to the same file.
        val name = System.currentTimeMillis().toString() + ".jpg"
        val filesDirectory = File(mContext.cacheDir, "Pictures")
        filesDirectory.mkdirs()
        f = FileOutputStream("$filesDirectory/$name")
        editablePart.compress(Bitmap.CompressFormat.JPEG, 70, f)
        f.close()
        val imagePath = filesDirectory.absolutePath + "/" + name
        file = File(imagePath)
        holder.sourceUri = Uri.fromFile(file)
        var sourceUri = holder.sourceUri
        if (sourceUri != null)
        {
            val nameWithoutExtension = file.name.split("[.]").toTypedArray()
            val cropUri = holder.cropUri
            // The listener is called only when a crop uri is already set.
            if (cropUri != null)
                holder.listener?.setImageUris(sourceUri, cropUri)

        }
    }


    override fun onLoadCleared(placeholder: Drawable?)
    {
    }
}
