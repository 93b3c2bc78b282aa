package app.core;

import android.app.Application;

import com.example.demo.photocompressorimageresizer.MyApplication;

/**
 * Base {@link Application} that builds the {@link AppComponent} and injects {@link MyApplication}
 * when created.
 */
public abstract class BaseApplication extends Application
    implements f.a.b.b {
  /**
   * The component is built from this application as the module context; the builder runs only when
   * the manager asks for it.
   */
  public final f.a.a.c.c.c_2 componentManager = new f.a.a.c.c.c_2(
      new f.a.a.c.c.d_2() {
        @Override
        public Object a() {
          AppComponent.AppComponentBuilder builder = AppComponent.builder();
          builder.applicationModule(new f.a.a.c.d.a(BaseApplication.this));
          return builder.build();
        }
      });

  @Override
  public final Object i() {
    return componentManager.i();
  }

  /**
   * Injection runs before super.onCreate. The cast requires this object to be a MyApplication, or
   * startup fails with ClassCastException.
   */
  @Override
  public void onCreate() {
    ((ApplicationInjector) i()).inject((MyApplication) this);
    super.onCreate();
  }
}
