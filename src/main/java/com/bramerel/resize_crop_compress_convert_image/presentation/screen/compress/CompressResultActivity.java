/*
 * Shows the result of a compression. It reads the original file, the compressed file, the original
 * size strings and the original byte length from intent extras, previews both images, and shows
 * the compressed resolution, size and savings. One onClick handles every control: save copies the
 * compressed file into the public Pictures/<app name> folder (through MediaStore on Android Q and
 * later, by direct copy before), share sends it through a FileProvider URI, and view opens a
 * viewer for either image. Saving needs write storage permission, and a granted request with code
 * 102 retries it; savedImagePath is set only by a save and is passed to the compressed viewer.
 */
package com.bramerel.resize_crop_compress_convert_image.presentation.screen.compress;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.MediaColumns;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.bramerel.resize_crop_compress_convert_image.R;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.crop.CropBaseActivity;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.resize.ViewOriginalImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.Calendar;

import ads.AdUtils;

import state.AppState;

import app.file.util.FileUtil;

public class CompressResultActivity extends CropBaseActivity implements View.OnClickListener {
    public TextView resolutionTextViewBefore, resolutionTextViewAfter, sizeTextViewBefore, sizeTextViewAfter, messageText,percentageText,differenceText,
            shareText,saveText,viewText;
    public ImageView actualImagePreview, compressedImagePreview,backButton,shareButton,saveButton,viewButton;

