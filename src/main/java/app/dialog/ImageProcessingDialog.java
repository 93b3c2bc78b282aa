/*
 * Dialog that shows a given layout with no title, a transparent window background and the
 * DialogFadeAnimation window animation. Touches outside it do not cancel it.
 * ProgressDialogFragment builds one with the image processing layout and reads its percent text
 * view.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.bramerel.resize_crop_compress_convert_image.R;

public final class ImageProcessingDialog  extends Dialog {
    /**
     * Same setup order as FadeDialog. The window feature is requested before setContentView, and
     * the background is transparent.
     */
    public ImageProcessingDialog (final Context context, final int layoutResId) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                attributes.windowAnimations = R.style.DialogFadeAnimation;
            }
        }

       // Only outside touches are ignored; the back key can still cancel, since cancelable is left
       // at its default.
       this.setCanceledOnTouchOutside(false);
        this.setContentView(layoutResId);
    }

}
