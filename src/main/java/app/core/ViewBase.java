package app.core;

import app.core.view.CropViewInjector;
import app.core.view.ImageGalleryViewInjector;

/**
 * Injector for CropView and ImageGalleryView, implemented by ViewCImpl.
 */
public abstract class ViewBase implements CropViewInjector, ImageGalleryViewInjector, f.a.b.a {
}
