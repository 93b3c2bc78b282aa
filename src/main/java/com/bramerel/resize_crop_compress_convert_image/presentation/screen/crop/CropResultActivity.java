/*
 * Shows a crop result beside the original image. It reads the cropped image's Uri, the original
 * file and the original's size and resolution from the launching intent. It then measures the
 * cropped image and fills in before and after figures plus the percentage saved. Click handlers
 * save a copy to the Pictures folder (through MediaStore from Q on, by direct file copy before),
 * share the cropped file through a FileProvider, or open full views of either image. Saving needs
 * the storage write permission; a missing grant leads to a request with code 102, and a grant
 * reruns the save. When the activity finishes as the task's root, the app's data directory is
 * emptied except for shared_prefs.
 */
package com.bramerel.resize_crop_compress_convert_image.presentation.screen.crop;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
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

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.bramerel.resize_crop_compress_convert_image.R;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.resize.ViewOriginalImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.Calendar;

import app.file.util.FileUtil;
import state.AppState;
import ads.AdUtils;

public class CropResultActivity extends CropBaseActivity implements View.OnClickListener {
    private static final String TAG = "CropResultActivity";
    public ImageView saveButton, backButton, shareButton, viewButton, croppedImageView, actualImageView;
    /**
     * savedPath is set by copyImageToGallery and passed on as the "path" extra when the cropped
     * view opens; croppedSizeText is filled in onCreate.
     */
    public String croppedSizeText, widthText, heightText, sizeText, savedPath;
    public TextView viewText, sizeAfterText, messageText, percentageText, differenceText, saveText, shareText, sizeBeforeText, resolutionAfterText, resolutionBeforeText;
    public Uri croppedUri;
    public File croppedFile, originalFile;
    /**
     * Cropped pixel dimensions, read from the file header and swapped when EXIF reports 90 or 270
     * degrees; both stay 0 if decoding fails.
     */
    public int croppedWidth, croppedHeight;
    /**
     * Byte count of the original from the "len" extra, used as the base of the saved-percentage
     * figure.
     */
    public long originalLength;
    public Bundle extras;
    public AdView bannerAdView;

