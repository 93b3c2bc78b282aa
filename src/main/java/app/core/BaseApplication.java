/*
 * Application base that has ApplicationComponentManager create the AppComponent when it is first
 * needed, and injects the application at startup.
 */
package app.core;

import android.app.Application;

import com.bramerel.resize_crop_compress_convert_image.MyApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base {@link Application} that builds the {@link AppComponent} and injects {@link MyApplication}
 * when created.
 */
public abstract class BaseApplication extends Application
    implements GeneratedComponentManager<Object> {
  /**
   * The supplier runs when the manager first needs the component, wrapping this application in the
   * context module.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      new ComponentSupplier() {
        @Override
        public Object get() {
          AppComponent.AppComponentBuilder builder = AppComponent.builder();
          builder.applicationModule(new ApplicationContextModule(BaseApplication.this));
          return builder.build();
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    ((ApplicationInjector) generatedComponent()).inject((MyApplication) this);
    // Injection runs before the framework's onCreate; the cast fails unless the runtime class is
    // MyApplication.
    super.onCreate();
  }
}
