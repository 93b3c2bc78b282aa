/*
 * Receives a loaded bitmap and recompresses it to JPEG in memory. It writes the bytes to a new
 * file in the external cache directory and publishes a ResizedFileCalculation to the owning
 * ImageResultViewModel, carrying the dimensions, a readable size and the bytes saved against the
 * original. The constructor fixes every input, and b does all the work once the bitmap arrives.
 */
package app.core.resize;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import app.common.resource.Event;
import app.resize.model.ResizedFileCalculation;

import c.c.a.p.i.f_2;

import h.l.b.j_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public final class ImageSaveTarget extends c.c.a.p.h.c_2 {
    public final Context context;
    public final String extension;
    public final String name;
    public final long originalSize;
    public final ImageResultViewModel owner;
    public final int sourceId;
    public final int targetId;
    public final Uri uri;

    @Override
    public void g(Drawable drawable) {
    }

    @Override
    public void b(Object obj, f_2 transition) {
        Bitmap bitmap = (Bitmap) obj;
        j_2.e(bitmap, "resource");
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // These same bytes are measured and then written, so the reported size matches the saved
        // file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        long length = (long) byteArray.length;
        long byteCount = (long) byteArray.length;
        String formattedSize = "0";
        if (byteCount > 0) {
            String[] units = {"B", "KB", "MB", "GB", "TB"};
            // Picks the 1024-power unit. For 1536 bytes, log10(1536)/log10(1024) ≈ 1.06 gives
            // index 1, and 1536/1024 formats as "1.5 KB". For 500 bytes the index stays 0, giving
            // "500 B". Zero bytes skips this block and reports "0".
            int unitIndex = (int) (Math.log10((double) byteCount) / Math.log10(1024.0d));
            StringBuilder sb = new StringBuilder();
            DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
            double d = (double) byteCount;
            double pow = Math.pow(1024.0d, (double) unitIndex);
            Double.isNaN(d);
            Double.isNaN(d);
            Double.isNaN(d);
            sb.append(decimalFormat.format(d / pow));
            sb.append(" ");
            sb.append(units[unitIndex]);
            formattedSize = sb.toString();
        }
        long original = this.originalSize;
        long savedBytes = original - length;
        // Integer percent of the original size saved, truncated. An original of 200000 with 50000
        // written gives 150000 saved and 75. A larger output gives negative values, and an
        // originalSize of 0 throws ArithmeticException.
        long savedPercent = (savedBytes * 100) / original;
        Log.d("MainViewModel", "onResourceReady: " + this.uri);
        // The name is the current time in milliseconds plus the given extension.
        File file = new File(this.context.getExternalCacheDir(), String.valueOf(System.currentTimeMillis()) + "." + this.extension);
        try {
            // A failure here is only logged; the write below decides whether a result gets posted.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            fileOutputStream.write(byteArray);
            fileOutputStream.flush();
        } catch (IOException e2) {
            // No result is posted for a file that could not be written.
            e2.printStackTrace();
            return;
        }
        Uri fromFile = Uri.fromFile(file);
        ResizedFileCalculation resizedFileCalculation = new ResizedFileCalculation(this.sourceId, this.targetId, this.name, this.uri, fromFile, width, height, formattedSize, savedBytes, savedPercent);
        // Wrapped in an Event and handed to the owner's result, which resultLive observers
        // receive.
        this.owner.result.i(new Event<>(resizedFileCalculation));
    }

    public ImageSaveTarget(ImageResultViewModel imageResultViewModel, long originalSize, Context context, Uri uri, String extension, int sourceId, int targetId, String name) {
        this.owner = imageResultViewModel;
        this.originalSize = originalSize;
        this.context = context;
        this.uri = uri;
        this.extension = extension;
        this.sourceId = sourceId;
        this.targetId = targetId;
        this.name = name;
    }
}
