package host;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * ViewModelProvider over an owner's store, using the owner's default factory.
 */
public final class ViewModelFetcher extends ViewModelProvider {

    public ViewModelFetcher(ViewModelStoreOwner owner) {
        super(owner);
    }
}
