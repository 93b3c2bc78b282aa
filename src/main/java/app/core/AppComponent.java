package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ImageFolderSource;
import app.data.repo.SourceHolder;
import app.data.source.MainLocalSource;
import app.dialog.CropRatioDialogFragment;
import app.crop.ui.CropCategoryAdapter;
import app.crop.ui.CropItemAdapter;
import app.gallery.ui.GalleryAdapter;
import app.gallery.ui.ImageChildAdapter;
import app.core.screens.gallery.MyGalleryViewModel;

import com.example.demo.photocompressorimageresizer.MyApplication;
import com.example.demo.photocompressorimageresizer.screens.gallery.MyGallery;
import com.example.demo.photocompressorimageresizer.screens.main.MainActivity;
import com.example.demo.photocompressorimageresizer.view.CropView;
import com.example.demo.photocompressorimageresizer.view.ImageGalleryView;

import e.n.b.m;
import e.r.f0;
import e.r.j0;

import h.l.b.j_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Dependency graph of the application with its activity, fragment and view sub-components.
 */
public final class AppComponent extends AppComponentBase {
  /**
   * Module whose field a is the application Context; every context-based provider below requires
   * it to be non-null.
   */
  public final f.a.a.c.d.a module;

  /**
   * Holds its initial f.b.b instance until inject first runs, then the created value; volatile so
   * other threads see the replacement.
   */
  public volatile Object applicationSingleton = new f.b.b();

  /**
   * Same scheme as applicationSingleton; it becomes the one MainLocalSource shared by every
   * SourceHolder this component creates.
   */
  public volatile Object contextSingleton = new f.b.b();


