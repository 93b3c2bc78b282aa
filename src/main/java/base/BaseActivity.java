package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.core.ActivityBase;
import app.main.ui.MainActivityInjector;

import com.bramerel.resize_crop_compress_convert_image.presentation.screen.main.MainActivity;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.premium.PremiumActivity;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.splashScreen.SplashScreenActivityKt;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of the app's screens. It lazily creates the activity component and, before super.onCreate,
 * injects the screen the int names: 0 MainActivity, 1 PremiumActivity, 2 SplashScreenActivityKt.
 * Screens built with the no-argument constructor get nothing injected.
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public final int injectTarget;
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
        switch (injectTarget) {
            case 0:
                ((MainActivityInjector) generatedComponent()).inject((MainActivity) this);
                break;
            case 1:
                ((ActivityBase) generatedComponent()).injectPremiumActivity((PremiumActivity) this);
                break;
            case 2:
                ((ActivityBase) generatedComponent()).injectSplashScreenActivityKt((SplashScreenActivityKt) this);
                break;
            default:
                break;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this);
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }
}
