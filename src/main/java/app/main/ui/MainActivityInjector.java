package app.main.ui;

import com.example.demo.photocompressorimageresizer.screens.main.MainActivity;

/**
 * Injects dependencies into {@link MainActivity}.
 */
public interface MainActivityInjector {
    /**
     * Called from BaseMainActivity.onCreate before the superclass creation step runs.
     */
    void inject(MainActivity activity);
}
