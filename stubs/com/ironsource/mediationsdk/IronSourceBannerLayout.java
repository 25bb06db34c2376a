package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

/** Stand-in for the IronSource SDK, which no registry here serves: a banner, here a blank grey placeholder strip. */
public final class IronSourceBannerLayout extends FrameLayout {
    public boolean loaded;

    public IronSourceBannerLayout(Activity activity) {
        super(activity);
        setBackgroundColor(Color.LTGRAY);
        setMinimumHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
    }
}
