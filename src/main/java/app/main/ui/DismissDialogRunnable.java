package app.main.ui;

import e.n.b.l;

public final class DismissDialogRunnable implements Runnable {
    public final DialogOwner owner;

    @Override
    public final void run() {
        // The dialog is read at run time, not at construction, so a later change is seen; a null
        // dialog means nothing happens.
        l dialog = this.owner.outer.dialog;
        if (dialog != null) {
            // Dismiss the dialog if it is shown
            dialog.x0(false, false);
        }

    }

    /**
     * @param owner owner whose outer dialog is dismissed
     */
    public DismissDialogRunnable(DialogOwner owner) {
        super();
        this.owner = owner;
    }
}
