/*
 * Supplies the CreationExtras for a view model the activity creates. The extras are resolved when
 * invoke runs, not when this object is built. The activity is read only when no producer was
 * given.
 */
package extras;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

/**
 * The creation extras of a view model the activity builds: those of the given producer, else the
 * activity's default ones (as viewModels() passes them).
 */
public final class ExtrasProducer implements Function0<CreationExtras> {
    public final Function0<CreationExtras> extrasProducer;
    public final int selector;
    public final ComponentActivity activity;

    public ExtrasProducer(Function0<CreationExtras> extrasProducer, int selector, ComponentActivity activity) {
        this.extrasProducer = extrasProducer;
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public CreationExtras invoke() {
        // A screen that passed no producer gets exactly what getDefaultViewModelCreationExtras
        // returns at the moment of the call.
        return extrasProducer != null ? extrasProducer.invoke() : activity.getDefaultViewModelCreationExtras();
    }
}
