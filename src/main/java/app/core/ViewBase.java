/*
 * Abstract base of ViewCImpl: one view component type carrying the injector interfaces for crop,
 * gallery, section and item-group views.
 */
package app.core;

import app.core.view.CropViewInjector;
import app.core.view.ImageGalleryViewInjector;
import app.core.widget.ItemGroupView;
import app.core.widget.SectionView;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewBase implements ViewComponent, CropViewInjector, ImageGalleryViewInjector,
    SectionView.Injector, ItemGroupView.Injector, GeneratedComponent {
}
