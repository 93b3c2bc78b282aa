/*
 * Each instance builds a new uCrop option bundle with default settings and exposes it as an
 * untyped payload.
 */
package crop;

import com.yalantis.ucrop.UCrop;

/**
 * R8's merged holder of an options object; kind 2's payload is the option bundle of a new uCrop
 * request. The premium view model takes one as its first argument and does not keep it.
 */
public final class UCropOptions {
    public final Object payload;

    public UCropOptions(int kind) {
        this.payload = new UCrop.Options().getOptionBundle();
    }
}
