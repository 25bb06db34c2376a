package ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

/**
 * Base of the app's action bars. Also loads the IronSource banner into its container.
 */
public abstract class BaseActionBar {
    public abstract void setTitleText(CharSequence title);

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void destroy() {
    }

    /**
     * The container must be a ViewGroup, or the cast throws ClassCastException. The banner is
     * attached to it before loading starts.
     */
    public static void loadBanner(Activity activity, View bannerContainer) {
        IronSourceBannerLayout banner = IronSource.createBanner(activity);
        ((ViewGroup) bannerContainer).addView(banner);
        IronSource.loadBanner(banner);
    }
}
