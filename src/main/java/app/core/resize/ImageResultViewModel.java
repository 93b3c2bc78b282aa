/*
 * Holds a loading flag and a stream of ResizedFileCalculation events, which ImageSaveTarget posts
 * into result.
 */
package app.core.resize;

import androidx.lifecycle.LiveData;

import app.common.resource.Event;
import app.resize.model.ResizedFileCalculation;

import e.r.h0;
import e.r.w;

public final class ImageResultViewModel extends h0 {
    public final w<Boolean> loading = new w<>();
    public final LiveData<Event<ResizedFileCalculation>> resultLive;
    public final w<Event<ResizedFileCalculation>> result = new w<>();


    public ImageResultViewModel() {
        // resultLive is the same object as result, exposed as LiveData to observers.
        resultLive = result;
    }
}