    /**
     * Taken from the "CompressedImage" and "image" extras; both stay null when the intent has no
     * extras.
     */
    public File compressedFile, actualFile;
    /**
     * Filled by a bounds-only decode in onCreate, then shown and passed to the viewer as "W X H".
     */
    public int compressedHeight, compressedWidth;
    public Uri compressedUri;
    /**
     * compressedSize is the formatted byte count of compressedFile; savedImagePath stays null
     * until saveImageToGallery sets it.
     */
    public String compressedSize, savedImagePath;
    /**
     * Used for the saved file's name and, on Android Q and later, for its MIME type.
     */
    public String ext;
    /**
     * Byte length of the original from the "len" extra; the savings percentage divides by it.
     */
    public long originalLength;
    /**
     * Strings as the caller sent them, shown and forwarded without parsing.
     */
    public String actualSize, actualWidth, actualHeight;
    public AdView mAdView;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compress_result);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        resolutionTextViewBefore = (TextView) findViewById(R.id.resolutionTextViewBefore);
        resolutionTextViewAfter = (TextView) findViewById(R.id.resolutionTextViewAfter);
        sizeTextViewBefore = (TextView) findViewById(R.id.sizeTextViewBefore);
         actualImagePreview = (ImageView) findViewById(R.id.actualImagePreview);
        compressedImagePreview = (ImageView) findViewById(R.id.compressedImagePreview);
        messageText=(TextView) findViewById(R.id.messageId);
        differenceText=(TextView) findViewById(R.id.differenceId);
        percentageText=(TextView) findViewById(R.id.percentageId);
        sizeTextViewAfter = (TextView) findViewById(R.id.sizeTextViewAfter);

        shareText = (TextView) findViewById(R.id.shareTextId);
        saveText = (TextView) findViewById(R.id.saveTextId);
        viewText = (TextView) findViewById(R.id.viewTextId);

        backButton = (ImageView) findViewById(R.id.backButton);
        shareButton = (ImageView) findViewById(R.id.shareId);
        saveButton = (ImageView) findViewById(R.id.saveId);
        viewButton = (ImageView) findViewById(R.id.viewId);

        mAdView =findViewById(R.id.bannerAd);
        // The banner is always loaded; for premium users it is only hidden, not skipped.
        AdUtils.loadBannerAd(mAdView);
        mAdView.setVisibility(AppState.getInstance(this).isPremium() ? View.GONE : View.VISIBLE);

        // Without extras the views keep their layout text, but the click listeners below are still
        // installed.
        if(getIntent().getExtras()!=null) {
            compressedFile = (File) getIntent().getExtras().get("CompressedImage");
            actualFile = (File) getIntent().getExtras().get("image");
            actualHeight = (String) getIntent().getExtras().get("height");
            actualWidth = (String) getIntent().getExtras().get("width");
            actualSize = (String) getIntent().getExtras().get("size");
            // The "len" extra must be present as a Long, because it is unboxed straight into a
            // long.
            originalLength = (Long) getIntent().getExtras().get("len");
            Log.d("CompressResultActivity", "onCreate56: "+originalLength);

            if(compressedFile!=null){
                compressedUri = Uri.fromFile(compressedFile);
                // The original is loaded from the File and capped at 800 by 500 pixels; the
                // compressed image loads from its file URI at Glide's default size.
                Glide.with(this).asDrawable().load(actualFile).override(800, 500).into(actualImagePreview);
                Glide.with(this).load(compressedUri).into(compressedImagePreview);

                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A bounds-only decode fills outWidth and outHeight without allocating pixels.
                    // If anything fails, compressedWidth and compressedHeight keep their prior values, 0 on first creation.
                    options.inJustDecodeBounds = true;
                    InputStream imageStream = getContentResolver().openInputStream(compressedUri);
                    BitmapFactory.decodeStream(imageStream, null, options);
                    imageStream.close();
                    compressedWidth = options.outWidth;
                    compressedHeight = options.outHeight;

                } catch (Exception e) {
                }

                // The extension is the text after the last dot of the name the settings screen gave
                // the file. For example, "a.jpg" gives "jpg" and "a.b.jpg" gives "jpg".
                ext = compressedFile.getName().substring(compressedFile.getName().lastIndexOf('.') + 1);
                // Read from disk now, so it reflects the bytes actually written by the compression
                // step.
                long compressedLength = compressedFile.length();
                Log.d("CompressResultActivity", "onCreate65: "+compressedLength);
                // Savings are measured against "len", which must be positive. For example, len
                // 2000000 and compressed 500000 give difference 1500000 and percent 75; integer division
                // truncates.
                long difference = originalLength - compressedLength;
                long percent = (difference * 100) / (originalLength);
                Log.d("CompressResultActivity", "onCreate: "+percent);
                compressedSize = FileUtil.formatSize(compressedLength);
                resolutionTextViewBefore.setText(actualWidth + "X" + actualHeight);
                Log.d("CompressResultActivity", "onCreatese: "+ FileUtil.formatSize(difference));

                // With percent 0 or below, for example a compressed file larger than the original,
                // the message, percentage and difference views keep their layout text.
                if(percent>0) {
                messageText.setText("You  saved ");
                percentageText.setText(String.valueOf(percent) + "% ");
                differenceText.setText(String.valueOf(FileUtil.formatSize(difference)) + "  total.");
                }
                sizeTextViewBefore.setText(actualSize);
                resolutionTextViewAfter.setText(String.valueOf(compressedWidth) + "X" + String.valueOf(compressedHeight));
                sizeTextViewAfter.setText(compressedSize);

            }else
                Log.d("CompressResultActivity", "onCreate: compressedImage is null");
        }else
            Log.d("CompressResultActivity", "onCreate: bundle is null");


        // Installed after the extras checks so that every control is wired even when the bundle is
        // missing.
        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
