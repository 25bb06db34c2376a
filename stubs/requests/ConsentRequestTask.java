package requests;

import android.app.Activity;
import android.content.SharedPreferences;

import consent.ConsentFormManager;
import consent.ConsentGraph;
import consent.ConsentRequester;
import consent.FailureListener;
import consent.FormConfig;
import consent.FormException;
import consent.FormLoader;
import consent.MainHandler;
import requestparams.RequestParameters;

/**
 * Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves. Decides the consent status locally, with no server: required (2) while the store holds no
 * answer (3, obtained). Stores it, caches a FormConfig, then loads a form for the listener.
 */
public final class ConsentRequestTask implements Runnable {
    private final ConsentRequester requester;
    private final Activity activity;
    private final k4.d_2 listener;
    private final FailureListener failureListener;

    public ConsentRequestTask(ConsentRequester requester, Activity activity, RequestParameters params,
            k4.d_2 listener, FailureListener failureListener) {
        this.requester = requester;
        this.activity = activity;
        this.listener = listener;
        this.failureListener = failureListener;
    }

    @Override
    public void run() {
        SharedPreferences store = requester.store;
        int status = store.getInt("consent_status", 0) == 3 ? 3 : 2;
        if (!store.edit().putInt("consent_status", status).commit()) {
            FormException error = new FormException(1, "The consent status could not be stored.");
            MainHandler.handler.post(() -> failureListener.onFailure(error));
            return;
        }
        ConsentFormManager formManager = (ConsentFormManager) ConsentGraph.of(activity).formLoaderProvider.get();
        formManager.formConfigRef.set(new FormConfig());
        new FormLoader(activity.getApplication(), store).load(listener, failureListener);
    }
}
