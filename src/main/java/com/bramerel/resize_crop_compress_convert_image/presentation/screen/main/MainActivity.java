/*
 * Home screen with compress, resize, crop and gallery cards and a navigation drawer. Each edit
 * card stores a mode number (1 compress, 2 resize, 3 crop) under "flag" in the "flag" shared
 * preferences, then hands an ActionCallback to InterstitialHelper.showAndRun. A picked image comes
 * back in onActivityResult on request code 1, where the stored flag chooses the route:
 * CompressSettingActivity, ResizeSettingActivity, or uCrop's activity on request code 69. The
 * result of request 69 goes to CropResultActivity together with the source data saved in fields
 * during request 1. onCreate checks the layout before wiring listeners, and onDestroy clears app
 * data when the task is left.
 */
package com.bramerel.resize_crop_compress_convert_image.presentation.screen.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.exifinterface.media.ExifInterface;
import androidx.lifecycle.ViewModelProvider;

import app.callback.ImageCallback;
import app.ui.binding.DrawerMainBinding;

import com.google.android.gms.ads.AdView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.bramerel.resize_crop_compress_convert_image.R;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.compress.CompressSettingActivity;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.crop.CropResultActivity;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.resize.ResizeSettingActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import navigation.NavigationItemListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import app.file.util.FileUtil;

import base.ActionCallback;
import base.BaseActivity;

import interstitial.InterstitialHelper;

import state.AppState;

import ads.AdUtils;

public class MainActivity extends BaseActivity implements View.OnClickListener, NavigationItemListener, ImageCallback {
    public static final int DEFAULT_VALUE;
    public MaterialCardView compressCard;
    public MaterialCardView resizeCard;
    public ImageView menuToggle;
    public MaterialCardView cropCard;
    public MaterialCardView galleriesCard;
    public String fileExtension;
    /**
     * These fields carry the source image's dimensions, file and size from the pick result
     * (request 1) to the crop result (request 69). They are plain instance fields and are not put
     * into any saved state.
     */
    public int imageWidth;
    public int imageHeight;
    public String sizeText;
    public long fileSize;
    public File imageFile;
    public String cropFileName;
    public DrawerLayout drawerLayout;
    public AdView bannerAd;
    public AppState premiumHelper;
    // Read and written by the other version's home listeners (app.main.ui).
    public boolean isCropPick;
    public boolean isGalleryPick;
    public DrawerMainBinding binding;
    public static int sharedState;

    static {
        DEFAULT_VALUE = 0;
    }

    public MainActivity() {
        super(0);
    }

    /**
     * Static accessor for the binding, which stays null until onCreate has passed its layout
     * check.
     */
    public static DrawerMainBinding accessBinding(MainActivity activity) {
        return activity.binding;
    }

    /**
     * Image callbacks of the other version's crop picker: its pick comes back on request code 1
     * like the cards' picks. This screen shows no loading state and takes results only in
     * onActivityResult, so the other three calls have nothing to do here.
     */
    @Override
    public void launchIntent(Intent intent, int requestCode) {
        // Forwards the request code unchanged, so a pick launched through this callback with code
        // 1 follows the same flag routing in onActivityResult as a card's pick.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void setLoading(boolean isLoading) {
    }

    @Override
    public void setResultUri(Uri uri) {
    }

    @Override
    public void setImageUris(Uri sourceUri, Uri cropUri) {
    }

