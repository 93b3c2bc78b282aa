/*
 * Click listener that dismisses the FadeDialog it was built with; CropRatioDialogFragment attaches
 * one to its cancel image.
 */
package app.dialog;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener
{
    public CancelClickListener(FadeDialog cropDialog) {
        this.cropDialog = cropDialog;
    }
    public final FadeDialog cropDialog;
    @Override
    public final void onClick(View it) {
        this.cropDialog.dismiss();
    }
}
