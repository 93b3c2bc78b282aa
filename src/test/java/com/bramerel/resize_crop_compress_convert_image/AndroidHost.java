/*
 * Prepares the process once per test class set-up, in a fixed order of three steps. First it sets
 * the java.io.tmpdir system property. Next it writes the app's cache dir into the JDK's kept copy.
 * Last it empties FileProvider's static root map, so the next provider lookup rebuilds its roots
 * from the current app's dirs.
 */
package com.bramerel.resize_crop_compress_convert_image;

import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import sun.misc.Unsafe;

/**
 * The part of Android's bind step that Robolectric leaves out: when ActivityThread binds the app it
 * points java.io.tmpdir at the app's cache dir, so File.createTempFile writes under the provider's
 * cache-path. Android's File reads that property on each call; the JDK reads it once and keeps it,
 * so the kept copy is pointed at the cache dir too. Each start on Android is also a new process, while
 * Robolectric keeps library classes from test to test, so FileProvider's roots of an earlier test's
 * dirs are dropped. Call before any screen starts.
 */
public final class AndroidHost {
    private AndroidHost() {
    }

    public static void bindApplication() throws ReflectiveOperationException {
        File cache = ApplicationProvider.getApplicationContext().getCacheDir();
        System.setProperty("java.io.tmpdir", cache.getPath());
        // The kept copy is a static field, so it is written through Unsafe at the field's static
        // base and offset rather than through Field.set.
        Field kept = Class.forName("java.io.File$TempDirectory").getDeclaredField("tmpdir");
        Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Unsafe unsafe = (Unsafe) theUnsafe.get(null);
        unsafe.putObject(unsafe.staticFieldBase(kept), unsafe.staticFieldOffset(kept), cache);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }
}
