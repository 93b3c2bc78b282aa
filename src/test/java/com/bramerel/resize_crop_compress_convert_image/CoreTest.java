/*
 * Checks the application start and the ad caches it fills. The premium flag is written straight
 * into AppState's preferences under "premium", then read back through the application's injected
 * appSharePref and through AppState. AdUtils' interstitial and rewarded caches are counted after
 * the looper runs the queued loads. InterstitialHelper.showAndRun is checked for when its action
 * runs: after an ad closes, or at once.
 */
package com.bramerel.resize_crop_compress_convert_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ads.AdUtils;
import interstitial.InterstitialHelper;
import state.AppState;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    /**
     * The manifest's application, typed as MyApplication so that appSharePref can be read.
     */
    private MyApplication app;

    @Before
    public void setUp() throws Exception {
        AndroidHost.bindApplication();
        app = ApplicationProvider.getApplicationContext();
    }

    @After
    public void tearDown() {
        // The store and the static caches outlive a test here; the next app start must find both
        // as a new process would.
        setPremium(false);
        AdUtils.interstitialAds.clear();
        AdUtils.rewardedAds.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void setPremium(boolean premium) {
        // commit writes synchronously, so the flag is stored before the next step reads it.
        AppState.getInstance(app).preferences.edit().putBoolean("premium", premium).commit();
    }

    @Test
    public void nonPremiumStartInjectsTheFlagAndFillsTheAdCaches() {
        // The manifest's application started through AppComponent: the flag is injected and unset.
        assertNotNull(app.appSharePref);
        assertFalse(app.appSharePref.isPremium());
        // Idling lets the loads queued at start complete into the caches.
        idle();
        // Five preloads of each kind plus the single extra load.
        assertEquals(6, AdUtils.interstitialAds.size());
        assertEquals(6, AdUtils.rewardedAds.size());
    }

    @Test
    public void premiumStartSkipsTheAdSetUp() {
        // The caches filled by the first start are emptied and the flag set, then onCreate runs
        // again as a fresh start; with premium set, none of the six loads per kind happen.
        idle();
        AdUtils.interstitialAds.clear();
        AdUtils.rewardedAds.clear();
        setPremium(true);
        app.onCreate();
        idle();
        assertTrue(app.appSharePref.isPremium());
        assertTrue(AppState.getInstance(app).isVip());
        assertTrue(AppState.getInstance(app).isAdFree());
        assertEquals(0, AdUtils.interstitialAds.size());
        assertEquals(0, AdUtils.rewardedAds.size());
    }

    @Test
    public void showInterstitialShowsTheNewestCachedAdAndReplacesIt() {
        idle();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // peek returns the newest ad, the one that show takes.
        InterstitialAd newest = AdUtils.interstitialAds.peek();
        assertTrue(AdUtils.showInterstitial(activity));
        assertFalse(AdUtils.interstitialAds.contains(newest));
        // After showing, six drops to five, and one idle brings a replacement load back to six.
        assertEquals(5, AdUtils.interstitialAds.size());
        idle();
        assertEquals(6, AdUtils.interstitialAds.size());

        AdUtils.interstitialAds.clear();
        // With an empty cache there is nothing to show, so the call reports false.
        assertFalse(AdUtils.showInterstitialAd(activity));
    }

    @Test
    public void showAndRunRunsTheActionOnlyAfterTheAdIsClosed() {
        idle();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> runs = new ArrayList<>();
        // The action waits for the ad's close, which arrives only once the looper runs.
        InterstitialHelper.showAndRun(activity, () -> runs.add("run"));
        assertTrue(runs.isEmpty());
        idle();
        assertEquals(1, runs.size());
    }

    @Test
    public void showAndRunRunsAtOnceForPremiumOrWithNoCachedAd() {
        idle();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> runs = new ArrayList<>();
        // When premium, the action runs at once and the cache keeps the same head object.
        setPremium(true);
        InterstitialAd newest = AdUtils.interstitialAds.peek();
        InterstitialHelper.showAndRun(activity, () -> runs.add("premium"));
        assertEquals(1, runs.size());
        assertSame(newest, AdUtils.interstitialAds.peek());

        setPremium(false);
        // With premium off but nothing cached, the action also runs at once.
        AdUtils.interstitialAds.clear();
        InterstitialHelper.showAndRun(activity, () -> runs.add("empty"));
        assertEquals(2, runs.size());
    }
}
