package app.core.resize;

import androidx.lifecycle.LiveData;

import app.common.resource.Event;
import app.resize.model.ResizedFileCalculation;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ImageResultViewModel extends ViewModel {
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final LiveData<Event<ResizedFileCalculation>> resultLive;
    public final MutableLiveData<Event<ResizedFileCalculation>> result = new MutableLiveData<>();


    public ImageResultViewModel() {
        // resultLive and result are the same object; observers use resultLive, and ImageSaveTarget
        // posts into result.
        resultLive = result;
    }
}
