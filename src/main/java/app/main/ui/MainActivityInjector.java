package app.main.ui;

import com.bramerel.resize_crop_compress_convert_image.presentation.screen.main.MainActivity;

/**
 * Injects dependencies into {@link MainActivity}.
 */
public interface MainActivityInjector {
    /**
     * Called through BaseActivity.onCreate before the superclass creation step runs.
     */
    void inject(MainActivity activity);
}
