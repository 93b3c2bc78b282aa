package app.core;

import app.gallery.ui.GalleryInjector;
import app.main.ui.MainActivityInjector;

/**
 * Activity-level injector covering the gallery and main screens, implemented by FragmentCImpl.
 */
public abstract class ActivityBase implements GalleryInjector, MainActivityInjector,
    f.a.a.c.b.a, f.a.a.c.c.e_2.a, f.a.a.c.c.f_2.b, f.a.b.a {
}
