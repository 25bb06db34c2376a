/*
 * Robolectric tests of the app's ads. They cover the app-open ad kept by the application's
 * AppOpenAdManager, the IronSource interstitial and banner on the main screen, and
 * CallbackDispatcher, which routes callbacks by an integer kind. The tests drive the manager
 * through its public fields: appOpenAd, showing, loading and loadTime. They simulate a return to
 * the foreground by calling the application's onStart, then idle the main looper so queued loads
 * and callbacks finish before asserting.
 */
package com.quaronex.sensorskinetics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ads.AppOpenAdManager;
import app.ads.AppOpenFullScreenCallback;
import app.ads.CallbackDispatcher;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The Robolectric application is the app's AppOpenManager, so one ad manager is shared by
     * every activity in a test.
     */
    private final AppOpenManager app = (AppOpenManager) RuntimeEnvironment.getApplication();
    private final AppOpenAdManager manager = app.appOpenAdManager;

    private static void idle() {
        // Runs all tasks queued on the main looper; assertions on loaded or reloaded ads only hold
        // after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void returnToForeground() {
        app.onStart(ProcessLifecycleOwner.get());
    }

    @Test
    public void appOpenAdIsShownOnLaterReturnsWhileFresh() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        AppOpenAd first = manager.appOpenAd;
        assertNotNull(first);
        // With isFirstLaunch set, the first return to the foreground shows nothing and only the
        // second one shows the ad.
        app.isFirstLaunch = true;
        returnToForeground();
        assertFalse(manager.showing);

        returnToForeground();
        assertTrue(manager.showing);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertSame(activity, app.currentActivity);

        ad.dismiss();
        idle();
        assertFalse(manager.showing);
        // Dismissing the ad clears showing and loads a new ad, which the idle completes, so
        // loading is false again.
        assertNotSame(first, manager.appOpenAd);
        assertFalse(manager.loading);
    }

    @Test
    public void staleAdIsReloadedNotShown() {
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        app.isFirstLaunch = false;
        AppOpenAd stale = manager.appOpenAd;
        // Moving loadTime back four hours makes the cached ad stale, so the return starts a reload
        // instead of showing it.
        manager.loadTime -= 4 * 3600 * 1000L;
        returnToForeground();
        assertFalse(manager.showing);
        assertTrue(manager.loading);
        idle();
        assertNotSame(stale, manager.appOpenAd);
    }

    @Test
    public void failedShowClearsAndReloadsAndALoadInProgressBlocksAnother() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        manager.showing = true;
        new AppOpenFullScreenCallback(manager, new CallbackDispatcher(manager, 0), activity)
                .onAdFailedToShowFullScreenContent(new AdError("no window"));
        // A failed show drops the ad, clears showing and starts a reload at once.
        assertNull(manager.appOpenAd);
        assertFalse(manager.showing);
        assertTrue(manager.loading);
        manager.loadAd(activity);
        idle();
        assertNotNull(manager.appOpenAd);

        manager.appOpenAd = null;
        manager.loading = true;
        // With loading already true, loadAd starts nothing, so the ad is still null after idling.
        manager.loadAd(activity);
        idle();
        assertNull(manager.appOpenAd);
    }

    @Test
    public void interstitialsShowOnlyAtLevelsAndBannerFillsItsContainer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup container = activity.findViewById(R.id.bannerContainer);
        assertTrue(((IronSourceBannerLayout) container.getChildAt(0)).loaded);

        assertTrue(IronSource.isInterstitialReady());
        // Each click raises selectedRate by one. Going from 4 to 5 leaves the interstitial ready,
        // while going from 6 to 7 shows it and uses up the ready ad.
        activity.selectedRate = 4;
        activity.startButton.performClick();
        assertEquals(5, activity.selectedRate);
        assertTrue(IronSource.isInterstitialReady());

        activity.selectedRate = 6;
        activity.startButton.performClick();
        assertEquals(7, activity.selectedRate);
        assertFalse(IronSource.isInterstitialReady());
        // After the shown interstitial is dismissed and the looper idles, a new interstitial is
        // ready.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(IronSource.isInterstitialReady());
    }

    @Test
    public void callbackDispatcherRoutesByKind() throws Exception {
        File file = File.createTempFile("payload", ".bin");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        // Kind 0 with a File reads its bytes, three here; once the file is deleted, the read
        // throws FileNotFoundException.
        assertEquals(3, new CallbackDispatcher(file, 0).a().size());
        file.delete();
        assertThrows(FileNotFoundException.class, () -> new CallbackDispatcher(file, 0).a());

        w4.b_2 adManager = new w4.b_2();
        x4.f_2 ad = new x4.f_2();
        new CallbackDispatcher(new v4.b_2(ad, new u4.c_2("key"), adManager), 1).onAdLoaded();
        // Kind 1 with this wrapper puts the ad into adManager's map under "key".
        assertSame(ad, adManager.b.get("key"));

        int[] earned = {0};
        new CallbackDispatcher(new x4.k_2(() -> earned[0]++), 2).onUserEarnedReward(null);
        new CallbackDispatcher(new d5.e_2(() -> earned[0]++), 0).onUserEarnedReward(null);
        // Reward callbacks reach the given runnable through both kind 2 and kind 0, so the counter
        // ends at 2.
        assertEquals(2, earned[0]);
    }
}
