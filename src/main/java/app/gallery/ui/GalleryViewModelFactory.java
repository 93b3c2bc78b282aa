/*
 * Assisted factory that builds a MyGalleryViewModel from the SourceHolder its provider supplies.
 * The SavedStateHandle passed to create is ignored.
 */
package app.gallery.ui;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.data.repo.SourceHolder;

import com.example.demo.photocompressorimageresizer.screens.gallery.MyGalleryViewModel;

import javax.inject.Provider;

public final class GalleryViewModelFactory implements ViewModelAssistedFactory {

    public final Provider<SourceHolder> repositoryProvider;

    @NonNull
    @Override
    public ViewModel create(@NonNull SavedStateHandle handle) {
        // The provider is queried on each create call; whether that yields a fresh SourceHolder
        // depends on how its binding is scoped.
        return new MyGalleryViewModel(repositoryProvider.get());
    }

    public GalleryViewModelFactory(Provider<SourceHolder> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }
}
