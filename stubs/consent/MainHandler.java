package consent;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves: the main thread's handler. */
public final class MainHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
