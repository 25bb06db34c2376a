package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * Holds one cached app-open ad with loading and showing flags. The callbacks write these fields
 * directly.
 */
public final class AppOpenAdManager {
	public AppOpenAd appOpenAd;
	public boolean loading;
	public boolean showing;
	public long loadTime;
	
	public final void loadAd(Context context) {
		// loading blocks overlapping requests. Only the load callbacks clear it.
		if (!loading) {
            AppOpenAd queryInfo = appOpenAd;
			// Load when nothing is cached or the cached ad is at least four hours old.
			if (queryInfo == null || (new Date()).getTime() - loadTime >= 14400000L) {
				loading = true;
                AppOpenAd.load(context, "YOUR_AD_UNIT_ID", new AdRequest.Builder().build(), new AppOpenLoadCallback(this));
			}
		}
	}
}
