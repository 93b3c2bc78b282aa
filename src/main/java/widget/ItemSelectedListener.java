/*
 * A spinner also calls onItemSelected for its initial selection. The position check makes that
 * call a no-op when it matches selectedFormat, so the estimate is redone only on a real change.
 */
package widget;

import android.view.View;
import android.widget.AdapterView;

import com.bramerel.resize_crop_compress_convert_image.presentation.screen.compress.CompressSettingActivity;

import listener.QualityChangeListener;

/**
 * Item selection of a spinner. Kind 2, the only kind the app uses, is the format spinner of
 * CompressSettingActivity: a new format is stored and the size estimate is redone for it.
 */
public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object owner;

    public ItemSelectedListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        CompressSettingActivity activity = (CompressSettingActivity) owner;
        if (position != activity.selectedFormat) {
            activity.selectedFormat = position;
            // The estimate takes the current quality from the seek bar, so a format change and a
            // quality change lead to the same computation.
            QualityChangeListener.showEstimate(activity, activity.qualitySeekBar.getProgress());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
