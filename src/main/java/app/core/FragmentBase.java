/*
 * Abstract base of ActivityRetainedCImpl, joining the retained-component type with the entry point
 * that supplies activity component builders.
 */
package app.core;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentBase implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
     GeneratedComponent {
}
