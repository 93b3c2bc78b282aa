package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.bramerel.resize_crop_compress_convert_image.R;

/**
 * The window feature must be requested before setContentView, so the content view is set last. The
 * background is transparent, so only the layout's own background shows.
 */
public final class FadeDialog extends Dialog {
    public FadeDialog(final Context context, final int layoutResId) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
