package app.core.resize;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bramerel.resize_crop_compress_convert_image.presentation.screen.resize.ResizeSettingActivity;
import com.bramerel.resize_crop_compress_convert_image.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the matching input group for the chosen resolution mode and copies the preset size into
 * the activity's selected width and height.
 */
public final class ResolutionRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final ResizeSettingActivity activity;

    public ResolutionRadioListener(ResizeSettingActivity resizeSettingActivity) {
        this.activity = resizeSettingActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Ids not listed fall through to default and are ignored.
        switch (id) {
            case R.id.radio_small:
                RadioGroup radioGroup1 = activity.resolutionRadioGroup;
                Intrinsics.checkNotNullExpressionValue(radioGroup1, "binding.popularResolutionRadioGroupId");
                radioGroup1.setVisibility(View.GONE);
                RadioGroup radioGroup2 = activity.editRadioGroup;
                Intrinsics.checkNotNullExpressionValue(radioGroup2, "binding.editRadioId");
                radioGroup2.setVisibility(View.GONE);
                // Small, medium and large hide both sub-groups and apply the preset at once; each
                // case differs only in the width and height fields it reads.
                this.activity.smallWidth = this.activity.newWidthSmall;
                activity.smallHeight = activity.smallHeightPx;
                activity.loadPreviewImage();
                return;
            case R.id.radio_medium:
                RadioGroup radioGroup3 = activity.resolutionRadioGroup;
                Intrinsics.checkNotNullExpressionValue(radioGroup3, "binding.popularResolutionRadioGroupId");
                radioGroup3.setVisibility(View.GONE);
                RadioGroup radioGroup4 = activity.editRadioGroup;
                Intrinsics.checkNotNullExpressionValue(radioGroup4, "binding.editRadioId");
                radioGroup4.setVisibility(View.GONE);
                this.activity.smallWidth = this.activity.newWidthMedium;
                activity.smallHeight = activity.mediumHeight;
                activity.loadPreviewImage();
                return;
            case R.id.radio_large:
                RadioGroup radioGroup5 = activity.resolutionRadioGroup;
                Intrinsics.checkNotNullExpressionValue(radioGroup5, "binding.popularResolutionRadioGroupId");
                radioGroup5.setVisibility(View.GONE);
                RadioGroup radioGroup6 = activity.editRadioGroup;
                Intrinsics.checkNotNullExpressionValue(radioGroup6, "binding.editRadioId");
                radioGroup6.setVisibility(View.GONE);
                this.activity.smallWidth = this.activity.newWidthLarge;
                activity.smallHeight = activity.largeHeight;
                activity.loadPreviewImage();
                return;
            // Custom mode leaves smallWidth and smallHeight unchanged and only shows the
            // edit group and the original file's figures.
            case R.id.radio_custom_resolution:
                RadioGroup radioGroup7 = activity.resolutionRadioGroup;
                Intrinsics.checkNotNullExpressionValue(radioGroup7, "binding.popularResolutionRadioGroupId");
                radioGroup7.setVisibility(View.GONE);
                RadioGroup radioGroup8 = activity.editRadioGroup;
                Intrinsics.checkNotNullExpressionValue(radioGroup8, "binding.editRadioId");
                radioGroup8.setVisibility(View.VISIBLE);
                // Scrolls are posted rather than run here, so positions are read after this
                // callback returns.
                activity.scrollView.post(new ScrollRunnable(1,this));
                // Shows the original's figures, for example "Resolution : 400 X 300".
                String str = "Resolution : "
                        + this.activity.originalWidth
                        + " X "
                        + this.activity.originalHeight;
                TextView textView = activity.resolutionText;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.txtImgResolution");
                textView.setText(str);
                String str2 = "Size : "
                        + this.activity.sizeBeforeResize
                        + " (Original)";
                TextView textView2 = activity.sizeText;
                Intrinsics.checkNotNullExpressionValue(textView2, "binding.txtImgSize");
                textView2.setText(str2);
                // Posted after the scroll to the edit group, and posts run in order, so the view
                // ends at the custom resolution button.
                activity.scrollView.post(new ScrollRunnable(2,this));
                return;
            case R.id.resolutionIdPopular:
                RadioGroup radioGroup9 = this.activity.resolutionRadioGroup;
                Intrinsics.checkNotNullExpressionValue(radioGroup9, "binding.popularResolutionRadioGroupId");
                radioGroup9.setVisibility(View.VISIBLE);
                RadioGroup radioGroup10 = this.activity.editRadioGroup;
                Intrinsics.checkNotNullExpressionValue(radioGroup10, "binding.editRadioId");
                radioGroup10.setVisibility(View.GONE);
                this.activity.scrollView.post(new ScrollRunnable(0,this));
                // Applied directly because the inner group's listener is only attached below; the
                // first pick must still set the size.
                this.activity.radio480x640.setChecked(true);
                this.activity.smallWidth = this.activity.newWidth480;
                this.activity.smallHeight = this.activity.newHeight480;
                this.activity.loadPreviewImage();
                // Re-registered on every Popular selection, replacing the previous listener; the
                // chosen preset id decides which width and height fields are copied.
                this.activity.resolutionRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(RadioGroup radioGroup, int id2) {
                        if (id2 == R.id.resolution480X640) {
                            ResizeSettingActivity resizeSettingActivity = activity;
                            resizeSettingActivity.smallWidth = resizeSettingActivity.newWidth480;
                            resizeSettingActivity.smallHeight = resizeSettingActivity.newHeight480;
                            resizeSettingActivity.loadPreviewImage();
                        }
                        if (id2 == R.id.resolution600X800) {
                            ResizeSettingActivity resizeSettingActivity2 = activity;
                            resizeSettingActivity2.smallWidth = resizeSettingActivity2.newWidth600;
                            resizeSettingActivity2.smallHeight = resizeSettingActivity2.newHeight600;
                            resizeSettingActivity2.loadPreviewImage();
                        }
                        if (id2 == R.id.resolutionId768X1024) {
                            ResizeSettingActivity resizeSettingActivity3 = activity;
                            resizeSettingActivity3.smallWidth = resizeSettingActivity3.newWidth768;
                            resizeSettingActivity3.smallHeight = resizeSettingActivity3.newHeight768;
                            resizeSettingActivity3.loadPreviewImage();
                        }
                        if (id2 == R.id.resolutionId960X1280) {
                            ResizeSettingActivity resizeSettingActivity4 = activity;
                            resizeSettingActivity4.smallWidth = resizeSettingActivity4.newWidth960;
                            resizeSettingActivity4.smallHeight = resizeSettingActivity4.newHeight960;
                            resizeSettingActivity4.loadPreviewImage();
                        }
                        if (id2 == R.id.resolutionId1024X1366) {
                            ResizeSettingActivity resizeSettingActivity5 = activity;
                            resizeSettingActivity5.smallWidth = resizeSettingActivity5.newWidth1024;
                            resizeSettingActivity5.smallHeight = resizeSettingActivity5.newHeight1024;
                            resizeSettingActivity5.loadPreviewImage();
                        }
                        if (id2 == R.id.resolutionId1200X1600) {
                            ResizeSettingActivity resizeSettingActivity6 = activity;
                            resizeSettingActivity6.smallWidth = resizeSettingActivity6.newWidth1200;
                            resizeSettingActivity6.smallHeight = resizeSettingActivity6.newHeight1200;
                            resizeSettingActivity6.loadPreviewImage();
                        }
                        if (id2 == R.id.resolutionId1440X1920) {
                            ResizeSettingActivity resizeSettingActivity7 = activity;
                            resizeSettingActivity7.smallWidth = resizeSettingActivity7.newWidth1440;
                            resizeSettingActivity7.smallHeight = resizeSettingActivity7.newHeight1440;
                            resizeSettingActivity7.loadPreviewImage();
                        }
                    }
                });
                return;
            default:
                return;
        }
    }

}
