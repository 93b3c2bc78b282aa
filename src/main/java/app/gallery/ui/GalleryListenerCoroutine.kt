/*
 * Collects the view model's event channel and pushes each Result into the image adapter. Loading
 * fills the adapter with five rows of three empty uris. Success swaps in the real folder list and
 * toggles the empty-state text.
 */
package app.gallery.ui

import android.net.Uri
import android.view.View
import app.resize.model.Result
import com.example.demo.photocompressorimageresizer.screens.gallery.MyGallery
import kotlinx.coroutines.flow.collect

suspend fun MyGallery.GalleryListenerCoroutine()
{
    // collect suspends the calling coroutine for as long as the flow keeps emitting, so code after
    // this call in the same coroutine waits until the flow completes.
    viewModel.eventChannel
            .collect{
                // Result cases other than these two match no branch and leave the adapter
                // unchanged.
                when (it)
                {
                    is Result.Success ->
                    {
                        // An empty list still replaces the adapter data; the empty-state text
                        // shows only while the list is empty.
                        if (it.data.isEmpty())
                        {
                            binding.txtNoContent.visibility = View.VISIBLE
                        }
                        else
                        {
                            binding.txtNoContent.visibility = View.GONE
                        }
                        imageAdapter.images = it.data
                        // The whole list is replaced, so every row is redrawn.
                        imageAdapter.notifyDataSetChanged()
                    }
                    is Result.Loading ->
                    {
                        // Placeholder rows with empty uris while the folders load
                        imageAdapter.images = arrayListOf(
                            Pair("", (1..3).map{ Uri.parse("")}),
                            Pair("", (1..3).map{ Uri.parse("")}),
                            Pair("", (1..3).map{ Uri.parse("")}),
                            Pair("", (1..3).map{ Uri.parse("")}),
                            Pair("", (1..3).map{ Uri.parse("")})
                        )
                        imageAdapter.notifyDataSetChanged()
                    }
                }
            }
}
