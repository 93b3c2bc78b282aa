/*
 * Holds resize screen state: a loading flag, event streams for size, preview and final results,
 * and the chosen width and height.
 */
package app.core.resize;

import androidx.lifecycle.LiveData;

import app.common.resource.Event;
import app.resize.model.OriginalFileCalculation;
import app.resize.model.SizeDifference;

import e.r.h0;
import e.r.w;

public final class ResizeViewModel extends h0 {
    public final w<Boolean> loading = new w<>();
    public final LiveData<Event<OriginalFileCalculation>> resultLive;
    public final w<Event<SizeDifference>> sizeResult = new w<>();
    public final w<Event<OriginalFileCalculation>> previewResult = new w<>();
    public final w<Event<OriginalFileCalculation>> result = new w<>();
    public int width;
    public int height;

    {
        // resultLive aliases result, so events posted to result reach resultLive observers.
        resultLive = result;
    }
}
