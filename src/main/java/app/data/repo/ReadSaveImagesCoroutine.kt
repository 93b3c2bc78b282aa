/*
 * Emits Result.Loading and then the folder result from the repository's source into the given
 * collector, in that order.
 */
package app.data.repo

import android.net.Uri
import app.resize.model.Result
import kotlinx.coroutines.flow.FlowCollector

suspend fun ReadSaveImagesCoroutine(flow: FlowCollector<Result<List<Pair<String, List<Uri>>>>>,
                                    sourceHolder: MyGalleryRepo) {
    flow.emit(Result.Loading)
    flow.emit(sourceHolder.source.getImageFolders())
}
