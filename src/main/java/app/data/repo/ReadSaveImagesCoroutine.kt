package app.data.repo

import android.net.Uri
import app.resize.model.Result
import kotlinx.coroutines.flow.FlowCollector

suspend fun ReadSaveImagesCoroutine(flow: FlowCollector<Result<*>>,
                                    sourceHolder: SourceHolder) {
    // Loading goes out first so collectors can show placeholders before the folder query returns.
    flow.emit(Result.Loading.INSTANCE)
    flow.emit(sourceHolder.source.getImageFolders())
}
