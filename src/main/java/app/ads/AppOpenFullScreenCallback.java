/*
 * Reacts to the full-screen lifecycle of an app open ad for an AppOpenAdManager. When the ad is
 * dismissed or fails to show, it clears the manager's cached ad and its showing flag, then asks
 * the manager to load a new one with the stored activity as context.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenFullScreenCallback
		extends FullScreenContentCallback {
	public final AppOpenAdManager manager;
	public final CallbackDispatcher dispatcher;
	public final Activity activity;
	
	public AppOpenFullScreenCallback(AppOpenAdManager appOpenAdManager, CallbackDispatcher dispatcher, Activity activity) {
		this.manager = appOpenAdManager;
		this.dispatcher = dispatcher;
		this.activity = activity;
	}
	
	@Override
    public final void onAdDismissedFullScreenContent() {
        AppOpenAdManager appOpenAdManager = manager;
        // Clearing the cached ad first matters: loadAd requests only when appOpenAd is null or at
        // least four hours old, so a used ad left in place would make the reload below do nothing.
        appOpenAdManager.appOpenAd = null;
        appOpenAdManager.showing = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        appOpenAdManager.loadAd(activity);
    }
	
	@Override
	public final void onAdFailedToShowFullScreenContent(AdError adError) {
		AppOpenAdManager appOpenAdManager = manager;
		appOpenAdManager.appOpenAd = null;
		appOpenAdManager.showing = false;
		// Same reset and reload as the dismissal path, so a failed show still starts a new load.
		Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
		appOpenAdManager.loadAd(activity);
	}
	
	@Override
	public final void onAdShowedFullScreenContent() {
		Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
	}
}
