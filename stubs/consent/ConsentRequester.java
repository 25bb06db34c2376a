package consent;

import android.content.SharedPreferences;

import java.util.concurrent.Executor;

/** Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves: runs consent requests on its executor and keeps the answers in its store. */
public final class ConsentRequester {
    public final Executor executor;
    public final SharedPreferences store;

    public ConsentRequester(Executor executor, SharedPreferences store) {
        this.executor = executor;
        this.store = store;
    }
}
