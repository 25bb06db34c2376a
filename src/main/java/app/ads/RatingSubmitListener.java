package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.emoji2.text.t_2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import j.b0_2;

import java.util.HashMap;
import java.util.Locale;

/**
 * Submit handler for the rating dialog. It closes the dialog, then starts the in-app review for
 * four or more stars, or shows a thank-you toast otherwise.
 */
public final class RatingSubmitListener implements View.OnClickListener
{
    public final Dialog dialog;
    public final Activity activity;
    public final RatingBar ratingBar;
    public final b4.e_2 helper;

    @Override
    public final void onClick(View view)
    {
        b4.e_2 helper = this.helper;
        RatingBar ratingBar = this.ratingBar;
        Activity context = this.activity;
        Dialog dialog = this.dialog;
        helper.getClass();

        float rating = ratingBar.getRating();
        // Dismissal is skipped when the activity is null, finishing or destroyed.
        if (context != null && !context.isFinishing() && !context.isDestroyed()) {
            dialog.dismiss();
        }

        // The threshold is inclusive, so exactly four stars opens the review flow.
        if (rating >= 4) {
            Context application = context.getApplicationContext();
            // Falls back to the activity itself when no application context is returned.
            if (application == null) {
                application = context;
            }

            h4.e_2 privateReviewManager = new h4.e_2(application);

            b0_2 reviewFlow = new b0_2(privateReviewManager);

            h4.e_2 r = (h4.e_2) reviewFlow.b;
            t_2 s = h4.e_2.c;
            s.c("requestInAppReview (%s)", r.b);
            Task forException;
            // With r.a null, the flow ends in a failed task carrying code -1 instead of opening a
            // review.
            if (r.a == null) {
                Object[] noArgs = new Object[0];
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e("PlayCore", t_2.d(s.b, "Play Store app is either not installed or not the official version", noArgs));
                }
                Locale locale = Locale.getDefault();
                Object[] formatArgs = new Object[2];
                Integer valueOf = -1;
                formatArgs[0] = valueOf;
                HashMap hashMap = j4.a_2.a;
                String description;
                if (!hashMap.containsKey(valueOf)) {
                    description = "";
                } else {
                    // The description comes from j4.a_2.a, with a documentation anchor taken from
                    // j4.a_2.b for the same code.
                    description = ((String) hashMap.get(valueOf)) + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" + ((String) j4.a_2.b.get(valueOf)) + ")";
                }
                formatArgs[1] = description;
                String format = String.format(locale, "Review Error(%d): %s", formatArgs);
                Status status = new Status(-1, format, null, null);
                o2.j_2 exception = new o2.j_2(status);
                forException = Tasks.forException(exception);
            } else {
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                i4.k_2 c = r.a;
                i4.i_2 reviewRequest = new i4.i_2(r, taskCompletionSource, taskCompletionSource, 2);
                // The pending task is registered under lock c.f together with an i4.g_2 completion
                // listener.
                synchronized (c.f) {
                    c.e.add(taskCompletionSource);
                    taskCompletionSource.getTask().addOnCompleteListener(new i4.g_2(c, taskCompletionSource));
                }
                synchronized (c.f) {
                    // A count above zero only logs that a connection exists. The connect request
                    // is posted either way.
                    if (c.k.getAndIncrement() > 0) {
                        t_2 logger = c.b;
                        Object[] logArgs = new Object[0];
                        logger.getClass();
                        if (Log.isLoggable("PlayCore", 3)) {
                            Log.d("PlayCore", t_2.d(logger.b, "Already connected to the service.", logArgs));
                        }
                    }
                }
                i4.i_2 connectRequest = new i4.i_2(c, taskCompletionSource, reviewRequest, 0);
                Handler handler = c.a();
                // The connect request runs on c's handler. The returned task completes when the
                // review request answers.
                handler.post(connectRequest);
                forException = taskCompletionSource.getTask();
            }
            // Both branches yield a task, so this listener receives success and failure alike.
            forException.addOnCompleteListener(new ReviewFlowCompleteListener(reviewFlow, context));
        } else {
            Toast.makeText(context, "Thank you for your feedback!", 1).show();
        }
    }

    public RatingSubmitListener(b4.e_2 e, RatingBar ratingBar, Activity activity, Dialog dialog)
    {
        helper = e;
        this.ratingBar = ratingBar;
        this.activity = activity;
        this.dialog = dialog;
    }
}
