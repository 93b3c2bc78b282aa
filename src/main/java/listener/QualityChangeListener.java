/*
 * Updates the compress screen each time the quality seek bar moves, on the UI thread that delivers
 * seek bar changes. The size estimate prefers values already computed. For PNG it asks the
 * activity, and for JPEG it reads the SizeListRunnable list under the lock that list is written
 * with. Any other format, or a JPEG quality the list has not reached, is compressed right here at
 * that quality.
 */
package listener;

import android.view.View;
import android.widget.SeekBar;

import com.bramerel.resize_crop_compress_convert_image.R;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.compress.CompressSettingActivity;

import java.io.File;

import app.file.util.FileUtil;

/**
 * Quality seek bar of CompressSettingActivity: shows the percent, a quality label and the estimated
 * output size for the chosen format, and shows the cancel button.
 */
public final class QualityChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final CompressSettingActivity activity;

    public QualityChangeListener(CompressSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Estimates the output size at this quality for activity.selectedFormat (0 JPEG, 1 PNG, 2
     * WEBP) and shows it. JPEG sizes come from the list SizeListRunnable fills, when it has got
     * that far.
     */
    public static void showEstimate(CompressSettingActivity activity, int quality) {
        String size = null;
        if (activity.selectedFormat == 1) {
            size = activity.getPngSize();
        } else if (activity.selectedFormat == 0) {
            synchronized (activity.sizeList) {
                if (quality < activity.sizeList.size()) {
                    // Index equals quality because the background pass adds one entry per quality
                    // from 0 upward. For example, quality 50 is ready once sizeList holds 51
                    // entries.
                    size = (String) activity.sizeList.get(quality);
                }
            }
        }
        if (size == null) {
            // A JPEG miss is compressed as JPEG on this thread; every other format that reaches
            // here is compressed as WEBP.
            File file = activity.compressWithQuality(activity.selectedFormat == 0 ? ".jpeg" : ".webp", quality);
            size = FileUtil.formatSize(file.length());
        }
        activity.estimatedSize = size;
        activity.sizeText.setText("Size:   " + size + " (Approximate) ");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.qualityPercentText.setText(String.format(activity.getString(R.string.format_quality_d), progress) + "%");
        // 70 and up is high, 40 to 69 is medium and below 40 is low; for example, 55 shows medium.
        activity.qualityLabelText.setText(progress >= 70 ? R.string.quality_high
                : progress >= 40 ? R.string.quality_medium : R.string.quality_low);
        showEstimate(activity, progress);
        activity.cancelButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
