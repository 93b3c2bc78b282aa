/*
 * Callback that receives a CropRatioDialogFragment once that fragment is ready.
 */
package app.dialog;

public interface CropDialogCallback {
    void onCropDialogReady(CropRatioDialogFragment fragment);
}
