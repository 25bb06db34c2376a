package consent;

import android.util.Log;

/** Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves: a consent error with its code. */
public final class FormException extends Exception {
    public final int code;

    public FormException(int code, String message) {
        super(message);
        this.code = code;
    }

    public void toError() {
        Log.w("UserMessagingPlatform", "Error " + code + ": " + getMessage());
    }
}
