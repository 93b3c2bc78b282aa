/*
 * The unchecked cast is right only when T matches the selector: ViewModelStore for 1, and the
 * default ViewModelProvider.Factory for any other value.
 */
package paywall;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/**
 * What viewModels() asks the activity for: selector 1 its ViewModelStore, 0 its default factory.
 */
public final class ViewModelProducer<T> implements Function0<T> {
    public final ComponentActivity activity;
    public final int selector;

    public ViewModelProducer(ComponentActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T invoke() {
        return (T) (selector == 1 ? activity.getViewModelStore() : activity.getDefaultViewModelProviderFactory());
    }
}
