/*
 * Moves the onboarding pager one page forward on each click. Once past the last page, it opens the
 * main screen and closes the onboarding.
 */
package com.google.android.material.datepicker;

import android.content.Intent;
import android.view.View;

import com.quaronex.sensorskinetics.MainActivity;
import com.quaronex.sensorskinetics.OnboardingActivity;

/**
 * The onboarding's Next button: the next page while there is one, then the main screen.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final OnboardingActivity activity;
    public final int kind;

    public IndexedClickListener(OnboardingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        int next = activity.viewPager.getCurrentItem() + 1;
        // With three layouts, a click on page 2 gives next 3, which is not below 3, so the main
        // screen opens instead.
        if (next < activity.layoutIds.length) {
            activity.viewPager.setCurrentItem(next);
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }
}
