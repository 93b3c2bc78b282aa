/*
 * Dialog fragment that shows an ImageProcessingDialog and keeps that dialog's percent TextView in
 * txtPercent. When the dialog is cancelled, onCancel reports it to cancelListener if one is set.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bramerel.resize_crop_compress_convert_image.R;

public final class ProgressDialogFragment extends BaseDialogFragment
 {
   public TextView txtPercent;
    public interface CancelListener
    {
      /**
       * onCancel always passes true here.
       */
      public void onCancelled(boolean isCancelled);
    }
    public CancelListener cancelListener;

    @Override
    public void S() {
        // Sets the inherited I flag directly instead of calling super.S().
        I=true;
    }

    @Override
    public void U() {
        Log.d("abc","onDetach: called");
        super.U();
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        Log.d("abc","onCancel: called");
        // With no listener set, a cancel is only logged.
        if (this.cancelListener != null) {
            this.cancelListener.onCancelled(true);
        }
    }

    /**
     * txtPercent is assigned here, so it stays null until y0 has run.
     */
    @Override
    public Dialog y0(final Bundle savedInstanceState) {
        ImageProcessingDialog imageProcessingDialog;
        Context context = m0();
        imageProcessingDialog= new ImageProcessingDialog(context, R.layout.image_processing_dialog);
        View findViewById = imageProcessingDialog.findViewById(R.id.txt_percent);
        this.txtPercent = (TextView) findViewById;
        return imageProcessingDialog;
    }


}