  public AppComponent(
      f.a.a.c.d.a applicationModuleParam) {
    module = applicationModuleParam;
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Double-checked creation: the field is read once without the lock, then re-read inside it so
   * two threads cannot both create the value.
   */
  @Override
  public void inject(MyApplication application) {
    Object local = applicationSingleton;
    if (local instanceof f.b.b) {
      synchronized (local) {
        local = applicationSingleton;
        if (local instanceof f.b.b) {
          Context context = module.a;
          // A null module context throws NullPointerException with this message instead of
          // reaching e.t.a.B.
          Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
          local = e.t.a.B(context);
          f.b.a.a(applicationSingleton, local);
          applicationSingleton = local;
        }
      }
    }
    // Every injected application receives the same instance, created on the first call.
    application.interstitialAd = (c.f.b.b.a.e_2) local;
  }

  @Override
  public f.a.a.c.a.b b() {
    return new ActivityRetainedCBuilder();
  }

  public static final class AppComponentBuilder {
    public f.a.a.c.d.a applicationModule;

    public AppComponentBuilder() {
    }

    public AppComponentBuilder applicationModule(f.a.a.c.d.a applicationModule) {
      this.applicationModule = applicationModule;
      return this;
    }

    /**
     * The component keeps whatever module was set here; every provider later reads the context
     * from it.
     */
    public AppComponentBase build() {
      c.h.a.a.j(applicationModule, f.a.a.c.d.a.class);
      return new AppComponent(applicationModule);
    }
  }

  public final class ActivityRetainedCBuilder implements f.a.a.c.a.b {
    public ActivityRetainedCBuilder() {
    }
  }

  public final class ActivityRetainedCImpl extends FragmentBase {
    public volatile Object activityRetainedComponent = new f.b.b();

    public ActivityRetainedCImpl() {
    }

    @Override
    public f.a.a.c.a.a a() {
      return new FragmentCBuilder();
    }

    /**
     * Lazily creates one f.a.a.c.c.b.e_2 per retained component, using the same double-checked
     * scheme as inject.
     */
    @Override
    public f.a.a.a b() {
      Object local = activityRetainedComponent;
      if (local instanceof f.b.b) {
        synchronized (local) {
          local = activityRetainedComponent;
          if (local instanceof f.b.b) {
            local = new f.a.a.c.c.b.e_2();
            f.b.a.a(activityRetainedComponent, local);
            activityRetainedComponent = local;
          }
        }
      }
      return (f.a.a.a) local;
    }

    public final class FragmentCBuilder implements f.a.a.c.a.a {
      public Activity activity;

      public FragmentCBuilder() {
      }

    }

    /**
     * Per-activity component; its two providers are created on first use and reused for its
     * lifetime.
     */
    public final class FragmentCImpl extends ActivityBase {
      public volatile g.a.a<SourceHolder> viewModelProvider;

      public volatile g.a.a<MyGalleryViewModel> gFactoryProvider;

      public final Activity activity;


      public FragmentCImpl(Activity activity) {
        this.activity = activity;
      }

      @Override
      public void injectMyGallery(MyGallery gallery) {
        // Each injection gets a new adapter; nothing is shared between gallery instances.
        gallery.galleryAdapter = new GalleryAdapter();
      }

      /**
       * Builds the view model factory for this activity; the activity must be a ComponentActivity,
       * otherwise the cast below throws ClassCastException.
       */
      @Override
      public Set<j0.b> c() {
        Activity activity = this.activity;
        // Reads the application from the module context, not from the activity; a null module
        // context throws before requireNonNull runs.
        Application applicationContext = (Application) AppComponent.this.module.a.getApplicationContext();
        Objects.requireNonNull(applicationContext, "Cannot return null from a non-@Nullable @Provides method");
        g.a.a<MyGalleryViewModel> provider = gFactoryProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(0);
          gFactoryProvider = provider;
        }
        // The key is the fully qualified view model class name; only MyGalleryViewModel is mapped
        // to a provider here.
        Map map = Collections.singletonMap("com.example.demo.photocompressorimageresizer.screens.gallery.MyGalleryViewModel",
            provider);
        ComponentActivity componentActivity = (ComponentActivity) activity;
        Bundle extras;
        // An activity without an intent gets null extras, and the factory receives null.
        if (activity.getIntent() != null) {
          extras = activity.getIntent().getExtras();
        } else {
          extras = null;
        }
        f0 factory = new f0(applicationContext, componentActivity, extras);
        return Collections.singleton(new e.o.a.a(componentActivity, extras, factory, map));
      }

      /**
       * MainActivity has no fields to inject; the call is a no-op.
       */
      @Override
      public void injectMainActivity(MainActivity activity) {
      }

      @Override
      public f.a.a.c.a.d_2 d() {
        return new ViewCBuilder();
      }

      @Override
      public f.a.a.c.a.c_2 e() {
        return new ServiceCBuilder();
      }

      public final class ViewCBuilder implements f.a.a.c.a.d_2 {
        public View view;

        public ViewCBuilder() {
        }

      }

      public final class ServiceCBuilder implements f.a.a.c.a.c_2 {
        public m fragment;

        public ServiceCBuilder() {
        }

      }

      /**
       * Id 0 builds a MyGalleryViewModel and id 1 builds a SourceHolder; any other id throws
       * AssertionError.
       */
      public final class SwitchingProvider<T> implements g.a.a<T> {
        public final int id;

        public SwitchingProvider(int id) {
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          int id = this.id;
          if (id != 0) {
            if (id != 1) {
              throw new AssertionError(id);
            }
            // Id 1: the source holder backed by the application-wide local source.
            AppComponent component = AppComponent.this;
            Object local = component.contextSingleton;
            if (local instanceof f.b.b) {
              synchronized (local) {
                local = component.contextSingleton;
                if (local instanceof f.b.b) {
                  Context context = component.module.a;
                  Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
                  j_2.e(context, "context");
                  MainLocalSource source = new MainLocalSource(context);
                  f.b.a.a(component.contextSingleton, source);
                  component.contextSingleton = source;
                  local = source;
                }
              }
            }
            ImageFolderSource folderSource = (ImageFolderSource) local;
            // A new SourceHolder on every call, all wrapping the same component-wide
            // MainLocalSource.
            return (T) new SourceHolder(folderSource);
          }
          // Id 0: the gallery view model.
          FragmentCImpl outer = FragmentCImpl.this;
          g.a.a<SourceHolder> provider = outer.viewModelProvider;
          if (provider == null) {
            provider = outer.new SwitchingProvider<>(1);
            outer.viewModelProvider = provider;
          }
          // A new view model per call; all of them share one SourceHolder provider.
          return (T) new MyGalleryViewModel(provider);
        }
      }

      public final class ViewCImpl extends ViewBase {
        public ViewCImpl(View view) {
        }

        @Override
        public void injectCropView(CropView view) {
          view.cropItemAdapter = new CropItemAdapter();
        }

        @Override
        public void injectImageGalleryView(ImageGalleryView view) {
          view.imageChildAdapter = new ImageChildAdapter();
        }
      }

      public final class CropDialogCImpl extends FragmentBaseImpl {
        public CropDialogCImpl(m fragment) {
        }

        @Override
        public void injectCropRatioDialogFragment(CropRatioDialogFragment fragment) {
          fragment.cropCategoryAdapter = new CropCategoryAdapter();
          new RecyclerView.e_2();
          new ArrayList<>();
        }
      }
    }
  }
}
