/*
 * Builds a dialog where the user picks a crop aspect ratio from grouped presets. onCreateDialog
 * inflates a FadeDialog and fills groups with seven categories. Each category pairs an icon and a
 * title with a list of CropItem entries whose preview sizes come from availableWidth. It then
 * hands the groups to the adapter and makes this fragment the adapter's listener. When an item is
 * picked, onCropItemSelected forwards it to the RatioListener and dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.crop.ui.CropCategoryAdapter;
import app.crop.ui.CropCategoryAdapter.CropCategoryListener;
import app.resize.model.CropItem;

import com.bramerel.resize_crop_compress_convert_image.R;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.List;

public final class CropRatioDialogFragment extends BaseHiltFragment implements CropCategoryListener
{
        /**
         * Filled in onCreateDialog with the built groups and with this fragment as its listener.
         */
        public CropCategoryAdapter adapter;
        /**
         * Pixel width that starts as the constructor's screenWidth and is reduced by 70 when the
         * dialog is created.
         */
        public int availableWidth;
        /**
         * Working list: items are added, the list is put into groups, then a fresh list replaces
         * it for the next category, so each group keeps its own list.
         */
        public List<CropItem> ratios;
        /**
         * Each entry pairs (icon drawable id, title) with that category's items; this same list
         * instance is what the adapter receives as categories.
         */
        public final List<Pair<Pair<Integer, String>, List<CropItem>>> groups;
        /**
         * May stay null; then a pick only closes the dialog.
         */
        public CropRatioDialogFragment.RatioListener listener;

        @Override
        public void onCropItemSelected(CropItem cropItem) {
            // A null listener skips the callback, but the dialog is still dismissed.
            if (listener != null) {
                listener.onRatioChosen(cropItem);
            }
            // The chosen ratio reaches the listener before the dialog is dismissed.
            dismiss();
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Context context = requireContext();
            FadeDialog cropDialog;
            // FadeDialog sets the layout in its constructor, so the views below can be looked up
            // right away.
            cropDialog = new FadeDialog(context, R.layout.dialog_crop_ratio);

            RecyclerView recyclerView = (RecyclerView)cropDialog.findViewById(R.id.recycler_view_crop_ratio);
            View cancelView = cropDialog.findViewById(R.id.img_cancel);
            ImageView imgCancel = (ImageView)cancelView;

            // adapter must already be set here; it is attached now and only gets its data after
            // the groups are built below.
            recyclerView.setAdapter(this.adapter);
            recyclerView.setHasFixedSize(true);
            // The cancel image closes the dialog without calling the ratio listener.
            imgCancel.setOnClickListener(new CancelClickListener(cropDialog));
            // Each preview is sized from a third of the width left after subtracting 70. For
            // example, screenWidth = 1080 gives 1010, then 336.67. A 16:9 preview becomes 336 by 189. This
            // subtraction changes availableWidth in place.
            availableWidth -= 70;
            float width = (float)availableWidth;
            width /= 3;
            // Free style carries ratio 0:0 and a preview 10 pixels taller than wide; with width
            // 336.67 that is 336 by 346.
            this.ratios.add(new CropItem((int)width, (int)(10 + width), 0, 0, getResources().getString(R.string.label_free_style), R.color.blue_grey_700));
            // Portrait ratios swap the axes, so 9:16 gives 189 by 336 for width 336.67.
            this.ratios.add(new CropItem((int)(width / 16 * 9), (int)width, 9, 16, getResources().getString(R.string.label_RATIO_9_16), R.color.blue_grey_700));
            this.ratios.add(new CropItem((int)width, (int)(width / 16 * 9), 16, 9, getResources().getString(R.string.label_RATIO_16_9), R.color.blue_grey_700));
            // 4:3 gives 336 by (int)252.5, which is 252.
            this.ratios.add(new CropItem((int)width, (int)(width / 4 * 3), 4, 3, getResources().getString(R.string.label_RATIO_4_3), R.color.blue_grey_700));
            this.ratios.add(new CropItem((int)(width / 4 * 3), (int)width, 3, 4, getResources().getString(R.string.label_RATIO_3_4), R.color.blue_grey_700));
            this.ratios.add(new CropItem((int)width, (int)width, 1, 1, getResources().getString(R.string.label_RATIO_1_1), R.color.blue_grey_700));
            // The popular group is complete; the next line swaps in a new list so later adds do
            // not touch it.
            this.groups.add(new Pair(new Pair(R.drawable.ic_popular_01, getResources().getString(R.string.label_POPULAR_RATIO)), this.ratios));
            this.ratios = new ArrayList<>();
            // Platform presets keep the full width and scale the height by the pixel ratio: 851 by
            // 315 gives 336.67 / 851 * 315 = 124.6, so 336 by 124.
            this.ratios.add(new CropItem((int)width, (int)(width / 851 * 315), 851, 315, getResources().getString(R.string.label_COVER), R.color.facebook_color));
            this.ratios.add(new CropItem((int)width, (int)(width / 940 * 788), 940, 788, getResources().getString(R.string.label_POST), R.color.facebook_color));
            this.ratios.add(new CropItem((int)width, (int)(width / 810 * 450), 810, 450, getResources().getString(R.string.label_APP_IMAGE), R.color.facebook_color));
            this.ratios.add(new CropItem((int)width, (int)(width / 1200 * 627), 1200, 627, getResources().getString(R.string.label_AD_IMAGE), R.color.facebook_color));
            // Square presets skip the division and use the width for both sides.
            this.ratios.add(new CropItem((int)width, (int)width, 720, 720, getResources().getString(R.string.label_PROFILE_IMAGE), R.color.facebook_color));
            this.ratios.add(new CropItem((int)width, (int)(width / 820 * 428), 820, 428, getResources().getString(R.string.label_Group_Cover_Photo), R.color.facebook_color));
            this.groups.add(new Pair(new Pair(R.drawable.ic_facebook_icon, getResources().getString(R.string.label_FACEBOOK_SHAPES)), this.ratios));
            this.ratios = new ArrayList<>();
            this.ratios.add(new CropItem((int)width, (int)width, 1080, 1080, getResources().getString(R.string.label_POST), R.color.insta_color));
            // Heights can exceed the width: 1080 by 1350 gives 420.8, so 336 by 420.
            this.ratios.add(new CropItem((int)width, (int)(width / 1080 * 1350), 1080, 1350, getResources().getString(R.string.label_POST), R.color.insta_color));
            this.ratios.add(new CropItem((int)width, (int)(width / 1080 * 566), 1080, 566, getResources().getString(R.string.label_POST), R.color.insta_color));
            this.groups.add(new Pair(new Pair(R.drawable.ic_instagram_icon, getResources().getString(R.string.label_INSTAGRAM_SHAPES)), this.ratios));
            this.ratios = new ArrayList<>();
            this.ratios.add(new CropItem((int)width, (int)(width / 2560 * 1440), 2560, 1440, getResources().getString(R.string.label_COVER), R.color.youtube_color));
            this.ratios.add(new CropItem((int)width, (int)(width / 1280 * 720), 1280, 720, getResources().getString(R.string.label_THUMBNAIL), R.color.youtube_color));
            // Here the 10 is added after the cast: 1855 by 423 gives 76.77, truncated to 76, plus
            // 10 is 86.
            this.ratios.add(new CropItem((int)width, 10 + (int)(width / 1855 * 423), 1855, 423, getResources().getString(R.string.label_BOARD_DISPLAY), R.color.youtube_color));
            this.groups.add(new Pair(new Pair(R.drawable.ic_youtube_icon, getResources().getString(R.string.label_YOUTUBE_SHAPES)), this.ratios));
            this.ratios = new ArrayList<>();
            this.ratios.add(new CropItem((int)width, (int)(width / 1440 * 425), 1440, 425, getResources().getString(R.string.label_COVER), R.color.linkedIn_color));
            this.ratios.add(new CropItem((int)width, (int)(width / 646 * 220), 646, 220, getResources().getString(R.string.label_BANNER), R.color.linkedIn_color));
            this.ratios.add(new CropItem((int)width, (int)width, 400, 400, getResources().getString(R.string.label_Profile), R.color.linkedIn_color));
            this.groups.add(new Pair(new Pair(R.drawable.ic_linkedin_icon, getResources().getString(R.string.label_LINKEDIN_SHAPES)), this.ratios));
            this.ratios = new ArrayList<>();
            this.ratios.add(new CropItem((int)width, (int)(width / 735 * 600), 735, 600, getResources().getString(R.string.label_PIN), R.color.pinterest_color));
            this.ratios.add(new CropItem((int)width, (int)(width / 222 * 150), 222, 150, getResources().getString(R.string.label_BOARD_DISPLAY), R.color.pinterest_color));
            this.ratios.add(new CropItem((int)width, (int)width, 400, 400, getResources().getString(R.string.label_Profile), R.color.pinterest_color));
            this.groups.add(new Pair(new Pair(R.drawable.ic_pinterest_icon, getResources().getString(R.string.label_PINTEREST_SHAPES)), this.ratios));
            this.ratios = new ArrayList<>();
            this.ratios.add(new CropItem((int)width, (int)(width / 1500 * 500), 1500, 500, getResources().getString(R.string.label_COVER), R.color.twitter_color));
            this.ratios.add(new CropItem((int)width, (int)(width / 1024 * 512), 1024, 512, getResources().getString(R.string.label_POST), R.color.twitter_color));
            this.ratios.add(new CropItem((int)width, (int)width, 200, 200, getResources().getString(R.string.label_Profile), R.color.twitter_color));
            this.groups.add(new Pair(new Pair(R.drawable.ic_twitter_icon, getResources().getString(R.string.label_TWITTER_SHAPES)), this.ratios));
            CropCategoryAdapter dataAdapter = this.adapter;

            // categories gets the groups list itself, and notifyDataSetChanged makes the attached
            // RecyclerView redraw with all seven categories.
            dataAdapter.categories = this.groups;
            dataAdapter.notifyDataSetChanged();

            // Makes this fragment the adapter's CropCategoryListener, so onCropItemSelected receives
            // item picks.
            this.adapter.listener = this;
            return cropDialog;
        }

        /**
         * The system recreates the fragment through this constructor, after rotation or a process
         * restore; it takes the screen's full width as screenWidth.
         */
        public CropRatioDialogFragment() {
            this(Resources.getSystem().getDisplayMetrics().widthPixels);
        }

        /**
         * screenWidth is the full width, before the 70 is subtracted in onCreateDialog.
         */
        public CropRatioDialogFragment(int screenWidth) {
            super();
            this.availableWidth = screenWidth;
            this.ratios = new ArrayList<>();
            this.groups = new ArrayList<>();
        }

        /**
         * Receives the chosen CropItem once per pick, just before the dialog is dismissed.
         */
        public interface RatioListener {
            void onRatioChosen(CropItem cropItem);
        }

    }
