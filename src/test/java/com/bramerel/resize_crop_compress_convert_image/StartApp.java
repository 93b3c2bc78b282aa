/*
 * Prints the chain of screens the app shows at start instead of asserting anything. After binding
 * the host it takes the manifest's launch intent and builds each activity in turn from the intent
 * the previous one started. It stops when an activity starts nothing or after five screens. For
 * each screen it prints the class name and then walks the window's view tree for its visible
 * texts.
 */
package com.bramerel.resize_crop_compress_convert_image;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start: does the host's part as Android does it. Robolectric creates the Application named in the manifest;
 * this does the bind step Robolectric leaves out (see AndroidHost), launches the Activity the manifest marks
 * MAIN/LAUNCHER, lets the main looper run, and prints the class of each Activity that comes to the front with
 * the texts visible on it. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AndroidHost.bindApplication();
        android.app.Application app = ApplicationProvider.getApplicationContext();
        System.out.println("Application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // At most five screens, so a chain that keeps starting activities still ends.
        for (int i = 0; intent != null && i < 5; i++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Ten seconds of looper time lets timed steps such as a splash delay fire before the
            // next started intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            System.out.println("Activity: " + type.getName());
            printTexts(activity.getWindow().getDecorView());
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    private static void printTexts(View view) {
        // A view that is hidden or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views are not printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, so texts print in layout order, depth first.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
