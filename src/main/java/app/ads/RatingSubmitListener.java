/*
 * Submit handler for a rating dialog. It reads the star value, closes the dialog while the
 * activity is alive, and branches on the rating. A high rating asks Play Core for a review flow
 * and hands the request to ReviewFlowCompleteListener, which launches the review. A lower rating
 * shows a thank-you toast.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import listeners.CommonListener;

public final class RatingSubmitListener implements View.OnClickListener
{
    public final Dialog dialog;
    public final Activity activity;
    public final RatingBar ratingBar;
    public final CommonListener helper;

    @Override
    public final void onClick(View view)
    {
        RatingBar ratingBar = this.ratingBar;
        Activity context = this.activity;
        Dialog dialog = this.dialog;

        float rating = ratingBar.getRating();
        if (context != null && !context.isFinishing() && !context.isDestroyed()) {
            dialog.dismiss();
        }

        // A rating of 4.0 or more, such as 4.5 with half stars, takes the review path. A rating of
        // 3.5 gets the toast.
        if (rating >= 4) {
            // ReviewManager gets the application context, or the activity when that is null. The
            // activity itself still goes to the listener, because launchReviewFlow takes an
            // Activity.
            Context application = context.getApplicationContext();
            if (application == null) {
                application = context;
            }

            ReviewManager reviewManager = ReviewManagerFactory.create(application);
            // Without the Play Store the task fails (code -1) instead of opening a review.
            Task request = reviewManager.requestReviewFlow();
            // This listener receives success and failure alike.
            request.addOnCompleteListener(new ReviewFlowCompleteListener(reviewManager, context));
        } else {
            Toast.makeText(context, "Thank you for your feedback!", Toast.LENGTH_LONG).show();
        }
    }

    public RatingSubmitListener(CommonListener helper, RatingBar ratingBar, Activity activity, Dialog dialog)
    {
        this.helper = helper;
        this.ratingBar = ratingBar;
        this.activity = activity;
        this.dialog = dialog;
    }
}
