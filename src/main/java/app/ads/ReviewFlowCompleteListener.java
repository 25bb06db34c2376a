/*
 * Second step of the in-app review. When requestReviewFlow completes successfully, its ReviewInfo
 * is used to launch the review flow over the stored activity. A failed request stops here with no
 * further action.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public final class ReviewFlowCompleteListener implements OnCompleteListener
{
    public final ReviewManager flow;
    public final Activity activity;

    @Override
    public final void onComplete(Task task)
    {
        if (task.isSuccessful()) {
            // getResult is read only after isSuccessful, because it throws on a failed task.
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            // Launch the Play Core review dialog and wait for its result.
            Task launch = flow.launchReviewFlow(activity, reviewInfo);
            // EmptyCompleteListener ignores the launch result, so nothing else happens whether or
            // not a review appeared.
            launch.addOnCompleteListener(new EmptyCompleteListener());
        }
    }
    
    public ReviewFlowCompleteListener(ReviewManager flow, Activity activity)
    {
        this.flow = flow;
        this.activity = activity;
    }
}
