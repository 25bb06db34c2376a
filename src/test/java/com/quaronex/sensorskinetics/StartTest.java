/*
 * Robolectric tests of app start-up. On a first launch the splash opens onboarding after 3.5 s and
 * finishes, and a later launch opens MainActivity instead. Onboarding pages through three texts
 * with its next button, and a click on the last page opens MainActivity.
 */
package com.quaronex.sensorskinetics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import app.ads.DataHolder;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The application's shadow records activities started from any activity, in order, so launches
     * from every screen land in one queue.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    /**
     * Takes the next recorded launch off the queue and gives its class name, or null when nothing
     * new was started.
     */
    private String nextStarted() {
        Intent intent = app.getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void splashOpensOnboardingOnFirstLaunchAndMainLater() {
        splash first = Robolectric.buildActivity(splash.class).setup().get();
        // 3400 ms is not yet enough; the extra 100 ms reaches 3500 ms, when onboarding starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3400));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(OnboardingActivity.class.getName(), nextStarted());
        assertTrue(first.isFinishing());

        // A second splash in the same test counts as a later launch, because the first one has
        // already run.
        Robolectric.buildActivity(splash.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void onboardingShowsThreePagesInOrderAndNextEndsInMain() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        DataHolder adapter = (DataHolder) activity.viewPager.getAdapter();
        int[] texts = {R.string.onboarding_welcome, R.string.onboarding_features, R.string.onboarding_why_choose};
        assertEquals(3, adapter.getCount());
        for (int i = 0; i < 3; i++) {
            // Each page the adapter builds is a TextView holding that page's string.
            TextView page = (TextView) adapter.instantiateItem(new FrameLayout(activity), i);
            assertEquals(activity.getString(texts[i]), page.getText().toString());
        }
        // Clicks on pages 0 and 1 only move the pager, to 1 and then 2, and start nothing.
        for (int i = 1; i < 3; i++) {
            activity.nextButton.performClick();
            assertEquals(i, activity.viewPager.getCurrentItem());
            assertNull(nextStarted());
        }
        // A click on the last page leaves onboarding for MainActivity.
        activity.nextButton.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(activity.isFinishing());
    }
}