    /**
     * Same depth-first delete as in ImagesActivity: children go first, and the method stops with
     * false at the first entry that cannot be removed.
     */
    public static boolean deleteRecursively(File dir)
    {
        if (dir.isDirectory())
        {
            String[] children = dir.list();

            for (int i = 0; i < children.length; i++)
            {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if (!success)
                {
                    return false;
                }
            }
        }

        return dir.delete();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick on request code 1 is routed here. Cancelled picks and other
        // request codes skip to the checks below.
        if (resultCode == RESULT_OK && requestCode == 1) {
            Uri uri = data.getData();
            // Defaults to 0 when no card has stored a mode yet. Mode 0, any other unknown mode, or
            // a null URI falls through to the generic error toast.
            int flag = this.getSharedPreferences("flag", MODE_PRIVATE).getInt("flag", 0);
            if (uri != null && flag==1) {
                Log.e("MainActivity", "onActivityResult: "+uri.toString() );
                Log.e("MainActivity", "onActivityResult: 0" );
                Intent intent = new Intent(this, CompressSettingActivity.class);
                Bundle extras = new Bundle();
                // Both settings screens get the picked URI as a string under "image"; only the
                // crop route below inspects the image itself.
                extras.putString("image", uri.toString());
                intent.putExtras(extras);
                startActivity(intent);

            }else if (uri != null && flag==2){
                Log.e("MainActivity", "onActivityResult: 0");
                Intent intent = new Intent(this, ResizeSettingActivity.class);
                Bundle extras = new Bundle();
                extras.putString("image", uri.toString());
                intent.putExtras(extras);
                startActivity(intent);
            }
            else if (uri != null && flag==3) {

                try {
                    BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
                    // Bounds-only decode: the decoder fills outWidth and outHeight without
                    // allocating a bitmap. If opening or decoding throws, the width and height
                    // left over from any earlier pick remain.
                    bmpFactoryOptions.inJustDecodeBounds = true;
                    InputStream input = getContentResolver().openInputStream(uri);
                    BitmapFactory.decodeStream(input, null, bmpFactoryOptions);
                    input.close();

                    imageWidth = bmpFactoryOptions.outWidth;
                    imageHeight = bmpFactoryOptions.outHeight;
                } catch (Exception ignored) {
                }
                Log.e("MainActivity", "onActivityResult: 0");
                imageFile = null;
                try {
                    // If this call throws, imageFile stays null and the toast below is shown. If
                    // only the EXIF read throws, the file is kept and the dimensions stay
                    // unswapped.
                    imageFile = FileUtil.fromUri(this, uri);
                    ExifInterface exifInterface = new ExifInterface(this.imageFile.getAbsolutePath());
                    int orientation = exifInterface.getRotationDegrees();

                    // Rotations of 90 and 270 degrees swap the axes, so a file stored as 4000 x
                    // 3000 with a 90 degree tag is reported as 3000 x 4000, matching how it is
                    // displayed. Rotations of 0 and 180 keep the stored order.
                    if (orientation == 90 || orientation == 270) {
                        final int tmp = imageWidth;
                        imageWidth =imageHeight;
                        imageHeight = tmp;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (imageFile != null) {
                    // The extension is the text after the last dot of the name, e.g. IMG_1.jpg
                    // gives jpg and a.b.png gives png; a name with no dot has none. The crop
                    // output keeps it.
                    int lastDot = imageFile.getName().lastIndexOf('.');
                    fileExtension= lastDot == -1 ? "" : imageFile.getName().substring(lastDot + 1);
                    fileSize = imageFile.length();
                    sizeText = FileUtil.formatSize(fileSize);
                    // The output name is the current milliseconds plus "_Crop", e.g.
                    // <millis>_Crop.jpg. It is placed in the cache directory, which onDestroy
                    // deletes when the app is left.
                    cropFileName = String.valueOf(Calendar.getInstance().getTimeInMillis()) + "_Crop";
                    cropFileName = cropFileName + "." + fileExtension;
                    // Output goes to the cache directory, which onDestroy removes when the task's
                    // root screen finishes.
                    Uri destinationUri = Uri.fromFile(new File(getCacheDir(), cropFileName));
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The input and output URIs and the options travel as plain extras under
                    // uCrop's key strings. The defaults from UCrop.Options().getOptionBundle() are
                    // overridden key by key and then merged into the same bundle.
                    bundle.putParcelable("com.yalantis.ucrop.InputUri", uri);
                    bundle.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
                    Bundle cropOptions = new UCrop.Options().getOptionBundle();
                    // JPEG-style quality on a 0 to 100 scale. With FreeStyleCrop false, the crop
                    // frame cannot be resized freely by dragging its edges.
                    cropOptions.putInt("com.yalantis.ucrop.CompressionQuality", 90);
                    cropOptions.putBoolean("com.yalantis.ucrop.FreeStyleCrop", false);
                    cropOptions.putInt("com.yalantis.ucrop.StatusBarColor", getResources().getColor(R.color.colorSkyBlue));
                    cropOptions.putInt("com.yalantis.ucrop.ToolbarColor", getResources().getColor(R.color.colorSkyBlue));
                    cropOptions.putBoolean("com.yalantis.ucrop.HideBottomControls", false);
                    cropOptions.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", getResources().getColor(R.color.colorWhite));
                    cropOptions.putInt("com.yalantis.ucrop.UcropColorControlsWidgetActive", getResources().getColor(R.color.colorSkyBlue));
                    cropOptions.putString("com.yalantis.ucrop.UcropToolbarTitleText", "Crop Photos");
                    bundle.putAll(cropOptions);
                    intent.setClass(this, UCropActivity.class);
                    intent.putExtras(bundle);
                    // Request code 69 must match the check below, which is where the crop result
                    // is received.
                    startActivityForResult(intent, 69);
                } else {
                    Toast.makeText(MainActivity.this, R.string.error_notification_selected_image, Toast.LENGTH_SHORT).show();
                }
            }else {
                    Toast.makeText(MainActivity.this, R.string.error_notification, Toast.LENGTH_SHORT).show();
                }
        }
        // Request codes 1 and 69 differ, so at most one of these two branches runs for a given
        // result.
        if (resultCode == RESULT_OK && requestCode == 69) {
            // The cropped file's URI is read back from the result extras; it is the destination
            // URI set above.
            Uri cropFileUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            Log.d("MainActivity", "handleCropResult: "+cropFileUri.getLastPathSegment());
            Intent intent = new Intent(this, CropResultActivity.class);
            intent.putExtra("crop", cropFileUri);
            // The source File travels as a Serializable extra, the width and height as strings,
            // and the byte length as a long alongside its formatted text.
            intent.putExtra("image", imageFile);
            intent.putExtra("width", String.valueOf(imageWidth));
            intent.putExtra("height", String.valueOf(imageHeight));
            intent.putExtra("size", sizeText);
            intent.putExtra("len", fileSize);
            startActivity(intent);
            if (!AppState.getInstance(this).isVip()) {
                AdUtils.showInterstitial(this);
            }
        }
        // 96 is the crop screen's error result code
        if (resultCode == 96) {
            final Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
            if (cropError != null) {
                Log.d("MainActivity", "handleCropError: ", cropError);
                Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Toggles the drawer from the START edge: it opens the drawer when it is closed and closes
        // it otherwise.
        if (v.getId() == R.id.toggleId) {
            // If no drawer view exists for gravity START, IllegalArgumentException is thrown, so
            // the layout must contain one.
            if (!this.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                this.drawerLayout.openDrawer(GravityCompat.START);
            } else {
                this.drawerLayout.closeDrawer(GravityCompat.START);
            }
        }
        if (v.getId() == R.id.compressCardView) {
            // apply() updates the in-memory preferences at once and writes to disk later, so the
            // mode is already readable when the pick result returns. The stored value also
            // survives a process restart.
            SharedPreferences sharedPreferences = getSharedPreferences("flag", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("flag", 1);
            editor.apply();
            InterstitialHelper.showAndRun(this, new ActionCallback(this, 0));
        }
        if (v.getId() == R.id.resizeCardView) {
            SharedPreferences sharedPreferences = getSharedPreferences("flag", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("flag", 2);
            editor.apply();
            InterstitialHelper.showAndRun(this, new ActionCallback(this, 0));
        }
        if (v.getId() == R.id.cropCardView) {
            SharedPreferences sharedPreferences = getSharedPreferences("flag", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("flag", 3);
            editor.apply();
            InterstitialHelper.showAndRun(this, new ActionCallback(this, 0));
        }
        // The gallery card stores no mode and passes 1 to ActionCallback, where the edit cards
        // pass 0.
        if (v.getId() == R.id.myGalleriesCardView) {
            InterstitialHelper.showAndRun(this, new ActionCallback(this, 1));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout is inflated without a parent so its views can be checked before anything is
        // set as content.
        View rootView = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // Every view the screen needs must be present in the inflated layout
        int missingId;
        // The views are checked in a fixed order, and only the first missing one is reported.
        if ((LinearLayout) rootView.findViewById(R.id.activity_main_ll_image) == null) {
            missingId = R.id.activity_main_ll_image;
        } else if ((AdView) rootView.findViewById(R.id.bannerAd) == null) {
            missingId = R.id.bannerAd;
        } else if ((MaterialCardView) rootView.findViewById(R.id.compressCardView) == null) {
            missingId = R.id.compressCardView;
        } else if ((ScrollView) rootView.findViewById(R.id.contentMain) == null) {
            missingId = R.id.contentMain;
        } else if ((MaterialCardView) rootView.findViewById(R.id.cropCardView) == null) {
            missingId = R.id.cropCardView;
        } else if ((LinearLayout) rootView.findViewById(R.id.linearCardId) == null) {
            missingId = R.id.linearCardId;
        } else if ((LinearLayout) rootView.findViewById(R.id.linearCardViewId) == null) {
            missingId = R.id.linearCardViewId;
        } else if ((MaterialCardView) rootView.findViewById(R.id.myGalleriesCardView) == null) {
            missingId = R.id.myGalleriesCardView;
        } else if ((NavigationView) rootView.findViewById(R.id.nav_view) == null) {
            missingId = R.id.nav_view;
        } else if ((MaterialCardView) rootView.findViewById(R.id.resizeCardView) == null) {
            missingId = R.id.resizeCardView;
        } else if ((ImageView) rootView.findViewById(R.id.toggleId) == null) {
            missingId = R.id.toggleId;
        } else {
            // The inflated root must be a DrawerLayout, or this cast throws ClassCastException.
            DrawerLayout layout = (DrawerLayout) rootView;
            setContentView(layout);
            // Requests the screen's MainViewModel from this activity's store; the returned
            // instance is not kept.
            new ViewModelProvider(this).get(MainViewModel.class);
            bannerAd = findViewById(R.id.bannerAd);
            AdUtils.loadBanner(bannerAd);
            Log.d("xyz", "MainActivity: isVip=" + premiumHelper.isVip());
            if (premiumHelper.isVip()) {
                bannerAd.setVisibility(View.GONE);
            } else {
                bannerAd.setVisibility(View.VISIBLE);
            }
            compressCard = findViewById(R.id.compressCardView);
            drawerLayout = findViewById(R.id.drawer_layout);
            resizeCard = findViewById(R.id.resizeCardView);
            menuToggle = findViewById(R.id.toggleId);
            cropCard = findViewById(R.id.cropCardView);
            galleriesCard = findViewById(R.id.myGalleriesCardView);
            compressCard.setOnClickListener(this);
            galleriesCard.setOnClickListener(this);
            resizeCard.setOnClickListener(this);
            cropCard.setOnClickListener(this);
            menuToggle.setOnClickListener(this);
            NavigationView navigationView = findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);
            // Built only after the check passes, from the views just looked up. The binding slots
            // that this code fills from no view are passed as null.
            binding = new DrawerMainBinding(layout, compressCard, resizeCard, cropCard, galleriesCard, layout, null, null, null, null, null,
                    menuToggle, findViewById(R.id.linearCardId), navigationView, null, null, null, null);
            return;
        }
        // getResourceName returns "package:type/entry", so the message reads like "Missing
        // required view with ID: <package>:id/bannerAd".
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("MainActivity", "onDestroy: called");
        // When the app is left (this screen finishes as the root of its task), clears the app's
        // data directory, keeping only shared preferences; a rotation or a screen still open
        // above keeps its files
        File cache = getCacheDir();
        File appDir = new File(cache.getParent());
        if (isFinishing() && isTaskRoot() && appDir.exists()) {
            for (String entry : appDir.list()) {
                Log.d("MainActivity", "clearApplicationData: "+entry);
                // Here only shared_prefs is spared, so the lib entry is deleted as well, unlike in
                // ImagesActivity.
                if (!entry.equals("shared_prefs")) {
                    Log.d("MainActivity", "clearApplicationData: "+entry);
                    deleteRecursively(new File(appDir, entry));
                }
            }
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.d("MainActivity", "onStart: called");
        AppState.getInstance(this).isVip();
    }
}
