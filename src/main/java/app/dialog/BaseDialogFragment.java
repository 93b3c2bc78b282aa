package app.dialog;

import e.n.b.l;

/**
 * Adds nothing to l. The dialog fragments here extend it as a common base.
 */
public class BaseDialogFragment extends l {
}
