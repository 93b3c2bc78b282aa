package app.core;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * A component whose lifetime is the life of the application.
 */
public abstract class AppComponentBase  implements ApplicationInjector, HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint,
     GeneratedComponent {
}
