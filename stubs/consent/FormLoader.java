package consent;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves: builds a
 * form locally and hands it to the listener on the main thread. Building it locally cannot fail,
 * so the failure listener is never told.
 */
public final class FormLoader {
    private final Application application;
    private final SharedPreferences store;

    public FormLoader(Application application, SharedPreferences store) {
        this.application = application;
        this.store = store;
    }

    public void load(k4.d_2 listener, FailureListener failureListener) {
        MainHandler.handler.post(() -> listener.a(new b3.k_2(application, store)));
    }
}
