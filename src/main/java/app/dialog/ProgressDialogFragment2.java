/*
 * Supplies a dialog that is just a FadeDialog inflated from the dialog_progress layout; no buttons
 * or listeners are attached here, and requireContext throws if the fragment is unattached.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.bramerel.resize_crop_compress_convert_image.R;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressDialogFragment2 extends BaseDialogFragment {
    public ProgressDialogFragment2() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        return new FadeDialog(context, R.layout.dialog_progress);
    }
}
