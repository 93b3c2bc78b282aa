package app.core.resize;

import androidx.lifecycle.LiveData;

import app.common.resource.Event;
import app.resize.model.OriginalFileCalculation;
import app.resize.model.SizeDifference;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ResizeViewModel extends ViewModel {
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final LiveData<Event<OriginalFileCalculation>> resultLive;
    public final MutableLiveData<Event<SizeDifference>> sizeResult = new MutableLiveData<>();
    public final MutableLiveData<Event<OriginalFileCalculation>> previewResult = new MutableLiveData<>();
    public final MutableLiveData<Event<OriginalFileCalculation>> result = new MutableLiveData<>();
    /**
     * width and height stay 0 until something assigns them.
     */
    public int width;
    public int height;

    {
        // resultLive exposes result as LiveData; the two fields reference one object, and updates
        // go through result.
        resultLive = result;
    }
}
