/*
 * Stand-in for androidx.hilt:hilt-lifecycle-viewmodel (its alphas are not served here): only the
 * members the app calls, written from its callers.
 */
package androidx.hilt.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/** Builds one view model with its saved state. */
public interface ViewModelAssistedFactory<T extends ViewModel> {
    @NonNull
    T create(@NonNull SavedStateHandle handle);
}
