package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import j.b0_2;

/**
 * Runs after the review-info request. On success it launches the review dialog. On failure it does
 * nothing.
 */
public final class ReviewFlowCompleteListener implements OnCompleteListener
{
    public final b0_2 flow;
    public final Activity activity;

    @Override
    public final void onComplete(Task task)
    {
        if (task.isSuccessful()) {
            h4.a_2 info = (h4.a_2) task.getResult();
            b0_2 reviewFlow = this.flow;
            reviewFlow.getClass();
            h4.b_2 reviewInfo = (h4.b_2) info;

            Task task_;
            // When reviewInfo.b is set, the dialog is skipped and an already completed task stands
            // in.
            if (reviewInfo.b) {
                task_ = Tasks.forResult(null);
            } else {
                // Launch the Play Core review dialog and wait for its result.
                Activity activity = this.activity;
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a);
                // Passes the caller's current system UI visibility to the wrapper activity.
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource source = new TaskCompletionSource();
                // The receiver posts to the flow's handler and completes source when the dialog
                // returns.
                intent.putExtra("result_receiver", new h4.c_2((Handler) reviewFlow.c, source));
                activity.startActivity(intent);
                task_ = source.getTask();
            }
            // The final result is ignored. The listener only consumes completion.
            task_.addOnCompleteListener(new EmptyCompleteListener());
        }
    }
    
    public ReviewFlowCompleteListener(b0_2 flow, Activity activity)
    {
        this.flow = flow;
        this.activity = activity;
    }
}
