package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bramerel.resize_crop_compress_convert_image.R;

import e.n.b.p;
import e.n.b.z;

import h.l.b.j_2;

/**
 * Dialog with two buttons: cancel only closes it, while okay finishes the activity read from the
 * fragment's manager and then closes it.
 */
public final class ExitDialogFragment extends BaseDialogFragment {
    public ExitDialogFragment() {
    }

    @Override
    public final Dialog y0(Bundle savedInstanceState) {

        Context context = this.m0();
        j_2.d(context, "requireContext()");
        FadeDialog dialog = new FadeDialog(context, R.layout.dialog_exit);
        View cancelView = dialog.findViewById(R.id.txt_cancel_id);
        j_2.d(cancelView, "dialog.findViewById(R.id.txt_cancel_id)");
        TextView textViewnocancel = (TextView)cancelView;
        View okayView = dialog.findViewById(R.id.txt_okay_id);
        j_2.d(okayView, "dialog.findViewById(R.id.txt_okay_id)");
        TextView textViewyescancel = (TextView) okayView;
        textViewnocancel.setOnClickListener(new DismissClickListener(dialog));
        textViewyescancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view)
            {
                // With no manager, or no activity in it, nothing is finished, but the dialog still
                // closes.
                z manager = ExitDialogFragment.this.y;
                p activity;
                if (manager == null) {
                    activity = null;
                } else {
                    activity = (p)manager.f;
                }

                if (activity != null) {
                    activity.finish();
                }

                // Runs after the finish step, so the dialog closes whether or not an activity was
                // found.
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Listener that only dismisses the dialog it was given, and keeps a reference to that dialog.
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
