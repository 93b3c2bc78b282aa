package app.core;

import com.example.demo.photocompressorimageresizer.MyApplication;

/**
 * An injector for {@link MyApplication} for use in {@link BaseApplication}.
 */
public interface ApplicationInjector {
  /** Injects dependencies into the given {@link BaseApplication}. */
  void inject(MyApplication application);
}
