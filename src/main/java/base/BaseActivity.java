/*
 * Gives each screen a lazily built Hilt activity component and a Hilt view-model factory.
 * generatedComponent builds the ActivityComponentManager once, using double-checked locking.
 * onCreate casts the component to Injector and injects before the superclass's onCreate runs, so
 * injected fields are already set while super restores saved state.
 * getDefaultViewModelProviderFactory prefers Hilt's factory.
 */
package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of the app's screens. It lazily creates the activity component and, before super.onCreate,
 * injects the screen the int names: 0 MainActivity, 1 PremiumActivity, 2 SplashScreenActivityKt.
 * Screens built with the no-argument constructor get nothing injected.
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /** The activity component's side: it injects the screen that injectTarget names. */
    public interface Injector {
        void injectBaseActivity(BaseActivity activity);
    }

    public final int injectTarget;
    /**
     * The field is volatile, so a thread that sees a non-null value also sees the fully built
     * manager. The second null check inside the lock stops two threads from each building a
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public BaseActivity() {
        this(-1);
    }

    public BaseActivity(int injectTarget) {
        super();
        this.injectTarget = injectTarget;
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (injectTarget >= 0) {
            ((Injector) generatedComponent()).injectBaseActivity(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this);
        // When Hilt gives no factory, view models come from the superclass's default factory.
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }
}
