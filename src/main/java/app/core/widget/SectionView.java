/*
 * Gives each CropView a Hilt view component and injects it while the view is constructed. The
 * first call to generatedComponent builds the ViewComponentManager, and later calls reuse it. The
 * constructor casts the component to Injector and hands it this view. Layout-editor previews skip
 * injection because isInEditMode is true there.
 */
package app.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of CropView: injects it through the view component of the activity it is inflated in.
 */
public abstract class SectionView extends LinearLayout implements GeneratedComponentManager<Object> {
    /** The view component's side: it injects the CropView this is. */
    public interface Injector {
        void injectSectionView(SectionView view);
    }

    public ViewComponentManager componentManager;

    public SectionView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (!isInEditMode()) {
            ((Injector) generatedComponent()).injectSectionView(this);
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
