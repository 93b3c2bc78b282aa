/*
 * Builds the application's object graph by hand, in Hilt's component layout. The application
 * component holds two singletons, an AppState and a BillingService, each created on first use.
 * Nested inner classes form the activity-retained, activity, view and fragment components beneath
 * it. Because those inner classes are non-static, each one reaches the outer component's
 * singletons, so everything built from one AppComponent shares the same AppState and
 * BillingService. BaseApplication creates the component through the builder. Each activity then
 * gets its own FragmentCImpl, which hands out view components, fragment components and the view
 * model factory set.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.HiltViewModelFactory;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.dialog.CropRatioDialogFragment;
import app.crop.ui.CropCategoryAdapter;
import app.crop.ui.CropItemAdapter;
import app.gallery.ui.ImageChildAdapter;
import app.core.widget.ItemGroupView;
import app.core.widget.SectionView;

import com.bramerel.resize_crop_compress_convert_image.MyApplication;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.main.MainActivity;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.main.MainViewModel;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.premium.PremiumActivity;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.premium.PremiumViewModel;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.splashScreen.SplashScreenActivityKt;
import com.example.demo.photocompressorimageresizer.view.CropView;
import com.example.demo.photocompressorimageresizer.view.ImageGalleryView;
import com.android.billingclient.api.BillingClient;
import com.velnonor.billingclient.BillingService;

import base.BaseActivity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.HashMap;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import gallery.GalleryListener;

import javax.inject.Provider;

import state.AppState;

import usecases.PremiumUseCase;

/**
 * Dependency graph of the application with its activity, fragment and view sub-components.
 */
public final class AppComponent extends AppComponentBase {
  /**
   * Module holding the application Context; every context-based provider below requires
   * it to be non-null.
   */
  public final ApplicationContextModule module;

  /**
   * Holds its initial MemoizedSentinel until inject first runs, then the created value; volatile so
   * other threads see the replacement.
   */
  public volatile Object appStateSingleton = new MemoizedSentinel();

  /** Same scheme again: the one billing connection that every premium screen shares. */
  public volatile Object billingSingleton = new MemoizedSentinel();


