/*
 * Shows the outcome of an image resize and lets the user save, share or inspect it. onCreate reads
 * the original's resolution, size, Uri and the chosen resize mode from Intent extras, turns the
 * mode into a target width and height, fills two Glide previews and starts a bitmap load at that
 * target size handed to an ImageLoadListener. Click handlers then read shared fields such as
 * resizedUri, resizedFile, resizedSize and savedPath to save through MediaStore (Android Q and
 * later) or a direct file copy, to share through a FileProvider, or to open a viewer screen.
 * Saving needs the write-storage permission, and a later grant reruns the save. Interstitial ads
 * are shown and the banner is kept visible only when AppState reports a non-premium user.
 */
package com.bramerel.resize_crop_compress_convert_image.presentation.screen.resize;

import state.AppState;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.ads.AdView;
import com.bramerel.resize_crop_compress_convert_image.R;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.crop.CropBaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Calendar;

import app.file.util.FileUtil;

import loader.ImageLoadListener;

import ads.AdUtils;

/**
 * Registers itself as the one click listener for all action icons, their text labels and both
 * previews, and onClick dispatches on the view id.
 */
public class ResizeResultActivity extends CropBaseActivity implements View.OnClickListener {
    public TextView resolutionBeforeText;
    public TextView resolutionAfterText;
    public TextView sizeBeforeText;
    public TextView sizeAfterText;
    public TextView percentageText;
    public TextView differenceText;
    public TextView shareText;
    public TextView saveText;
    public TextView viewText;
    public ImageView actualImagePreview;
    public ImageView resizedImagePreview;
    public ImageView shareButton;
    public ImageView viewButton;
    public TextView messageText;
    public ImageView saveButton;
    public ImageView backButton;
    public Bundle extras;
    public AdView bannerAd;
    /**
     * Parsed from the "image" string extra; it is the source for both previews, the target-size
     * bitmap load and originalFile.
     */
    public Uri actualUri;
    /**
     * Kept as strings straight from the extras; onCreate parses the width and height with
     * Integer.parseInt, so each must hold a plain integer or a NumberFormatException ends
     * onCreate.
     */
    public String heightBeforeResize,widthBeforeResize,sizeBeforeResize;
    /**
     * Source for saving; when it is null, requestSaveImage shows the unexpected-error toast
     * instead of saving.
     */
    public Uri resizedUri;
    /**
     * Value of the "mark" extra: 1 to 3 pick the small, medium or large width, 4 the custom width
     * and height, 5 to 11 the fixed widths 480 through 1440.
     */
    public int resizeMode;

    // width and height of the resized image
    public int resizedWidth,resizedHeight;

    // preset and custom sizes passed by the previous screen
    public int newWidthSmall;
    public int newWidthMedium;
    public int newWidthLarge;
    public int newWidthCustom;
    public int newHeightCustom;

    // target width and height
    public int newWidth;
    public int newHeight;

