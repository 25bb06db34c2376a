package b3;

import android.app.Activity;
import android.view.View;

/** Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves: the form's presenter: the activity it is shown over, and the view it shows. */
public final class r_2 {
    public Activity a;
    public View view;
}