  /**
   * Only keeps the module; no singleton is built until its accessor is first called.
   */
  public AppComponent(
      ApplicationContextModule applicationModule) {
    module = applicationModule;
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Double-checked lazy creation. Once the sentinel has been replaced, the unlocked read is the
   * fast path. On first use, threads lock on the sentinel object itself and re-read the field, so
   * only the first one to get in calls AppState.getInstance, and the others return its instance.
   */
  public AppState appState() {
    Object local = appStateSingleton;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = appStateSingleton;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(module);
          // A null module context throws NullPointerException with this message instead of
          // reaching AppState.getInstance.
          Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
          local = AppState.getInstance(context);
          // Throws IllegalStateException if creating the value re-entered this accessor and
          // already stored a different instance, rather than overwriting it.
          DoubleCheck.reentrantCheck(appStateSingleton, local);
          appStateSingleton = local;
        }
      }
    }
    return (AppState) local;
  }

  @Override
  public void inject(MyApplication application) {
    // Hands the application the shared AppState, creating it if no earlier call has.
    application.appSharePref = appState();
  }

  /** The billing service, built on first use from the application context. */
  public BillingService billingService() {
    // Same double-checked scheme as appState, but the module's context goes straight into the
    // BillingService constructor with no null check.
    Object local = billingSingleton;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = billingSingleton;
        if (local instanceof MemoizedSentinel) {
          local = new BillingService(ApplicationContextModule_ProvideContextFactory.provideContext(module));
          DoubleCheck.reentrantCheck(billingSingleton, local);
          billingSingleton = local;
        }
      }
    }
    return (BillingService) local;
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Returns a new builder, and so a new retained component, on every call; the retained
    // component keeps no state of its own.
    return new ActivityRetainedCBuilder();
  }

  public static final class AppComponentBuilder {
    public ApplicationContextModule applicationModule;

    public AppComponentBuilder() {
    }

    public AppComponentBuilder applicationModule(ApplicationContextModule applicationModule) {
      this.applicationModule = applicationModule;
      return this;
    }

    public AppComponentBase build() {
      // Throws IllegalStateException when applicationModule was never set, so no component can be
      // built without a context module.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
      return new AppComponent(applicationModule);
    }
  }

  public final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public ActivityRetainedCBuilder() {
    }

    @Override
    public ActivityRetainedComponent build() {
      return new ActivityRetainedCImpl();
    }
  }

  /**
   * A stateless layer between the application and activity components; it is an inner class so its
   * activity components reach AppComponent's singletons.
   */
  public final class ActivityRetainedCImpl extends FragmentBase {
    public ActivityRetainedCImpl() {
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new FragmentCBuilder();
    }

    public final class FragmentCBuilder implements ActivityComponentBuilder {
      public Activity activity;

      public FragmentCBuilder() {
      }

      @Override
      public FragmentCBuilder activity(Activity activity) {
        // A null activity is rejected here with NullPointerException rather than at build time.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public ActivityComponent build() {
        // Calling build without a prior activity call throws IllegalStateException.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new FragmentCImpl(activity);
      }
    }

    /**
     * Per-activity component; its providers are created on first use and reused for its
     * lifetime.
     */
    public final class FragmentCImpl extends ActivityBase {
      /**
       * Created lazily in getActivityViewModelFactory and then reused, so repeated calls for one
       * activity share one provider per view model.
       */
      public volatile Provider<ViewModelAssistedFactory<? extends ViewModel>> mainFactoryProvider;

      public volatile Provider<ViewModelAssistedFactory<? extends ViewModel>> premiumFactoryProvider;

      public final Activity activity;


      public FragmentCImpl(Activity activity) {
        this.activity = activity;
      }

      /**
       * Returns one HiltViewModelFactory. A view model class whose name is a key in the map is
       * created through that provider's assisted factory. Any other class falls back to the
       * SavedStateViewModelFactory, which is built over the application, the activity and the
       * intent extras.
       */
      @Override
      public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
        Activity activity = this.activity;
        // The application comes from the module's context, not from the activity.
        Application application = (Application) ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.this.module).getApplicationContext();
        Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
        Provider<ViewModelAssistedFactory<? extends ViewModel>> mainProvider = mainFactoryProvider;
        if (mainProvider == null) {
          mainProvider = new SwitchingProvider<>(2);
          mainFactoryProvider = mainProvider;
        }
        // The key is the fully qualified view model class name; the view models built with
        // arguments are mapped to their providers here.
        Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> map = new HashMap<>();
        map.put(MainViewModel.class.getName(), mainProvider);
        Provider<ViewModelAssistedFactory<? extends ViewModel>> premiumProvider = premiumFactoryProvider;
        if (premiumProvider == null) {
          premiumProvider = new SwitchingProvider<>(3);
          premiumFactoryProvider = premiumProvider;
        }
        map.put(PremiumViewModel.class.getName(), premiumProvider);
        // The activity must be a ComponentActivity, or this cast throws ClassCastException; it is
        // the saved-state owner for both factories.
        ComponentActivity componentActivity = (ComponentActivity) activity;
        Bundle extras;
        // An activity without an intent gets null default arguments instead of failing.
        if (activity.getIntent() != null) {
          extras = activity.getIntent().getExtras();
        } else {
          extras = null;
        }
        SavedStateViewModelFactory factory = new SavedStateViewModelFactory(application, componentActivity, extras);
        return Collections.singleton(new HiltViewModelFactory(componentActivity, extras, factory, map));
      }

      /**
       * MainActivity, SplashScreenActivityKt and PremiumActivity get the application's singletons.
       */
      @Override
      public void inject(MainActivity activity) {
        // Only premiumHelper is set; it is the same AppState instance that MyApplication and the
        // splash screen receive.
        activity.premiumHelper = appState();
      }

      /** The int each screen passes to BaseActivity picks what it gets. */
      @Override
      public void injectBaseActivity(BaseActivity activity) {
        // Each case casts to the class its number belongs to, so a screen whose injectTarget
        // doesn't match its own class throws ClassCastException. Any value other than 0, 1 or 2
        // injects nothing.
        switch (activity.injectTarget) {
          case 0:
            inject((MainActivity) activity);
            break;
          case 1:
            ((PremiumActivity) activity).billingService = billingService();
            break;
          case 2:
            ((SplashScreenActivityKt) activity).appState = appState();
            break;
          default:
            break;
        }
      }

      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        return new ViewCBuilder();
      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new builder; the builder produces CropDialogCImpl fragment
        // components.
        return new ServiceCBuilder();
      }

      public final class ViewCBuilder implements ViewComponentBuilder {
        public View view;

        public ViewCBuilder() {
        }

        @Override
        public ViewCBuilder view(View view) {
          // Rejects a null view with NullPointerException; build then throws IllegalStateException
          // if no view was ever supplied.
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public ViewComponent build() {
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewCImpl(view);
        }
      }

      public final class ServiceCBuilder implements FragmentComponentBuilder {
        public Fragment fragment;

        public ServiceCBuilder() {
        }

        @Override
        public ServiceCBuilder fragment(Fragment fragment) {
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public FragmentComponent build() {
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          // The fragment is checked but not kept by the component it builds.
          return new CropDialogCImpl(fragment);
        }
      }

      /**
       * Id 2 builds the MainViewModel factory and id 3 the PremiumViewModel factory; any other id
       * throws AssertionError. (Ids 0 and 1 are not used.)
       */
      public final class SwitchingProvider<T> implements Provider<T> {
        /**
         * Fixed at construction; decides which factory get returns.
         */
        public final int id;

        public SwitchingProvider(int id) {
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          int id = this.id;
          if (id == 2) {
            // Id 2: each MainViewModel gets the application's premium flag.
            ViewModelAssistedFactory<MainViewModel> mainFactory = handle -> new MainViewModel(appState());
            // Each get returns a new factory. Its SavedStateHandle argument is ignored, and each
            // create builds a new MainViewModel over the shared AppState.
            return (T) mainFactory;
          }
          if (id == 3) {
            // Id 3: the premium screen's use cases over the one billing service; the view model
            // keeps no options object, so none is built for it.
            ViewModelAssistedFactory<PremiumViewModel> premiumFactory = handle -> new PremiumViewModel(null,
                new PremiumUseCase(billingService(), BillingClient.ProductType.SUBS),
                new PremiumUseCase(billingService(), BillingClient.ProductType.INAPP),
                new GalleryListener(appState(), billingService()), billingService());
            // Each create makes two PremiumUseCase objects, one for subscriptions and one for
            // in-app products, plus a GalleryListener, all over the same BillingService singleton.
            return (T) premiumFactory;
          }
          // The id becomes the error message.
          throw new AssertionError(id);
        }
      }

      public final class ViewCImpl extends ViewBase {
        public ViewCImpl(View view) {
        }

        @Override
        public void injectSectionView(SectionView view) {
          // SectionView targets are handled as CropView, so the view passed in must be a CropView
          // or the cast throws ClassCastException.
          injectCropView((CropView) view);
        }

        @Override
        public void injectItemGroupView(ItemGroupView view) {
          // Likewise, the ItemGroupView passed in must be an ImageGalleryView.
          injectImageGalleryView((ImageGalleryView) view);
        }

        @Override
        public void injectCropView(CropView view) {
          // Every injection assigns a new adapter, so no two views share one.
          view.itemAdapter = new CropItemAdapter();
        }

        @Override
        public void injectImageGalleryView(ImageGalleryView view) {
          view.imgChildAdapter = new ImageChildAdapter();
        }
      }

      public final class CropDialogCImpl extends FragmentBaseImpl {
        public CropDialogCImpl(Fragment fragment) {
        }

        @Override
        public void onCropDialogReady(CropRatioDialogFragment fragment) {
          // Each dialog gets its own new adapter; the fragment given to the constructor is not
          // kept.
          fragment.adapter = new CropCategoryAdapter();
        }
      }
    }
  }
}
