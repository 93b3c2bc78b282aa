/*
 * Reacts to the resolution-mode radio group on ResizeSettingActivity. It shows or hides the preset
 * and custom-size groups, copies a preset's width and height into previewWidth and previewHeight,
 * and asks the activity to reload the preview. Small, medium and large apply their stored sizes
 * directly. Custom shows the edit group together with the original's figures. Popular shows the
 * preset group and installs a second listener that applies whichever preset is picked there.
 * Scrolling goes through ScrollRunnable posts on the scroll view, so it runs after this callback
 * returns rather than inside it.
 */
package app.core.resize;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bramerel.resize_crop_compress_convert_image.presentation.screen.resize.ResizeSettingActivity;
import com.bramerel.resize_crop_compress_convert_image.R;

import kotlin.jvm.internal.Intrinsics;

public final class ResolutionRadioListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * The screen whose fields this listener reads and writes; ScrollRunnable also reaches the
     * activity through this field.
     */
    public final ResizeSettingActivity activity;

    public ResolutionRadioListener(ResizeSettingActivity resizeSettingActivity) {
        this.activity = resizeSettingActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Each checkNotNullExpressionValue below throws NullPointerException naming the binding
        // field if that view is null. Ids not listed fall to default and change nothing.
        switch (id) {
            // Small, medium and large differ only in which stored width and height they copy; each
            // hides both the preset and edit groups.
            case R.id.radio_small:
                RadioGroup popularGroupSmall = activity.resolutionRadioGroup;
                Intrinsics.checkNotNullExpressionValue(popularGroupSmall, "binding.popularResolutionRadioGroupId");
                // GONE rather than INVISIBLE, so a hidden group takes no space in the layout.
                popularGroupSmall.setVisibility(View.GONE);
                RadioGroup editGroupSmall = activity.editRadioGroup;
                Intrinsics.checkNotNullExpressionValue(editGroupSmall, "binding.editRadioId");
                editGroupSmall.setVisibility(View.GONE);
                this.activity.previewWidth = this.activity.newWidthSmall;
                activity.previewHeight = activity.smallHeight;
                activity.loadPreviewImage();
                return;
            case R.id.radio_medium:
                RadioGroup popularGroupMedium = activity.resolutionRadioGroup;
                Intrinsics.checkNotNullExpressionValue(popularGroupMedium, "binding.popularResolutionRadioGroupId");
                popularGroupMedium.setVisibility(View.GONE);
                RadioGroup editGroupMedium = activity.editRadioGroup;
                Intrinsics.checkNotNullExpressionValue(editGroupMedium, "binding.editRadioId");
                editGroupMedium.setVisibility(View.GONE);
                this.activity.previewWidth = this.activity.newWidthMedium;
                activity.previewHeight = activity.mediumHeight;
                activity.loadPreviewImage();
                return;
            case R.id.radio_large:
                RadioGroup popularGroupLarge = activity.resolutionRadioGroup;
                Intrinsics.checkNotNullExpressionValue(popularGroupLarge, "binding.popularResolutionRadioGroupId");
                popularGroupLarge.setVisibility(View.GONE);
                RadioGroup editGroupLarge = activity.editRadioGroup;
                Intrinsics.checkNotNullExpressionValue(editGroupLarge, "binding.editRadioId");
                editGroupLarge.setVisibility(View.GONE);
                this.activity.previewWidth = this.activity.newWidthLarge;
                activity.previewHeight = activity.largeHeight;
                activity.loadPreviewImage();
                return;
            // Custom mode leaves previewWidth and previewHeight unchanged and only shows the
            // edit group and the original file's figures.
            case R.id.radio_custom_resolution:
                RadioGroup popularGroupCustom = activity.resolutionRadioGroup;
                Intrinsics.checkNotNullExpressionValue(popularGroupCustom, "binding.popularResolutionRadioGroupId");
                popularGroupCustom.setVisibility(View.GONE);
                RadioGroup editGroupCustom = activity.editRadioGroup;
                Intrinsics.checkNotNullExpressionValue(editGroupCustom, "binding.editRadioId");
                editGroupCustom.setVisibility(View.VISIBLE);
                // Posted before the labels are set. Posted runnables run in posting order, so the
                // view first scrolls to the edit group and then, through the second post, to the
                // custom radio button.
                activity.scrollView.post(new ScrollRunnable(1,this));
                // Shows the original's figures, for example "Resolution : 400 X 300".
                String resolutionLine = "Resolution : "
                        + this.activity.originalWidth
                        + " X "
                        + this.activity.originalHeight;
                TextView resolutionView = activity.resolutionText;
                Intrinsics.checkNotNullExpressionValue(resolutionView, "binding.txtImgResolution");
                resolutionView.setText(resolutionLine);
                // sizeBeforeResize is appended in its string form as it stands.
                String sizeLine = "Size : "
                        + this.activity.sizeBeforeResize
                        + " (Original)";
                TextView sizeView = activity.sizeText;
                Intrinsics.checkNotNullExpressionValue(sizeView, "binding.txtImgSize");
                sizeView.setText(sizeLine);
                activity.scrollView.post(new ScrollRunnable(2,this));
                return;
            case R.id.resolutionIdPopular:
                // Popular mode defaults to the 480 x 640 preset: it checks that button and applies
                // its size directly, rather than relying on the inner listener installed below.
                RadioGroup popularGroupPopular = this.activity.resolutionRadioGroup;
                Intrinsics.checkNotNullExpressionValue(popularGroupPopular, "binding.popularResolutionRadioGroupId");
                popularGroupPopular.setVisibility(View.VISIBLE);
                RadioGroup editGroupPopular = this.activity.editRadioGroup;
                Intrinsics.checkNotNullExpressionValue(editGroupPopular, "binding.editRadioId");
                editGroupPopular.setVisibility(View.GONE);
                this.activity.scrollView.post(new ScrollRunnable(0,this));
                // The check happens before the new inner listener is attached, so that listener
                // doesn't apply the default. A listener attached by an earlier popular selection
                // is still in place at this point and, if it fires, applies the same 480 x 640
                // size.
                this.activity.radio480x640.setChecked(true);
                this.activity.previewWidth = this.activity.newWidth480;
                this.activity.previewHeight = this.activity.newHeight480;
                this.activity.loadPreviewImage();
                // Replaces any listener set on the preset group before, so choosing popular mode
                // repeatedly still leaves just one. The ids inside are distinct, so at most one
                // branch runs, and an unlisted id changes nothing.
                this.activity.resolutionRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(RadioGroup radioGroup, int presetId) {
                        // Each branch copies one preset's stored width and height and then reloads
                        // the preview.
                        if (presetId == R.id.resolution480X640) {
                            ResizeSettingActivity resizeSettingActivity = activity;
                            resizeSettingActivity.previewWidth = resizeSettingActivity.newWidth480;
                            resizeSettingActivity.previewHeight = resizeSettingActivity.newHeight480;
                            resizeSettingActivity.loadPreviewImage();
                        }
                        if (presetId == R.id.resolution600X800) {
                            ResizeSettingActivity resizeSettingActivity = activity;
                            resizeSettingActivity.previewWidth = resizeSettingActivity.newWidth600;
                            resizeSettingActivity.previewHeight = resizeSettingActivity.newHeight600;
                            resizeSettingActivity.loadPreviewImage();
                        }
                        if (presetId == R.id.resolutionId768X1024) {
                            ResizeSettingActivity resizeSettingActivity = activity;
                            resizeSettingActivity.previewWidth = resizeSettingActivity.newWidth768;
                            resizeSettingActivity.previewHeight = resizeSettingActivity.newHeight768;
                            resizeSettingActivity.loadPreviewImage();
                        }
                        if (presetId == R.id.resolutionId960X1280) {
                            ResizeSettingActivity resizeSettingActivity = activity;
                            resizeSettingActivity.previewWidth = resizeSettingActivity.newWidth960;
                            resizeSettingActivity.previewHeight = resizeSettingActivity.newHeight960;
                            resizeSettingActivity.loadPreviewImage();
                        }
                        if (presetId == R.id.resolutionId1024X1366) {
                            ResizeSettingActivity resizeSettingActivity = activity;
                            resizeSettingActivity.previewWidth = resizeSettingActivity.newWidth1024;
                            resizeSettingActivity.previewHeight = resizeSettingActivity.newHeight1024;
                            resizeSettingActivity.loadPreviewImage();
                        }
                        if (presetId == R.id.resolutionId1200X1600) {
                            ResizeSettingActivity resizeSettingActivity = activity;
                            resizeSettingActivity.previewWidth = resizeSettingActivity.newWidth1200;
                            resizeSettingActivity.previewHeight = resizeSettingActivity.newHeight1200;
                            resizeSettingActivity.loadPreviewImage();
                        }
                        if (presetId == R.id.resolutionId1440X1920) {
                            ResizeSettingActivity resizeSettingActivity = activity;
                            resizeSettingActivity.previewWidth = resizeSettingActivity.newWidth1440;
                            resizeSettingActivity.previewHeight = resizeSettingActivity.newHeight1440;
                            resizeSettingActivity.loadPreviewImage();
                        }
                    }
                });
                return;
            default:
                return;
        }
    }

}
