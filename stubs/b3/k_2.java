package b3;

import android.app.Application;
import android.app.Dialog;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves: the consent form. Its view has one button that records the answer (consent_status 3,
 * obtained) and closes the form's dialog.
 */
public final class k_2 {
    public final Application a;
    public final r_2 b;
    public Dialog f;
    public final o_2 g;
    public final AtomicBoolean h = new AtomicBoolean();
    public final AtomicReference<Object> j = new AtomicReference<>();
    public final AtomicReference<i_2> k = new AtomicReference<>();
    public boolean l;

    public k_2(Application application, SharedPreferences store) {
        a = application;
        b = new r_2();
        g = new o_2(application, b, v -> {
            store.edit().putInt("consent_status", 3).apply();
            close();
        });
    }

    /** Closes the dialog and stops watching its activity. */
    public void close() {
        if (f != null) {
            f.dismiss();
        }
        i_2 callbacks = k.getAndSet(null);
        if (callbacks != null) {
            a.unregisterActivityLifecycleCallbacks(callbacks);
        }
    }
}
