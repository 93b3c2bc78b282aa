/*
 * Injection hook the view component implements so that an ImageGalleryView receives its
 * dependencies when its base view is built.
 */
package app.core.view;

import com.example.demo.photocompressorimageresizer.view.ImageGalleryView;

/**
 * ItemGroupView casts its view component to this type to inject an ImageGalleryView.
 */
public interface ImageGalleryViewInjector {
    void injectImageGalleryView(ImageGalleryView view);
}
