package app.core;

import com.bramerel.resize_crop_compress_convert_image.MyApplication;

/**
 * An injector for {@link MyApplication} for use in {@link BaseApplication}.
 */
public interface ApplicationInjector {
  /** Injects dependencies into the given {@link BaseApplication}. */
  void inject(MyApplication application);
}
