package app.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Adds nothing to DialogFragment. The dialog fragments here extend it as a common base.
 */
public class BaseDialogFragment extends DialogFragment {
}
