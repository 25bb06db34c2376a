package com.quaronex.sensorskinetics;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import consent.ConsentGraph;

import java.time.Duration;
import java.util.concurrent.ExecutorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as Android would (Robolectric is the host): the manifest's provider, then the
 * launcher activity, then each activity the app asks for, printing each screen until MainActivity
 * is up. Run it with: mvn -q test -Dtest=AppRun
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    @Test
    public void run() throws Exception {
        // The provider starts first, as on a real launch, so the androidx.startup initializers
        // have run before any activity is created.
        Robolectric.setupContentProvider(InitializationProvider.class);
        Activity activity = Robolectric.buildActivity(splash.class).setup().get();
        // Each pass prints one screen, then builds whatever activity it started. The loop ends
        // only once MainActivity is reached.
        while (true) {
            if (activity instanceof OnboardingActivity) {
                // A frame ends the pager's scroll.
                ((OnboardingActivity) activity).viewPager.computeScroll();
            }
            print("Screen " + activity.getClass().getSimpleName(), activity.getWindow());
            if (activity instanceof MainActivity) {
                // The consent request runs on its own executor; the rating prompt comes after 3 s.
                ((ExecutorService) ConsentGraph.of(activity).executorProvider.get()).submit(() -> { }).get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    print("Dialog", dialog.getWindow());
                }
                break;
            }
            if (activity instanceof OnboardingActivity) {
                // The user taps Next.
                activity.findViewById(R.id.btnNext).performClick();
            }
            // Moves the main looper on 3.5 s so that delayed tasks the screen posted run before
            // checking for a started activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
            // Reading the intent consumes it. Null means nothing was started, and the same screen
            // is printed again on the next pass.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                // The class comes from the intent's component. Passing the intent on keeps its
                // extras for the new activity.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
            }
        }
    }

    private static void print(String screen, Window window) {
        StringBuilder texts = new StringBuilder();
        collect(window.getDecorView(), texts);
        System.out.println(screen + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // Only TextViews with some area on screen and non-empty text are printed.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect()) && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
