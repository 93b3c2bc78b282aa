package app.core;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * A component whose lifetime is the life of the application.
 */
public abstract class AppComponentBase  implements ApplicationInjector, ActivityRetainedComponentManager.LifecycleComponentBuilderEntryPoint,
     GeneratedComponent {
}
