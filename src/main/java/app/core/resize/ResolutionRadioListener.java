package app.core.resize;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.demo.photocompressorimageresizer.screens.resize.ResizeSettingActivity;
import com.bramerel.resize_crop_compress_convert_image.R;

import h.l.b.j_2;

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
                RadioGroup radioGroup1 = activity.getBinding().popularResolutionRadioGroupId;
                j_2.d(radioGroup1, "binding.popularResolutionRadioGroupId");
                radioGroup1.setVisibility(View.GONE);
                RadioGroup radioGroup2 = activity.getBinding().editRadioId;
                j_2.d(radioGroup2, "binding.editRadioId");
                radioGroup2.setVisibility(View.GONE);
                // Small, medium and large hide both sub-groups and apply the preset at once; each
                // case differs only in the width and height fields it reads.
                this.activity.selectedWidth = this.activity.smallWidth;
                activity.selectedHeight = activity.smallHeight;
                activity.updateResolution();
                return;
            case R.id.radio_medium:
                RadioGroup radioGroup3 = activity.getBinding().popularResolutionRadioGroupId;
                j_2.d(radioGroup3, "binding.popularResolutionRadioGroupId");
                radioGroup3.setVisibility(View.GONE);
                RadioGroup radioGroup4 = activity.getBinding().editRadioId;
                j_2.d(radioGroup4, "binding.editRadioId");
                radioGroup4.setVisibility(View.GONE);
                this.activity.selectedWidth = this.activity.mediumWidth;
                activity.selectedHeight = activity.mediumHeight;
                activity.updateResolution();
                return;
            case R.id.radio_large:
                RadioGroup radioGroup5 = activity.getBinding().popularResolutionRadioGroupId;
                j_2.d(radioGroup5, "binding.popularResolutionRadioGroupId");
                radioGroup5.setVisibility(View.GONE);
                RadioGroup radioGroup6 = activity.getBinding().editRadioId;
                j_2.d(radioGroup6, "binding.editRadioId");
                radioGroup6.setVisibility(View.GONE);
                this.activity.selectedWidth = this.activity.largeWidth;
                activity.selectedHeight = activity.largeHeight;
                activity.updateResolution();
                return;
            // Custom mode leaves selectedWidth and selectedHeight unchanged and only shows the
            // edit group and the original file's figures.
            case R.id.radio_custom_resolution:
                RadioGroup radioGroup7 = activity.getBinding().popularResolutionRadioGroupId;
                j_2.d(radioGroup7, "binding.popularResolutionRadioGroupId");
                radioGroup7.setVisibility(View.GONE);
                RadioGroup radioGroup8 = activity.getBinding().editRadioId;
                j_2.d(radioGroup8, "binding.editRadioId");
                radioGroup8.setVisibility(View.VISIBLE);
                // Scrolls are posted rather than run here, so positions are read after this
                // callback returns.
                activity.getBinding().scrollView.post(new ScrollRunnable(1,this));
                // When originalFile is null, both numbers print as "null", for example "Resolution
                // : null X null".
                String str = "Resolution : "
                        + (this.activity.originalFile != null ? Integer.valueOf(this.activity.originalFile.width) : null)
                        + " X "
                        + (this.activity.originalFile != null ? Integer.valueOf(this.activity.originalFile.height) : null);
                TextView textView = activity.getBinding().txtImgResolution;
                j_2.d(textView, "binding.txtImgResolution");
                textView.setText(str);
                String str2 = "Size : "
                        + (this.activity.originalFile != null ? this.activity.originalFile.size : null)
                        + " (Original)";
                TextView textView2 = activity.getBinding().txtImgSize;
                j_2.d(textView2, "binding.txtImgSize");
                textView2.setText(str2);
                // Posted after the scroll to the edit group, and posts run in order, so the view
                // ends at the custom resolution button.
                activity.getBinding().scrollView.post(new ScrollRunnable(2,this));
                return;
            case R.id.resolutionIdPopular:
                RadioGroup radioGroup9 = this.activity.getBinding().popularResolutionRadioGroupId;
                j_2.d(radioGroup9, "binding.popularResolutionRadioGroupId");
                radioGroup9.setVisibility(View.VISIBLE);
                RadioGroup radioGroup10 = this.activity.getBinding().editRadioId;
                j_2.d(radioGroup10, "binding.editRadioId");
                radioGroup10.setVisibility(View.GONE);
                this.activity.getBinding().scrollView.post(new ScrollRunnable(0,this));
                // Applied directly because the inner group's listener is only attached below; the
                // first pick must still set the size.
                this.activity.getBinding().resolution480X640.setChecked(true);
                this.activity.selectedWidth = this.activity.width480;
                this.activity.selectedHeight = this.activity.height640;
                this.activity.updateResolution();
                // Re-registered on every Popular selection, replacing the previous listener; the
                // chosen preset id decides which width and height fields are copied.
                this.activity.getBinding().popularResolutionRadioGroupId.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(RadioGroup radioGroup, int id2) {
                        if (id2 == R.id.resolution480X640) {
                            ResizeSettingActivity resizeSettingActivity = activity;
                            resizeSettingActivity.selectedWidth = resizeSettingActivity.width480;
                            resizeSettingActivity.selectedHeight = resizeSettingActivity.height640;
                            resizeSettingActivity.updateResolution();
                        }
                        if (id2 == R.id.resolution600X800) {
                            ResizeSettingActivity resizeSettingActivity2 = activity;
                            resizeSettingActivity2.selectedWidth = resizeSettingActivity2.width600;
                            resizeSettingActivity2.selectedHeight = resizeSettingActivity2.height800;
                            resizeSettingActivity2.updateResolution();
                        }
                        if (id2 == R.id.resolutionId768X1024) {
                            ResizeSettingActivity resizeSettingActivity3 = activity;
                            resizeSettingActivity3.selectedWidth = resizeSettingActivity3.width768;
                            resizeSettingActivity3.selectedHeight = resizeSettingActivity3.height800;
                            resizeSettingActivity3.updateResolution();
                        }
                        if (id2 == R.id.resolutionId960X1280) {
                            ResizeSettingActivity resizeSettingActivity4 = activity;
                            resizeSettingActivity4.selectedWidth = resizeSettingActivity4.width960;
                            resizeSettingActivity4.selectedHeight = resizeSettingActivity4.height1280;
                            resizeSettingActivity4.updateResolution();
                        }
                        if (id2 == R.id.resolutionId1024X1366) {
                            ResizeSettingActivity resizeSettingActivity5 = activity;
                            resizeSettingActivity5.selectedWidth = resizeSettingActivity5.width1024;
                            resizeSettingActivity5.selectedHeight = resizeSettingActivity5.height1366;
                            resizeSettingActivity5.updateResolution();
                        }
                        if (id2 == R.id.resolutionId1200X1600) {
                            ResizeSettingActivity resizeSettingActivity6 = activity;
                            resizeSettingActivity6.selectedWidth = resizeSettingActivity6.width1200;
                            resizeSettingActivity6.selectedHeight = resizeSettingActivity6.height1600;
                            resizeSettingActivity6.updateResolution();
                        }
                        if (id2 == R.id.resolutionId1440X1920) {
                            ResizeSettingActivity resizeSettingActivity7 = activity;
                            resizeSettingActivity7.selectedWidth = resizeSettingActivity7.width1440;
                            resizeSettingActivity7.selectedHeight = resizeSettingActivity7.height1920;
                            resizeSettingActivity7.updateResolution();
                        }
                    }
                });
                return;
            default:
                return;
        }
    }

}
