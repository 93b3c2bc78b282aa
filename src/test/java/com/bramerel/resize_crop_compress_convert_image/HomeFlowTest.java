/*
 * Every test that needs home goes through launchHome. It builds the launcher activity the manifest
 * names and waits in waitForStart until that activity starts MainActivity, then builds home from
 * that same intent. Picks are answered by calling onActivityResult with request code 1, the code
 * the card click uses. The host is bound before each test so files the screens make land in the
 * app's cache dir.
 */
package com.bramerel.resize_crop_compress_convert_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.test.core.app.ApplicationProvider;

import com.bramerel.resize_crop_compress_convert_image.presentation.screen.compress.CompressSettingActivity;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.gallery.ImagesActivity;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.main.MainActivity;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.resize.ResizeSettingActivity;
import com.example.demo.photocompressorimageresizer.screens.splash.SplashScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import state.AppState;

/** Launch (both splashes) and the home screen: banner by premium flag, cards, picked images, drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeFlowTest {
    /**
     * Read when the test instance is built; it is used only after bindApplication has run.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void bindApplication() throws Exception {
        AndroidHost.bindApplication();
    }

    /** Starts the manifest's launcher and returns the home screen it opens. */
    private MainActivity launchHome() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is looked up by name from the launch intent, so the test follows
        // whichever splash the manifest marks.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        Intent home = waitForStart();
        // The splash must finish itself once it has started home.
        assertTrue(splash.isFinishing());
        return Robolectric.buildActivity(MainActivity.class, home).setup().get();
    }

    /** Lets the main looper (and the billing client's threads) run until an activity is started. */
    private Intent waitForStart() throws InterruptedException {
        // Up to 50 rounds; each advances the looper clock 3 seconds so timed splash steps fire,
        // then sleeps 50 ms of real time for the billing threads. That allows up to 150 seconds of
        // looper time in all.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // Any screen other than MainActivity started first fails here.
                assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("home never opened");
    }

    @Test
    public void launchOpensHomeWithBannerForUnpaidUserOnly() throws Exception {
        MainActivity home = launchHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.bannerAd).getVisibility());

        // The second launch in the same test reads the stored flag, so the banner goes from
        // visible to gone.
        AppState.getInstance(app).preferences.edit().putBoolean("premium", true).commit();
        home = launchHome();
        assertTrue(AppState.getInstance(app).isPremium());
        assertEquals(View.GONE, home.findViewById(R.id.bannerAd).getVisibility());
    }

    @Test
    public void otherSplashStartedOnItsOwnReachesHome() throws Exception {
        // The splash from the other package is built directly, not through the launcher; it too
        // must start MainActivity and finish.
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        waitForStart();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cardsPickAnImageOrOpenTheGallery() throws Exception {
        MainActivity home = launchHome();
        ShadowActivity shadow = shadowOf(home);
        home.findViewById(R.id.compressCardView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        home.findViewById(R.id.myGalleriesCardView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ImagesActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedImageGoesToTheScreenOfTheCard() throws Exception {
        MainActivity home = launchHome();
        // This content Uri is never read, because home only forwards it as a string extra.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        int[] cards = {R.id.compressCardView, R.id.resizeCardView};
        Class<?>[] screens = {CompressSettingActivity.class, ResizeSettingActivity.class};
        for (int i = 0; i < cards.length; i++) {
            // Each card click records which screen the next pick result goes to. The pending pick
            // intent is drained before the result is delivered.
            home.findViewById(cards[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(home).getNextStartedActivityForResult();
            home.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(picked.toString(), next.getExtras().getString("image"));
        }

        // A result with no data shows the error toast instead of starting a screen.
        home.onActivityResult(1, Activity.RESULT_OK, new Intent());
        assertEquals(app.getString(R.string.error_notification), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cropOfAPickedNameWithoutADotGivesTheOutputNoExtension() throws Exception {
        // The picked name has no dot, so the crop output Uri ends in "_Crop." with an empty
        // extension.
        File picked = new File(app.getFilesDir(), "IMG1234");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MainActivity home = launchHome();
        home.findViewById(R.id.cropCardView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(home).getNextStartedActivityForResult();
        home.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The crop start is the second intent started for a result; the pick before it was already
        // drained.
        Intent crop = shadowOf(home).getNextStartedActivityForResult().intent;
        Uri output = crop.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        assertTrue(output.getLastPathSegment(), output.getLastPathSegment().endsWith("_Crop."));
    }

    @Test
    public void rotatingHomeKeepsTheAppsFilesAndLeavingTheAppClearsThem() throws Exception {
        // A file in the cache dir named the way crop outputs are.
        File cropOutput = new File(app.getCacheDir(), "1_Crop.jpg");
        assertTrue(cropOutput.createNewFile());
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate destroys and rebuilds home as a rotation does, and the file must survive it.
        home.recreate();
        assertTrue(cropOutput.exists());

        // Calling finish before pause, stop and destroy makes the destroy a real leave, which
        // deletes the file.
        home.get().finish();
        home.pause().stop().destroy();
        assertFalse(cropOutput.exists());
    }

    @Test
    public void toggleOpensAndClosesTheStartDrawer() throws Exception {
        MainActivity home = launchHome();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        View toggle = home.findViewById(R.id.toggleId);
        toggle.performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        toggle.performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    /** Runs the drawer's slide to its end; Robolectric draws nothing, so the scroll steps are driven here. */
    private static void settle(DrawerLayout drawer) {
        // Thirty steps of 50 ms give 1.5 seconds of clock, each followed by computeScroll to move
        // the drawer one step.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }
}
