package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.bramerel.resize_crop_compress_convert_image.R;

import h.l.b.j_2;

/**
 * Dialog showing only the progress layout. No buttons or listeners are set on it here.
 */
public final class ProgressDialogFragment2 extends BaseDialogFragment {
    public ProgressDialogFragment2() {
    }

    @Override
    public Dialog y0(Bundle savedInstanceState) {
        Context context = this.m0();
        j_2.d(context, "requireContext()");
        return new FadeDialog(context, R.layout.dialog_progress);
    }
}
