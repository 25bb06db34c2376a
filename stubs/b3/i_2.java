package b3;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves: closes the form's dialog when the activity it is shown over is destroyed. */
public final class i_2 implements Application.ActivityLifecycleCallbacks {
    private final k_2 form;
    private final Activity activity;

    public i_2(k_2 form, Activity activity) {
        this.form = form;
        this.activity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed == activity) {
            form.close();
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle b) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle b) {
    }
}
