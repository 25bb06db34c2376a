/*
 * Runnable that leaves the splash activity. It starts the main screen when onboardingShown is true
 * and the onboarding otherwise, then finishes the splash so Back does not return to it.
 */
package runners;

import android.content.Intent;

import com.quaronex.sensorskinetics.MainActivity;
import com.quaronex.sensorskinetics.OnboardingActivity;
import com.quaronex.sensorskinetics.splash;

/**
 * Leaves the splash screen: the onboarding on a first launch, the main screen later.
 */
public final class SplashDelayTask implements Runnable {
    public final splash activity;
    public final boolean onboardingShown;
    public final int kind;

    public SplashDelayTask(splash activity, boolean onboardingShown, int kind) {
        this.activity = activity;
        this.onboardingShown = onboardingShown;
        this.kind = kind;
    }

    @Override
    public void run() {
        Class<?> next = onboardingShown ? MainActivity.class : OnboardingActivity.class;
        activity.startActivity(new Intent(activity, next));
        activity.finish();
    }
}
