package host;

import base.BaseActivity;

/**
 * Base of the gallery screens: an entry point of the activity component, so the injected views they
 * show (ImageGalleryView) find it; nothing of the screen itself is injected.
 */
public abstract class HostActivity extends BaseActivity {
}
