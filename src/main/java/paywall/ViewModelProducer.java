package paywall;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/**
 * What viewModels() asks the activity for: id 1 its ViewModelStore, id 0 its default factory.
 */
public final class ViewModelProducer<T> implements Function0<T> {
    public final ComponentActivity activity;
    public final int id;

    public ViewModelProducer(ComponentActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T invoke() {
        return (T) (id == 1 ? activity.getViewModelStore() : activity.getDefaultViewModelProviderFactory());
    }
}
