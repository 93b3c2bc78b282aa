/*
 * Loads image folders on the IO dispatcher after a fixed 500 ms delay. It returns them wrapped in
 * Result.Success, or wraps any thrown Exception in Result.Error.
 */
package app.data.source

import android.content.Context
import app.callback.ImageFolderSource
import app.file.util.AlbumFolders
import app.resize.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class MainLocalSource(private val context: Context) : ImageFolderSource
{
    override suspend fun getImageFolders() = withContext(Dispatchers.IO) {
        delay(500)
        return@withContext try {
            Result.Success(AlbumFolders.getAlbumFolders(context))
        } catch (exception: Exception) {
            Result.Error(exception, -1)
        }
    }
}
