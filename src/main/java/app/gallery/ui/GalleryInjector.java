/*
 * Member-injection interface that BaseGalleryActivity casts its Hilt component to so it can inject
 * a MyGallery.
 */
package app.gallery.ui;

import com.example.demo.photocompressorimageresizer.screens.gallery.MyGallery;

public interface GalleryInjector {

    void inject(MyGallery myGallery);
}