    /**
     * Used as width divided by height: a target height is the target width divided by this value.
     */
    public float aspectRatio;
    /**
     * originalFile stays null when FileUtil.getFile throws; resizedFile is what the share and view
     * actions pass on.
     */
    public File originalFile = null, resizedFile;
    public long originalLength;
    public long resizedLength;
    public String resizedSize,extension;
    public long fileLength;
    /**
     * Set by saveResizedImage before the copy starts and handed to the resized-image viewer as
     * "path"; it is null until a save is attempted.
     */
    public String savedPath;
    /**
     * Filled from the "newHeight480" to "newHeight1200" extras but used as target widths in resize
     * modes 5 to 10.
     */
    public int newWidth480;
    public int newWidth600;
    public int newWidth768;
    public int newWidth960;
    public int newWidth1024;
    public int newWidth1200;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resize_result);
        // Installs a VM policy built with no detections, replacing the process-wide one, which
        // also drops the default check on Intents carrying file: Uris such as the media-scan
        // broadcasts sent by saveResizedImage.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        resolutionBeforeText = findViewById(R.id.resolutionTextViewBefore);
        resolutionAfterText = findViewById(R.id.resolutionTextViewAfter);
        sizeBeforeText = findViewById(R.id.sizeTextViewBefore);
        sizeAfterText = findViewById(R.id.sizeTextViewAfter);
        percentageText = findViewById(R.id.percentageId);
        actualImagePreview = findViewById(R.id.actualImagePreview);
        resizedImagePreview = findViewById(R.id.resizedImagePreview);
        differenceText = findViewById(R.id.differenceId);
        shareText = findViewById(R.id.shareTextId);
        backButton = findViewById(R.id.backButton);
        saveText = findViewById(R.id.saveTextId);
        viewText = findViewById(R.id.viewTextId);
        shareButton = findViewById(R.id.shareId);
        messageText = findViewById(R.id.messageId);
        saveButton = findViewById(R.id.saveId);
        viewButton = findViewById(R.id.viewId);

        bannerAd = findViewById(R.id.bannerAd);
        // loadBanner is called before the premium check, so for premium users the view is only
        // hidden afterwards.
        AdUtils.loadBanner(bannerAd);

        // Check ad free user
        if (AppState.getInstance(this).isPremium()) {
            bannerAd.setVisibility(View.GONE);
        }


        extras = getIntent().getExtras();
        int image = extras.getInt("image");

        actualImagePreview.setImageResource(image);

        heightBeforeResize = (String) getIntent().getExtras().get("heightBeforeResize");
        widthBeforeResize = (String) getIntent().getExtras().get("widthBeforeResize");
        sizeBeforeResize = (String) getIntent().getExtras().get("sizeBeforeResize");
        extension = (String) extras.get("extension");

        // Shows text such as "4000 X 3000" from the raw extra strings.
        resolutionBeforeText.setText(widthBeforeResize + ' ' + "X" + ' ' + heightBeforeResize);
        sizeBeforeText.setText(sizeBeforeResize);

        String imagePath = extras.getString("image");
        actualUri = Uri.parse(imagePath);

        // A failed lookup only prints the stack trace; originalFile then stays null and is passed
        // as null to the original-image viewer.
        try {
            originalFile = FileUtil.getFile(this, actualUri);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // preview of the original image, scaled down to 800 x 500
        Glide.with(this).load(actualUri).override(800, 500).fitCenter().into(actualImagePreview);

        // get data sent from previous activity
        resizeMode = extras.getInt("mark");
        newWidthSmall = extras.getInt("newWidthSmall");
        newWidthMedium = extras.getInt("newWidthMedium");
        newWidthLarge = extras.getInt("newWidthLarge");
        newWidthCustom = extras.getInt("newWidthCustom");
        newHeightCustom = extras.getInt("newHeightCustom");
        aspectRatio = extras.getFloat("aspectRatio");
        // Unboxes the "len" extra, so the caller must put it as a long; a missing value or one of
        // another type throws here.
        fileLength = (long) getIntent().getExtras().get("len");
        // get image pixels on selections
        newWidth480 = extras.getInt("newHeight480");
        newWidth600 = extras.getInt("newHeight600");
        newWidth768 = extras.getInt("newHeight768");
        newWidth960 = extras.getInt("newHeight960");
        newWidth1024 = extras.getInt("newHeight1024");
        newWidth1200 = extras.getInt("newHeight1200");
        // Kept local because mode 11 is the one place the 1440 width is used.
        int newWidth1440 = extras.getInt("newHeight1440");

        // Every mode except 4 keeps the original proportions and truncates the height toward zero:
        // width 1024 with aspectRatio 1.5 gives 682.67, stored as 682. Mode 4 takes both custom
        // values as given, and any other mode leaves newWidth and newHeight at 0.
        if (resizeMode == 1) {
            newWidth = newWidthSmall;
            newHeight = (int) (newWidthSmall / aspectRatio);
        } else if (resizeMode == 2) {
            newWidth = newWidthMedium;
            newHeight = (int) (newWidthMedium / aspectRatio);
        } else if (resizeMode == 3) {
            newWidth = newWidthLarge;
            newHeight = (int) (newWidthLarge / aspectRatio);
        } else if (resizeMode == 4) {
            newWidth = newWidthCustom;
            newHeight = newHeightCustom;
        } else if (resizeMode == 5) {
            newWidth = newWidth480;
            newHeight = (int) (newWidth480 / aspectRatio);
        } else if (resizeMode == 6) {
            newWidth = newWidth600;
            newHeight = (int) (newWidth600 / aspectRatio);
        } else if (resizeMode == 7) {
            newWidth = newWidth768;
            newHeight = (int) (newWidth768 / aspectRatio);
        } else if (resizeMode == 8) {
            newWidth = newWidth960;
            newHeight = (int) (newWidth960 / aspectRatio);
        } else if (resizeMode == 9) {
            newWidth = newWidth1024;
            newHeight = (int) (newWidth1024 / aspectRatio);
        } else if (resizeMode == 10) {
            newWidth = newWidth1200;
            newHeight = (int) (newWidth1200 / aspectRatio);
        } else if (resizeMode == 11) {
            newWidth = newWidth1440;
            newHeight = (int) (newWidth1440 / aspectRatio);
        }

        RequestBuilder<Drawable> resizedRequest;
        // When the original is at least as large as the target in both dimensions, the preview
        // loads without an explicit size; otherwise it is capped to 800 x 500. Example: a 4000 x
        // 3000 original with target 1024 x 682 takes the first branch, while a 640 x 480 original
        // with the same target takes the second.
        if (Integer.parseInt(heightBeforeResize) >= newHeight && Integer.parseInt(widthBeforeResize) >= newWidth) {
            resizedRequest = Glide.with(this).load(actualUri);
        } else {
            resizedRequest = Glide.with(this).load(actualUri).override(800, 500).fitCenter();
        }
        resizedRequest.into(resizedImagePreview);

        // load the image as a bitmap at the target size
        RequestBuilder<Bitmap> bitmapRequest = Glide.with(this).asBitmap().load(actualUri)
                .override(newWidth, newHeight);
        bitmapRequest.into(new ImageLoadListener(this, 0));

        // The icon and the text label of each action, and both previews, share this one listener.
        saveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        viewButton.setOnClickListener(this);
        shareText.setOnClickListener(this);
        saveText.setOnClickListener(this);
        viewText.setOnClickListener(this);
        actualImagePreview.setOnClickListener(this);
        resizedImagePreview.setOnClickListener(this);
    }

    /**
     * Handles click events
     *
     * @param view : which define the source of clicks
     */
    @Override
    public void onClick(View view) {
        // Save errors are swallowed here, so the interstitial below still runs for non-premium
        // users whether or not the save worked.
        if (view.getId() == R.id.saveId || view.getId() == R.id.saveTextId) {
            try {
                requestSaveImage();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!AppState.getInstance(this).isPremium()) {
                AdUtils.showInterstitial(this);
            }
        }
        if (view.getId() == R.id.shareId || view.getId() == R.id.shareTextId) {
            try {
                // The authority must match a FileProvider declared for the app, and resizedFile
                // must sit under one of its configured paths; otherwise getUriForFile throws and
                // the catch below shows the error toast, as it also does when resizedFile is null.
                String authority = this.getApplicationContext().getPackageName() + ".provider";
                Uri contentUri = FileProvider.getUriForFile(this, authority, resizedFile);

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Grants the receiving app read access to the content Uri, which it could not open
                // otherwise.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                shareIntent.setType("image/*");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            }
        }
        // The resized-image viewer gets the File itself as a Serializable extra, together with
        // savedPath, which is still null if nothing has been saved yet.
        if (view.getId() == R.id.viewId || view.getId() == R.id.resizedImagePreview || view.getId() == R.id.viewTextId) {
            // Produces text such as "1024 X 682" from resizedWidth and resizedHeight.
            String resolution = resizedWidth + " X " + resizedHeight;
            Intent viewIntent = new Intent(getApplicationContext(), ViewResizeImage.class);
            viewIntent.putExtra("image", resizedFile);
            viewIntent.putExtra("path", savedPath);
            viewIntent.putExtra("size", resizedSize);
            viewIntent.putExtra("resolution", resolution);
            startActivity(viewIntent);
            if (!AppState.getInstance(this).isPremium()) {
                AdUtils.showInterstitial(this);
            }
        }
        // Opening the original shows no interstitial, unlike the save, view and back actions.
        if (view.getId() == R.id.actualImagePreview) {
            String resolution = widthBeforeResize + " X " + heightBeforeResize;
            Intent originalIntent = new Intent(getApplicationContext(), ViewOriginalImage.class);
            originalIntent.putExtra("image", originalFile);
            originalIntent.putExtra("size", sizeBeforeResize);
            originalIntent.putExtra("resolution", resolution);
            startActivity(originalIntent);
        }
        //backButton
        if (view.getId() == R.id.backButton) {
            // The interstitial is requested after onBackPressed has already been called.
            onBackPressed();
            if (!AppState.getInstance(this).isPremium()) {
                AdUtils.showInterstitial(this);
            }
        }
    }

    /**
     * Saves the resized image when storage permission is granted, otherwise asks for the permission.
     */
    public final void requestSaveImage() {
        String msg;
        // The permission is checked on every call, so a save after a grant goes straight to
        // saveResizedImage.
        int permissionCheckWrite = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheckWrite != PackageManager.PERMISSION_GRANTED) {
            msg = getString(R.string.permission_write_storage_rationale);
            // requestStoragePermission is inherited; a grant reported with request code 102 reruns
            // this method through onRequestPermissionsResult.
            requestStoragePermission(msg);
        } else if (resizedUri != null) {
            try {
                saveResizedImage(resizedUri);
            } catch (Exception e) {
                msg = e.getMessage();
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            msg = getString(R.string.toast_unexpected_error);
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Copies the image into the app's folder under Pictures.
     *
     * @param resizedUri : define the uri of image
     * @throws IOException when the image can not be copied
     */
    public final void saveResizedImage(Uri resizedUri) throws IOException {
        String msg;
        // Android Q and later write through MediaStore with a relative path; older versions copy
        // straight into the public Pictures directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // With the clock at 1234 ms and a last path segment of "photo.jpg", the name is
            // "1234_ResizedImage_photo.jpg".
            String fileName = String.format("%d_%s_%s", Calendar.getInstance().getTimeInMillis(), "ResizedImage", resizedUri.getLastPathSegment());
            String saveDirectory = Environment.DIRECTORY_PICTURES + "/" + getApplicationContext().getResources().getString(R.string.app_name);
            // This File is only the relative path Pictures/<app name>/<name>; the bytes go through
            // outputUri, while this path feeds savedPath and the scan broadcast.
            File destinationFile = new File(saveDirectory, fileName);

            savedPath = destinationFile.toString();

            ContentValues values = new ContentValues();

            // Set the values in the ContentValues
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            // The extension is looked up without a leading dot, so "png" maps to "image/png"; an
            // unknown extension yields a null MIME type.
            values.put(MediaStore.Images.Media.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
            values.put(MediaStore.Images.Media.RELATIVE_PATH, saveDirectory);

            Uri outputUri = null;
            FileOutputStream outputStream = null;
            FileInputStream inputStream = null;
            ContentResolver contentResolver = getContentResolver();
            try {
                // Insert the values into the MediaStore.Images table
                outputUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (outputUri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                }
                // The copy below needs file channels, so resizedUri must open as a file-backed
                // stream.
                inputStream = (FileInputStream) contentResolver.openInputStream(resizedUri);
                outputStream = (FileOutputStream) contentResolver.openOutputStream(outputUri);
                if (outputStream == null) {
                    throw new IOException("Failed to get output stream.");
                }
            } catch (IOException e) {
                // Closes the input stream and deletes the row inserted just above, so a failed open
                // leaves no empty entry in the gallery, then rethrows to the caller.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputUri != null) {
                    contentResolver.delete(outputUri, null, null);
                }

                // Throw the exception
                throw e;
            } finally {
                // The finally runs after success and after the rethrow alike, but outputStream is
                // non-null only once openOutputStream has returned a stream, so the copy, toast
                // and broadcast happen only then.
                if (outputStream != null) {
                    FileChannel inputChannel = inputStream.getChannel();
                    FileChannel outputChannel = outputStream.getChannel();
                    // A failed copy closes both streams and deletes the row, as a failed open does.
                    try {
                        // Copies the whole source, from offset 0 for its full size in bytes, into
                        // the MediaStore output.
                        inputChannel.transferTo(0, inputChannel.size(), outputChannel);
                        inputChannel.size();
                        // Logs the source size in bytes.
                        Log.d("ResizeResultActivity", "Resize: " + inputChannel.size());
                    } catch (IOException e) {
                        contentResolver.delete(outputUri, null, null);
                        throw e;
                    } finally {
                        inputStream.close();
                        outputStream.close();
                    }

                    // The success toast appears only after both streams are closed.
                    msg = getString(R.string.notification_image_saved);
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

                    // Let the media scanner pick up the new file
                    getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destinationFile)));

                    // Non-premium users get an interstitial on each successful save.
                    if (!AppState.getInstance(this).isPremium()) {
                        AdUtils.showInterstitial(this);
                    }
                }
            }
        } else {
            // Writes a real file under the public Pictures directory, in a folder named after the
            // app.
            File picturesDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File appDirectory = new File(picturesDirectory, getResources().getString(R.string.app_name));
            try {
                // mkdirs creates any missing parent folders and returns false when the folder
                // already exists.
                appDirectory.mkdirs();
            } catch (Exception e) {
            }
            // No underscore separates the prefix from the segment here: at 1234 ms with
            // "photo.jpg" the name is "1234_ResizedImagephoto.jpg".
            File destinationFile = new File(appDirectory, System.currentTimeMillis() + "_" + "ResizedImage" + resizedUri.getLastPathSegment());
            savedPath = destinationFile.toString();

            // resizedUri's path is opened as a local file, so this branch needs a file-scheme Uri;
            // try-with-resources closes both streams even when the copy throws, and the
            // IOException then reaches requestSaveImage as a toast.
            try (FileInputStream inputStream = new FileInputStream(new File(resizedUri.getPath()));
                 FileOutputStream outputStream = new FileOutputStream(destinationFile)) {
                FileChannel inputChannel = inputStream.getChannel();
                FileChannel outputChannel = outputStream.getChannel();
                inputChannel.transferTo(0, inputChannel.size(), outputChannel);
            }

            msg = getString(R.string.notification_image_saved);
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

            // Tells the media scanner about the new file so it shows up in the gallery.
            getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destinationFile)));

            // Premium users stop here; everyone else sees an interstitial after the save.
            if (AppState.getInstance(this).isPremium()) {
                return;
            }

            AdUtils.showInterstitial(this);
        }
    }

    //after allowing permissions
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only request code 102 is handled here; any other code goes to the superclass.
        switch (requestCode) {
            case 102:
                // An empty result array, which a cancelled request can produce, counts as not
                // granted and leaves the save undone.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //perform action when allow permission success
                    requestSaveImage();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
