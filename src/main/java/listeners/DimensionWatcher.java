/*
 * Two watchers, one on each custom size field, keep width and height tied to activity.aspectRatio.
 * Each edit in one field computes and writes the other. The activity holds both fields and both
 * watchers, so each watcher finds its partner there. The partner's field is written with the
 * partner's own watcher detached.
 */
package listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.bramerel.resize_crop_compress_convert_image.presentation.screen.resize.ResizeSettingActivity;

/**
 * Keeps the custom width and height of ResizeSettingActivity at the image's aspect ratio: a typed
 * width sets the height and a typed height sets the width, truncated as the screen's presets are.
 */
public final class DimensionWatcher implements TextWatcher {
    public final ResizeSettingActivity activity;
    /**
     * True for the watcher on the width field, which then writes the height field; false means it
     * writes the width field.
     */
    public final boolean isWidth;

    public DimensionWatcher(ResizeSettingActivity activity, boolean isWidth) {
        this.activity = activity;
        this.isWidth = isWidth;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        EditText other = isWidth ? activity.heightInput : activity.widthInput;
        DimensionWatcher otherWatcher = isWidth ? activity.heightWatcher : activity.widthWatcher;
        // An emptied field empties the other one, so Next asks for both again.
        String value = "";
        if (s.length() > 0) {
            int typed = Integer.parseInt(s.toString());
            // Width divides and height multiplies, so aspectRatio is width over height. With ratio
            // 1.5, a typed width of 300 gives height 200, and a typed height of 101 gives width
            // 151, since the cast drops the .5.
            value = String.valueOf(isWidth ? (int) (typed / activity.aspectRatio) : (int) (typed * activity.aspectRatio));
        }
        // The other field's watcher is off while it is written, so the two don't echo each other.
        other.removeTextChangedListener(otherWatcher);
        other.setText(value);
        other.addTextChangedListener(otherWatcher);
    }
}
