package com.ironsource.mediationsdk;

import android.app.Activity;
import android.app.Dialog;

import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

/**
 * Stand-in for the IronSource SDK, which no registry here serves. No network: an interstitial "loads" at once as a blank full-screen placeholder, shown over
 * the resumed activity; closing it tells the listener, and the next one must be loaded again.
 */
public final class IronSource {
    public enum AD_UNIT { BANNER, INTERSTITIAL }

    private static Activity activity;
    private static LevelPlayInterstitialListener interstitialListener;
    private static boolean interstitialReady;

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        IronSource.activity = activity;
    }

    public static void onResume(Activity activity) {
        IronSource.activity = activity;
    }

    public static void onPause(Activity activity) {
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    /**
     * Ready at once, telling the listener before returning; IronSource loads asynchronously and
     * can fail.
     */
    public static void loadInterstitial() {
        interstitialReady = true;
        if (interstitialListener != null) {
            interstitialListener.onAdReady();
        }
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        if (!interstitialReady || activity == null) {
            return;
        }
        interstitialReady = false;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setOnDismissListener(d -> {
            if (interstitialListener != null) {
                interstitialListener.onAdClosed();
            }
        });
        dialog.show();
    }

    public static IronSourceBannerLayout createBanner(Activity activity) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        banner.loaded = true;
    }
}
