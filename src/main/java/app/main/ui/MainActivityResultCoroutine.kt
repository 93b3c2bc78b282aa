/*
 * Turns an OK result for request code 1 that carries a data uri into a StartResizeSetting event on
 * the view model's channel; any other result is ignored.
 */
package app.main.ui

import android.app.Activity
import android.content.Intent

suspend fun MainViewModel.MainActivityResultCoroutine(requestCode: Int,
                                                      resultCode: Int,
                                                      imageReturnedIntent: Intent?)
{
    if (requestCode == 1 && resultCode == Activity.RESULT_OK)
    {
        if (imageReturnedIntent?.data != null)
        {
            imageReturnedIntent.data?.let { UiEvent.StartResizeSetting(it) }?.let {eventChannel.send(it) }
        }
    }
}
