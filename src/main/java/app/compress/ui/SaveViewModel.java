/*
 * Holds observable state for a save screen: a loading flag, and an event stream of original-file
 * calculations exposed read-only through images. It also carries compressed-file results and
 * one-shot text messages. progress and total are plain counters that observers are not notified
 * about.
 */
package app.compress.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.common.resource.Event;
import app.resize.model.OriginalFileCalculation;
import app.resize.model.PreCalculatedCompressedFile;

import java.util.ArrayList;

public final class SaveViewModel extends ViewModel {
    public int progress;
    public int total;

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public final MutableLiveData<Event<OriginalFileCalculation>> imagesState = new MutableLiveData<>();

    public final LiveData<Event<OriginalFileCalculation>> images = imagesState;

    public final MutableLiveData<Event<PreCalculatedCompressedFile>> resultState = new MutableLiveData<>();

    public final MutableLiveData<Event<String>> messages = new MutableLiveData<>();

    public SaveViewModel() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

}
