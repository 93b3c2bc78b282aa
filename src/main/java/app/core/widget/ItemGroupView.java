package app.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.core.view.ImageGalleryViewInjector;

import com.example.demo.photocompressorimageresizer.view.ImageGalleryView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of ImageGalleryView: injects it through the view component of the activity it is inflated in.
 */
public abstract class ItemGroupView extends LinearLayout implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;

    public ItemGroupView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (!isInEditMode()) {
            ((ImageGalleryViewInjector) generatedComponent()).injectImageGalleryView((ImageGalleryView) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }
}
