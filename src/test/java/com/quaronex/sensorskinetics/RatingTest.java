/*
 * Robolectric tests of the rating prompt that MainActivity opens after three seconds. The prompt
 * is a dialog holding a rating bar, and the "hasShown" flag in the RatingDialogPrefs store keeps
 * it to one appearance. Submitting three stars closes it with a thank-you toast, while four stars
 * closes it and requests an in-app review. The last test drives ReviewFlowCompleteListener
 * directly with a failed task and then with a successful one.
 */
package com.quaronex.sensorskinetics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.RatingBar;

import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.ads.ReviewFlowCompleteListener;
import listeners.CommonListener;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a freshly resumed activity; its
     * delayed prompt waits on the main looper until a test advances the clock.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * The same store the prompt code writes to; tests hand it to showRatingDialog and read
     * "hasShown" back from it.
     */
    private final SharedPreferences prefs = activity.getSharedPreferences("RatingDialogPrefs", Context.MODE_PRIVATE);

    /**
     * Picks the rating dialog out of every dialog shown so far by the rating bar it contains, so
     * other dialogs are skipped; gives null when none has been shown.
     */
    private static Dialog ratingDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.ratingBar) != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Opens the dialog directly instead of waiting three seconds, submits the given stars, then
     * runs the work that is due now so the toast or review request has happened before the caller
     * checks.
     */
    private Dialog rate(float stars) {
        new CommonListener().showRatingDialog(activity, prefs);
        Dialog dialog = ratingDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        dialog.findViewById(R.id.submitButton).performClick();
        // idle() does not move the clock, so the activity's own three-second prompt stays pending.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * The review request is seen only through the "PlayCore" log tag, as a message containing
     * "requestInAppReview".
     */
    private static boolean reviewRequested() {
        return ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(log -> log.msg.contains("requestInAppReview"));
    }

    @Test
    public void promptAppearsAfterThreeSecondsOnlyOnce() {
        // At 2900 ms nothing is shown; the next 100 ms reaches exactly 3000 ms, when the dialog
        // appears and the flag is stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(ratingDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(ratingDialog().isShowing());
        assertTrue(prefs.getBoolean("hasShown", false));

        // Clears the shown-dialog list so that any dialog from the second activity would be found;
        // with "hasShown" already true, none appears even after 4 s.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(ratingDialog());
    }

    @Test
    public void underFourStarsThanksWithoutReview() {
        Dialog dialog = rate(3f);
        assertFalse(dialog.isShowing());
        assertEquals("Thank you for your feedback!", ShadowToast.getTextOfLatestToast());
        assertFalse(reviewRequested());
    }

    @Test
    public void fourStarsRequestTheReview() {
        Dialog dialog = rate(4f);
        assertFalse(dialog.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(reviewRequested());
    }

    @Test
    public void reviewLaunchesOnlyWhenTheRequestSucceeded() {
        ReviewFlowCompleteListener listener = new ReviewFlowCompleteListener(ReviewManagerFactory.create(activity), activity);
        // A failed task must start no activity.
        listener.onComplete(Tasks.forException(new Exception("no Play Store")));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // An empty immutable PendingIntent is enough to build the ReviewInfo that a successful
        // task carries.
        PendingIntent confirmation = PendingIntent.getActivity(activity, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        listener.onComplete(Tasks.forResult(ReviewInfo.zzc(confirmation, false)));
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Launching the review flow shows up as a start of Play Core's dialog wrapper activity.
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), started.getComponent().getClassName());
    }
}
