/*
 * Holds observable state for a conversion screen: a loading flag and event streams carrying resize
 * results, crop input and size differences. progress and total are plain counters, so observers
 * are not notified when they change.
 */
package app.compress.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.common.resource.Event;
import app.resize.model.OriginalFileCalculation;
import app.resize.model.ResizedFileCalculation;
import app.resize.model.SizeDifference;

public final class ConvertViewModel extends ViewModel {
    public int progress;
    public int total;

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public final MutableLiveData<Event<ResizedFileCalculation>> resultsState = new MutableLiveData<>();

    /**
     * Same object as resultsState, exposed as read-only LiveData.
     */
    public final LiveData<Event<ResizedFileCalculation>> results = resultsState;

    public final MutableLiveData<Event<OriginalFileCalculation>> cropState = new MutableLiveData<>();

    public final MutableLiveData<Event<SizeDifference>> saveState = new MutableLiveData<>();

}
