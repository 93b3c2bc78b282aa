/*
 * Runs on the compress screen's own HandlerThread. It fills fileList and sizeList in quality
 * order, so index i holds quality i. QualityChangeListener reads sizeList under the same lock, and
 * compresses on demand any quality this pass has not reached yet.
 */
package com.bramerel.resize_crop_compress_convert_image.presentation.screen.compress;

import android.os.Looper;

import java.io.File;

import app.file.util.FileUtil;

/**
 * Background work of CompressSettingActivity: compresses the image to JPEG at every quality of
 * the seek bar into fileList and sizeList, so the quality listener shows each estimate at once.
 */
final class SizeListRunnable implements Runnable {
    private final CompressSettingActivity activity;

    SizeListRunnable(CompressSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.imageFile != null) {
            fillSizeList();
        }
        // The screen's HandlerThread has no other work, so it ends here.
        Looper.myLooper().quitSafely();
    }

    private void fillSizeList() {
        for (int quality = 0; quality <= activity.qualitySeekBar.getMax(); quality++) {
            File file = activity.compressWithQuality(".jpeg", quality);
            // A failed compression ends the whole pass, so the lists stop short and every later
            // quality is computed on demand by showEstimate.
            if (file == null) {
                return;
            }
            // Both lists change under sizeList's lock, so a reader never sees a file without its
            // size.
            synchronized (activity.sizeList) {
                activity.fileList.add(file);
                activity.sizeList.add(FileUtil.formatSize(file.length()));
            }
        }
    }
}