    /**
     * Deletes dir together with all its sub-files and sub-directories.
     *
     * @param dir File
     * @return True if all deletions were successful. If a deletion fails, the method
     * stops attempting to delete and returns false.
     */
    public static boolean deleteRecursively(File dir) {
        // A directory only deletes once empty, so children go first. For d/a.txt and d/sub/b.txt,
        // b.txt is removed before sub, and a.txt and sub before d. The first failed deletion stops
        // the walk.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    public final void copyImageToGallery(Uri sourceUri) throws IOException {
        File savedFile;
        String filename;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The current time in milliseconds as a prefix keeps names distinct across saves; a
            // time of 123 and a source ending in crop.jpg give 123_crop.jpg.
            filename = String.format("%d_%s", Calendar.getInstance().getTimeInMillis(),
                    sourceUri.getLastPathSegment());
//			figure our where we want to save our file
            //we are using scoped storage and placing our file inside the Picture Directory
            String relativeLocation = Environment.DIRECTORY_PICTURES + "/" + getApplicationContext().getResources().getString(R.string.app_name);
            // This is a relative location, not an absolute path; savedPath records it so the view
            // screen can show where the image went.
            savedFile = new File(relativeLocation, filename);
            savedPath = savedFile.toString();
//			making an object of ContentValues available to hold unsaved data
            final ContentValues contentValues = new ContentValues();
            //putting the relative file path into content Values object
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);
            //putting the file name into content values object and giving it a unique name using the current millisecond
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);

            // The type comes from the name's extension: for 123_crop.jpg, jpg maps to image/jpeg.
            final String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(filename)); //your file type is here
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);

            final ContentResolver resolver = getContentResolver();

            //resolver allows us to request several functions such as query, insert, update etc.
            FileOutputStream output = null;
            Uri uri = null;
            FileInputStream input = null;

            try {
                //the resolver allows us to insert the information into the media store provider to create our image
                //this returns a Uri back to and simulataneously creates our new image..
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                input = (FileInputStream) resolver.openInputStream(sourceUri);
                // An output stream is only opened when the insert produced a record.
                output = uri == null ? null : (FileOutputStream) resolver.openOutputStream(uri);
                if (uri == null) {
//check if the path that the uri is pointing as is null if so we throw an IO Exception
                    throw new IOException("Failed to create new MediaStore record.");
                }

                if (output == null) {
                    throw new IOException("Failed to get output stream.");
                }

            } catch (IOException e) {

                // A record inserted before the failure is removed so no empty entry stays in the
                // gallery. The input is then closed and the error passes up to saveImage, which
                // shows it.
                if (uri != null) {
                    resolver.delete(uri, null, null);
                }
                if (input != null) {
                    input.close();
                }

                throw e;
            } finally {
                // the copy runs here, so it also runs when the output stream was opened before an exception
                if (output != null) {
                    // The whole source, from position 0 up to its size, is sent to the new record
                    // in one channel transfer.
                    FileChannel inChannel = input.getChannel();
                    FileChannel outChannel = output.getChannel();
                    try {
                        inChannel.transferTo(0, inChannel.size(), outChannel);
                    } catch (IOException e) {
                        // A failed copy removes the half-written record before the error is
                        // rethrown.
                        resolver.delete(uri, null, null);
                        throw e;
                    } finally {
                        // Both streams close whether or not the copy worked.
                        input.close();
                        output.close();
                    }
                    Toast.makeText(this, R.string.notification_image_saved, Toast.LENGTH_SHORT).show();
                    // The scan broadcast asks the media scanner to index the saved file.
                    getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(savedFile)));
                    // An interstitial follows a successful save unless the user is ad-free.
                    if (!AppState.getInstance(this).isAdFree()) AdUtils.showInterstitialAd(CropResultActivity.this);
                }
            }
        } else {
            // Before Q the file is written directly into the public Pictures folder under the
            // app's name, which depends on the write permission saveImage checks.
            File dirFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getApplicationContext().getResources().getString(R.string.app_name));
            try {
                dirFile.mkdirs();
            } catch (Exception e) {

            }
            //Declaring A new File Object with The Following Name
            savedFile = new File(dirFile, System.currentTimeMillis() + "_" + sourceUri.getLastPathSegment());
            savedPath = savedFile.toString();

            // Reading through getPath works because saveImage only passes file-scheme Uris;
            // try-with-resources closes both streams even when the transfer throws.
            try (FileInputStream input = new FileInputStream(new File(sourceUri.getPath()));
                 FileOutputStream output = new FileOutputStream(savedFile)) {
                FileChannel inChannel = input.getChannel();
                FileChannel outChannel = output.getChannel();
                inChannel.transferTo(0, inChannel.size(), outChannel);
            }
            Toast.makeText(this, R.string.notification_image_saved, Toast.LENGTH_SHORT).show();
            getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(savedFile)));

            if (!AppState.getInstance(this).isAdFree()) AdUtils.showInterstitialAd(this);
        }
    }

    public final void saveImage() {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Without the grant the save stops here; onRequestPermissionsResult calls saveImage again
        // once code 102 is granted.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission(getString(R.string.permission_write_storage_rationale));
        } else {
            // Only file-scheme Uris are copied; a null or other-scheme Uri shows a generic error
            // instead.
            if (croppedUri != null && croppedUri.getScheme().equals("file")) {
                try {
                    copyImageToGallery(croppedUri);
                } catch (Exception e) {
                    // Any failure from the copy, including a MediaStore insert that returned
                    // nothing, reaches the user as a toast with its message.
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e(TAG, croppedUri.toString(), e);
                }
            } else {
                Toast.makeText(this, getString(R.string.toast_unexpected_error), Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_result);

        // A VM policy built from an empty builder detects nothing and replaces any VM policy set
        // before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        viewButton = findViewById(R.id.viewId);
        resolutionBeforeText = findViewById(R.id.resolutionTextViewBefore);
        resolutionAfterText = findViewById(R.id.resolutionTextViewAfter);
        sizeBeforeText = findViewById(R.id.sizeTextViewBefore);
        percentageText = findViewById(R.id.percentageId);
        sizeAfterText = findViewById(R.id.sizeTextViewAfter);
        differenceText = findViewById(R.id.differenceId);
        croppedImageView = findViewById(R.id.croppedImagePreview);
        actualImageView = findViewById(R.id.actualImagePreview);
        shareText = findViewById(R.id.shareTextId);
        backButton = findViewById(R.id.backButton);
        saveText = findViewById(R.id.saveTextId);
        viewText = findViewById(R.id.viewTextId);
        shareButton = findViewById(R.id.shareId);
        messageText = findViewById(R.id.messageId);
        saveButton = findViewById(R.id.saveId);
        extras = getIntent().getExtras();
        bannerAdView = findViewById(R.id.bannerAd);

        AdUtils.loadBanner(bannerAdView);
        if (AppState.getInstance(this).isAdFree()) bannerAdView.setVisibility(View.GONE);

        if (extras != null) {
            // Extras keys: crop is the cropped Uri, image the original File, height, width and
            // size are display strings, and len is the original byte count, unboxed from a Long.
            croppedUri = (Uri) getIntent().getExtras().get("crop");
            originalFile = (File) getIntent().getExtras().get("image");
            heightText = (String) getIntent().getExtras().get("height");
            widthText = (String) getIntent().getExtras().get("width");
            sizeText = (String) getIntent().getExtras().get("size");
            originalLength = (Long) getIntent().getExtras().get("len");

            if (croppedUri != null) {
                try {
                    // The original is limited to 800 by 500 pixels for its preview; the cropped
                    // image loads at its own size.
                    Glide.with(this).as(Drawable.class)
                            .load(originalFile)
                            .override(800, 500)
                            .into(actualImageView);
                    Glide.with(this)
                            .load(croppedUri)
                            .into(croppedImageView);


                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Only the header is read, so width and height arrive in outWidth and
                        // outHeight without decoding pixels; any failure leaves both fields at 0.
                        options.inJustDecodeBounds = true;
                        InputStream inputStream = getContentResolver().openInputStream(croppedUri);
                        BitmapFactory.decodeStream(inputStream, null, options);
                        inputStream.close();
                        this.croppedWidth = options.outWidth;
                        this.croppedHeight = options.outHeight;
                    } catch (Exception e) {
                    }

                    ExifInterface exifReader;
                    croppedFile = null;
                    try {
                        croppedFile = FileUtil.getFileFromUri(this, croppedUri);
                        exifReader = new ExifInterface(croppedFile.getAbsolutePath());
                        int orientationCrop = exifReader.getRotationDegrees();
                        // A rotated image displays with its sides swapped: stored as 400 x 300
                        // with 90 degrees, it is shown as 300 X 400.
                        if (orientationCrop == 90 || orientationCrop == 270) {
                            int temp = this.croppedWidth;
                            this.croppedWidth = this.croppedHeight;
                            this.croppedHeight = temp;
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    long croppedLength = croppedFile.length();

                    // Example: an original of 200000 bytes and a crop of 50000 give a delta of
                    // 150000 and 150000*100/200000 = 75%. Integer division drops fractions. A crop
                    // no smaller than the original leaves the saving message unset. An
                    // originalLength of 0 throws ArithmeticException, which the outer catch shows
                    // as a toast.
                    long delta = originalLength - croppedLength;
                    long percentDelta = (delta * 100) / originalLength;

                    if (percentDelta > 0) {
                        messageText.setText("You  saved ");
                        percentageText.setText(String.valueOf(percentDelta) + "% ");
                        differenceText.setText(FileUtil.formatFileSize(delta).concat("  total."));
                    }
                    croppedSizeText = FileUtil.formatFileSize(croppedLength);

                    // The before figures are shown as passed in; the after figures use the
                    // measured, rotation-corrected size.
                    resolutionBeforeText.setText(widthText + " X " + heightText);
                    sizeBeforeText.setText(sizeText);
                    resolutionAfterText.setText(this.croppedWidth + " X " + this.croppedHeight);
                    sizeAfterText.setText(croppedSizeText);

                } catch (Exception e) {
                    // Any failure while loading previews or computing figures is logged and shown,
                    // and the text views not yet filled stay as laid out.
                    Log.e(TAG, "setImageUri", e);
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            } else {
                Log.d(TAG, "onCreate: Uri not Found.");
            }
        }
        BitmapFactory.decodeFile(String.valueOf(croppedFile));
        Log.d(TAG, "onCreate: " + croppedFile);


        // Every clickable view routes to onClick, which dispatches by view id.
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        viewButton.setOnClickListener(this);
        shareText.setOnClickListener(this);
        saveText.setOnClickListener(this);
        viewText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        actualImageView.setOnClickListener(this);
        croppedImageView.setOnClickListener(this);
        
    }

    /**
     * When the app is left (this screen finishes as the task's root), deletes everything in the
     * application's data directory except shared_prefs.
     **/
    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: called");
        // the parent of the cache directory is the application's data directory
        File cache = this.getCacheDir();
        File appDir = new File(cache.getParent());
        // A destroy for a configuration change isn't finishing, and a destroy while this isn't the
        // task's root fails isTaskRoot, so in both cases the data stays. Example: a data directory
        // holding cache, files and shared_prefs keeps only shared_prefs.
        if (isFinishing() && isTaskRoot() && appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                Log.d(TAG, "clearApplicationData: " + s);
                // Only an entry named exactly shared_prefs survives. Every other entry in the data
                // directory is removed.
                if (!s.equals("shared_prefs")) {
                    Log.d(TAG, "clearApplicationData: " + s);
                    deleteRecursively(new File(appDir, s));
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The checks are separate ifs rather than a chain, but each id matches only one of them.
        if (view.getId() == R.id.saveId || view.getId() == R.id.saveTextId) {
            saveImage();
        }
        if (view.getId() == R.id.backButton) {
            onBackPressed();
            // The interstitial is requested after the back navigation, unless the user is ad-free.
            if (!AppState.getInstance(this).isAdFree()) AdUtils.showInterstitialAd(CropResultActivity.this);
        }
        if (view.getId() == R.id.shareId || view.getId() == R.id.shareTextId) {
            Log.d(TAG, "onClick: " + (croppedUri != null ? croppedUri.getPath() : null));
            // This shares the cropped working file, not the gallery copy; nothing happens if that
            // file couldn't be resolved in onCreate.
            if (croppedFile != null) {
                // The authority must match a FileProvider declared for this package, or
                // getUriForFile throws.
                String authority = getApplicationContext().getPackageName() + ".provider";
                Uri uri = FileProvider.getUriForFile(this, authority, croppedFile);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The read grant lets the receiving app open the content Uri.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("image/*");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        }
        if (view.getId() == R.id.viewId || view.getId() == R.id.croppedImagePreview || view.getId() == R.id.viewTextId) {
            if (croppedUri != null) {
                String resolution = String.valueOf(croppedWidth) + " X " + String.valueOf(croppedHeight);
                Intent intent = new Intent(this, ViewCropResult.class);
                intent.putExtra("image", croppedUri);
                // savedPath stays null until a save has run.
                intent.putExtra("path", savedPath);
                intent.putExtra("size", croppedSizeText);
                intent.putExtra("resolution", resolution);
                startActivity(intent);
                if (!AppState.getInstance(this).isAdFree()) AdUtils.showInterstitialAd(CropResultActivity.this);
            }
        }
        if (view.getId() == R.id.actualImagePreview) {
            // The original's resolution is rebuilt from the width and height extras in the same W
            // X H form.
            String resolution = this.widthText + " X " + this.heightText;

            Intent intent = new Intent(getApplicationContext(), ViewOriginalImage.class);
            intent.putExtra("image", originalFile);
            intent.putExtra("size", this.sizeText);
            intent.putExtra("resolution", resolution);
            startActivity(intent);
        }
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // 102 is the code requestStoragePermission uses; other codes go to the superclass, and a
        // denial does nothing further.
        switch (requestCode) {
            case 102: {
                // After a grant the save is retried.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveImage();
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
