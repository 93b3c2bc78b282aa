/*
 * Builds the exit confirmation dialog from the dialog_exit layout: the cancel label only dismisses
 * it, while the okay label finishes the hosting activity and then dismisses it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bramerel.resize_crop_compress_convert_image.R;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ExitDialogFragment extends BaseDialogFragment {
    public ExitDialogFragment() {
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        Context context = this.requireContext();
        // requireContext throws when the fragment is not attached, so the dialog is only built
        // while a host is present.
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        FadeDialog dialog = new FadeDialog(context, R.layout.dialog_exit);
        View cancelView = dialog.findViewById(R.id.txt_cancel_id);
        // Both labels must exist in dialog_exit; a missing view id fails here with a null-check
        // error before any listener is set.
        Intrinsics.checkNotNullExpressionValue(cancelView, "dialog.findViewById(R.id.txt_cancel_id)");
        TextView cancelText = (TextView)cancelView;
        View okayView = dialog.findViewById(R.id.txt_okay_id);
        Intrinsics.checkNotNullExpressionValue(okayView, "dialog.findViewById(R.id.txt_okay_id)");
        TextView okayText = (TextView) okayView;
        // Cancel leaves the activity running and only closes the dialog.
        cancelText.setOnClickListener(new DismissClickListener(dialog));
        okayText.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view)
            {
                // With no activity, nothing is finished, but the dialog still closes.
                FragmentActivity activity = ExitDialogFragment.this.getActivity();

                if (activity != null) {
                    activity.finish();
                }

                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Holds the dialog it closes, so the cancel handler needs no reference to the enclosing
     * fragment.
     */
    public static final class DismissClickListener implements View.OnClickListener {
        public final FadeDialog dialog;

        public DismissClickListener(FadeDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            this.dialog.dismiss();
        }
    }
}
