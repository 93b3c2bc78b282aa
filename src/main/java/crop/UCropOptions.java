package crop;

import com.yalantis.ucrop.UCrop;

/**
 * R8's merged holder of an options object; the home screen builds kind 2, whose payload is the
 * option bundle of a new uCrop request.
 */
public final class UCropOptions {
    public final Object payload;

    public UCropOptions(int kind) {
        this.payload = new UCrop.Options().getOptionBundle();
    }
}
