/*
 * Ignores the finished task whether it succeeded or failed; the review-flow launch is given one.
 */
package app.ads;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class EmptyCompleteListener implements OnCompleteListener
{
    @Override
    public final void onComplete(Task task)
    {
	}
}