shareText.setOnClickListener(this);
saveText.setOnClickListener(this);
viewText.setOnClickListener(this);
        viewButton.setOnClickListener(this);
        actualImagePreview.setOnClickListener(this);
        compressedImagePreview.setOnClickListener(this);
    }

    /**
     * Each check is a separate if, and each view id matches at most one branch; the back branch
     * calls onBackPressed before requesting the interstitial.
     */
    @Override
    public void onClick(View v) {
        // save compressed image
        if (v.getId() == R.id.saveId || v.getId() == R.id.saveTextId) {
            // Any exception is only printed, because saveCompressedImage already shows its own
            // error toasts.
            try {
                saveCompressedImage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (v.getId() == R.id.backButton) {
            onBackPressed();
            if (!AppState.getInstance(this).isPremium()) {
                AdUtils.showInterstitialAd(this);
            }
        }
        // share compressed image
        if (v.getId() == R.id.shareId || v.getId() == R.id.shareTextId) {
            Context context = getApplicationContext();
            String packageName = context.getPackageName();
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared for this app, or getUriForFile throws.
            String authority = packageName + ".provider";
            Uri uri = FileProvider.getUriForFile(this, authority, compressedFile);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The content URI and the read-grant flag let the receiving app open compressedFile
            // without file access.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            startActivity(Intent.createChooser(shareIntent, "Share with"));
        }
        if (v.getId() == R.id.viewId || v.getId() == R.id.compressedImagePreview || v.getId() == R.id.viewTextId) {
            // For example, a 1080 by 720 result gives "1080 X 720"; the path is null unless a save
            // already ran.
            String resolution = compressedWidth + " X " + compressedHeight;
            Intent intent = new Intent(getApplicationContext(), ViewCompressedImage.class);
            intent.putExtra("image", compressedFile);
            intent.putExtra("path", savedImagePath);
            intent.putExtra("size", compressedSize);
            intent.putExtra("resolution", resolution);
            startActivity(intent);
            if ( !AppState.getInstance(this).isPremium()) {
                AdUtils.showInterstitialAd(this);
            }
        }
        if (v.getId() == R.id.actualImagePreview) {
            // The original viewer gets the caller's width and height strings and no saved path,
            // and no interstitial is shown here.
            String resolution = actualWidth + " X " + actualHeight;
            Intent intent = new Intent(getApplicationContext(), ViewOriginalImage.class);
            intent.putExtra("image", actualFile);
            intent.putExtra("size", actualSize);
            intent.putExtra("resolution", resolution);
            startActivity(intent);
        }
    }



    /**
     * Without WRITE_EXTERNAL_STORAGE it only asks for it with a rationale and returns; on a grant
     * with code 102, onRequestPermissionsResult calls back in. A null compressedFile gives an
     * error toast, and a failed copy is shown as a toast and logged.
     */
    public final void saveCompressedImage() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission(getString(R.string.permission_write_storage_rationale));
        } else if (compressedFile != null) {
            // on Android Q and later the image is stored through the MediaStore API
            try {
                saveImageToGallery(compressedFile);
            } catch (Exception e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                Log.e("CompressResultActivity", compressedFile.toString(), e);
            }
        } else {
            Toast.makeText(this, getString(R.string.toast_unexpected_error), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Copies image to Pictures/<app name>/<millis>_CompressedImage.<ext>, for example
     * <millis>_CompressedImage.jpg. Both branches then show a toast, broadcast a media scan for
     * the path, show an interstitial to non-premium users, and leave the path in savedImagePath.
     * IOExceptions propagate to the caller.
     */
    public final void saveImageToGallery(File image) throws IOException {
        Uri outputUri = null;
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver contentResolver = getContentResolver();
            // The MIME type follows ext: jpeg, png or webp.
            String mimeType = "image/" + ext;
            long timestamp = Calendar.getInstance().getTimeInMillis();
            // This builds the same name as the older branch: the millisecond timestamp,
            // "_CompressedImage.", then ext.
            String imageName = String.format("%d_%s%s%s", timestamp, "CompressedImage", ".", ext);

            String directory = Environment.DIRECTORY_PICTURES;
            String appName = getApplicationContext().getResources().getString(R.string.app_name);
            // MediaStore creates Pictures/<app name> from RELATIVE_PATH, so this branch needs no
            // mkdirs.
            String relativePath = directory + "/" + appName;

            // create an image file in the gallery using MediaStore
            File imageFile = new File(relativePath, imageName);
            // imageFile is only a relative path, used for savedImagePath and the scan broadcast;
            // the bytes go to outputUri.
            savedImagePath = imageFile.toString();

            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaColumns.DISPLAY_NAME, imageName);
            contentValues.put(MediaColumns.MIME_TYPE, mimeType);
            contentValues.put(MediaColumns.RELATIVE_PATH, relativePath);

            try {
                // Inserting the row reserves the gallery entry, and the copy below then fills it
                // through outputUri.
                outputUri = contentResolver.insert(Media.EXTERNAL_CONTENT_URI, contentValues);
                if (outputUri == null) {
                    // fail to create new entry in MediaStore
                    throw new IOException("Failed to create new MediaStore record.");
                }
                Uri inputUri = Uri.fromFile(image);
                inputStream = (FileInputStream) contentResolver.openInputStream(inputUri);
                outputStream = (FileOutputStream) contentResolver.openOutputStream(outputUri);

                if (outputStream == null) {
                    throw new IOException("Failed to get output stream.");
                }
            } catch (IOException e) {
                // On an IOException the input stream is closed, the inserted row is removed and the
                // exception is rethrown.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputUri != null) {
                    // Don't leave an orphan entry in the MediaStore
                    contentResolver.delete(outputUri, null, null);
                }
                throw e;
            } finally {
                // the copy runs whenever an output stream was opened
                if (outputStream != null) {
                    inChannel = inputStream.getChannel();
                    outChannel = outputStream.getChannel();
                    // Copies the whole input, from position 0 through its size, into the
                    // MediaStore entry. A failed copy closes both streams and removes the entry.
                    try {
                        inChannel.transferTo(0, inChannel.size(), outChannel);
                        inChannel.size();
                    } catch (IOException e) {
                        contentResolver.delete(outputUri, null, null);
                        throw e;
                    } finally {
                        inputStream.close();
                        outputStream.close();
                    }
                    // Reached only after the copy and both closes succeed; a failed copy has
                    // already thrown.
                    Toast.makeText(this, R.string.notification_image_saved, Toast.LENGTH_SHORT).show();
                    // Notify the media scanner to update its database
                    // That way the user will be able to find the compressed image in the gallery app
                    Context context = getApplicationContext();
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(imageFile));
                    context.sendBroadcast(intent);
                    if (!AppState.getInstance(this).isPremium()) {
                        AdUtils.showInterstitialAd(this);
                    }

                }
            }
        } else {
            // use file directly
            File picturesDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            String appName = getResources().getString(R.string.app_name);
            File appDirectory = new File(picturesDirectory, appName);
            try {
                // A failed mkdirs is ignored; if the directory is still missing, the
                // FileOutputStream constructor below throws to the caller.
                appDirectory.mkdirs();
            } catch (Exception e) {
                // ignore
            }

            long timestamp = Calendar.getInstance().getTimeInMillis();
            String imageName = String.valueOf(timestamp) + "_" + "CompressedImage" + "." + ext;

            // create an image file in the gallery
            File imageFile = new File(appDirectory, imageName);
            savedImagePath = imageFile.toString();

            try {
                inputStream = new FileInputStream(image.getPath());
                outputStream = new FileOutputStream(imageFile);

                inChannel = inputStream.getChannel();
                outChannel = outputStream.getChannel();
                // Copies from position 0 through the input's size into the new file.
                inChannel.transferTo(0, inChannel.size(), outChannel);
            } finally {
                // Each stream is closed only if it was opened, so a failure while opening the
                // output still closes the input.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
            Toast.makeText(this, R.string.notification_image_saved, Toast.LENGTH_SHORT).show();

            Context context = getApplicationContext();
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(imageFile));
            context.sendBroadcast(intent);
            if (!AppState.getInstance(this).isPremium()) {
                AdUtils.showInterstitialAd(this);
            }

        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 102 is handled here: a grant retries the save, and a denial or empty result
        // does nothing. Other codes go to the base activity.
        if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveCompressedImage();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


}
