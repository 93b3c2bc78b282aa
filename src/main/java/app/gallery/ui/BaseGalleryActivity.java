/*
 * Base activity that builds its Hilt component on demand and injects the gallery screen through
 * it. The component manager is created once under a lock and reused. onCreate casts the component
 * to GalleryInjector and the activity to MyGallery, so only a MyGallery subclass can run it. The
 * ViewModel factory comes from c.h.a.a.y when it returns one.
 */
package app.gallery.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.example.demo.photocompressorimageresizer.screens.gallery.MyGallery;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseGalleryActivity extends AppCompatActivity implements GeneratedComponentManager {
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field: the unlocked check skips the lock once set,
        // and the locked check stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public volatile ActivityComponentManager componentManager;


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = c.h.a.a.y(this);

        // A null factory falls back to the framework default.
        if(factory != null) {
            return factory;
        }else {
            return super.getDefaultViewModelProviderFactory();
        }
    }

    /**
     * Members are injected before super.onCreate, so they are already set when the framework's
     * creation steps run.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ((GalleryInjector)generatedComponent()).inject((MyGallery) this);
        super.onCreate(savedInstanceState);
    }
}
