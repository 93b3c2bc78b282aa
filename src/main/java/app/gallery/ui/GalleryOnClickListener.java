/*
 * Click listener that ignores the clicked view and calls the gallery's clickHandler.handle() on
 * every click.
 */
package app.gallery.ui;

import android.view.View;

import com.example.demo.photocompressorimageresizer.screens.gallery.MyGallery;

public final class GalleryOnClickListener implements View.OnClickListener {

    public final MyGallery gallery;

    @Override
    public final void onClick(View view) {
        this.gallery.clickHandler.handle();
    }

    public GalleryOnClickListener(MyGallery myGallery) {
        this.gallery = myGallery;
    }
}
