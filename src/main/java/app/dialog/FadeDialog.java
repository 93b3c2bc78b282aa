package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.bramerel.resize_crop_compress_convert_image.R;

/**
 * The window feature must be requested before setContentView, so the content view is set last. A
 * color int of 0 is fully transparent, so only the layout's own background shows.
 */
public final class FadeDialog extends Dialog {
    public FadeDialog(final Context context, final int layoutResId) {
        super(context);
        this.requestWindowFeature(1);
        Window window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        // The window is read again and null-checked on its own, so the animation step does not
        // rely on the first block.
        window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                attributes.windowAnimations = R.style.DialogFadeAnimation;
            }
        }

       this.setCanceledOnTouchOutside(false);
        this.setContentView(layoutResId);
    }

}
