/*
 * Completes a request started by AppOpenAdManager.loadAd. On success it caches the ad and stamps
 * its load time. On either outcome it clears loading, so a later loadAd call can start another
 * request.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public final class AppOpenLoadCallback
		extends AppOpenAd.AppOpenAdLoadCallback {
	public final AppOpenAdManager manager;
	
	public AppOpenLoadCallback(AppOpenAdManager manager) {
		this.manager = manager;
	}
	
	@Override
	public final void onAdLoaded(AppOpenAd appOpenAd) {
		AppOpenAdManager appOpenAdManager = manager;
        appOpenAdManager.appOpenAd = appOpenAd;
		appOpenAdManager.loading = false;
		// loadTime is in epoch milliseconds, the same unit loadAd uses for its four-hour age test.
		appOpenAdManager.loadTime = (new Date()).getTime();
		Log.d("AppOpenAdManager", "onAdLoaded.");
	}
	
	@Override
	public final void onAdFailedToLoad(LoadAdError loadAdError) {
		manager.loading = false;
		Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
	}
}
