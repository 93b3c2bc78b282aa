/*
 * Injection hook the view component implements so that a CropView receives its dependencies.
 */
package app.core.view;

import com.example.demo.photocompressorimageresizer.view.CropView;

/**
 * SectionView casts its view component to this type to inject a CropView.
 */
public interface CropViewInjector {
    void injectCropView(CropView view);
}
