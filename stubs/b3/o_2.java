package b3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

/** Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves: the form's view, a plain full-screen view with one button; hidden until shown. */
public final class o_2 extends FrameLayout {
    public final Handler a = new Handler(Looper.getMainLooper());
    public final r_2 b;

    public o_2(Context context, r_2 presenter, View.OnClickListener onAnswer) {
        super(context);
        b = presenter;
        presenter.view = this;
        setVisibility(INVISIBLE);
        Button button = new Button(context);
        button.setText("Consent");
        button.setOnClickListener(onAnswer);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    /** Reports a form event. */
    public void a(String event, String args) {
        Log.d("UserMessagingPlatform", event + " " + args);
    }
}
