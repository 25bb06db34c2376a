/*
 * Receives a loaded consent form from the consent flow and presents it over MainActivity. The form
 * can be shown once, enforced by a compare-and-set. A second attempt, or a dialog without a
 * window, builds a FormException and calls onConsentFormNotShown on the activity instead. Reaching
 * the show step off the main thread throws IllegalStateException.
 */
package app.ads;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Window;

import androidx.core.view.WindowCompat;

import b3.n_2;
import b3.o_2;
import b3.r_2;
import consent.ConsentInfo;
import consent.FormException;

import com.quaronex.sensorskinetics.MainActivity;

/**
 * Consent-form callback. It shows the loaded form in a full-screen dialog when requested is true and the
 * stored status equals 2.
 */
public final class ConsentDialogHandler implements k4.d_2
{
	public final MainActivity activity;

	@Override
	public final void a(b3.k_2 consentForm)
	{
        ConsentInfo consentInformation = this.activity.umpManager;
        boolean canRequestAds;

        synchronized (consentInformation.lock)
        {
            // Nothing is shown unless requested is true. It is read while holding consentInformation.lock.
            canRequestAds = consentInformation.requested;
        }

        if (canRequestAds)
        {
            // A missing consent_status key reads as 0, so in that case the form is not shown.
            boolean requiresConsent = consentInformation.requester.store.getInt("consent_status", 0) == 2;

            if (requiresConsent)
            {
                MainActivity context = this.activity;
                ConsentListenerHolder listener = new ConsentListenerHolder(this);

                // The thread check comes after both status tests, so a call off the main thread
                // with nothing to show returns without throwing.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    throw new IllegalStateException("Method must be call on main thread.");
                }

                // The compareAndSet on h succeeds only for the first caller. Later calls take the
                // error branch, whose message is chosen by l.
                if (!consentForm.h.compareAndSet(false, true)) {
                    new FormException(3, (true != consentForm.l ? "ConsentForm#show can only be invoked once." : "Privacy options form is being loading. Please try again later.")).toError();

                    this.activity.onConsentFormNotShown();
                } else {
                    o_2 webView = consentForm.g;

                    r_2 postTarget = webView.b;
                    n_2 objects = new n_2(postTarget, 0);
                    webView.a.post(objects);

                    b3.i_2 lifecycleCallbacks = new b3.i_2(consentForm, context);
                    // The registered callbacks object is also kept in k, so the form holds a
                    // handle to it after this method returns.
                    consentForm.a.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                    consentForm.k.set(lifecycleCallbacks);

                    consentForm.b.a = context;

                    Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                    dialog.setContentView(consentForm.g);
                    dialog.setCancelable(false);

                    Window window = dialog.getWindow();
                    // Without a window the dialog cannot be laid out, so the attempt is reported
                    // through a FormException and the activity is told the form was not shown.
                    if (window == null) {
                        new FormException(3, "Activity with null windows is passed in.").toError();

                        this.activity.onConsentFormNotShown();
                    } else {
                        // 16777216 is 0x01000000, the hardware-accelerated window flag. Passing it
                        // as both value and mask turns on only that bit.
                        int flagHardwareAccelerated = 16777216;
                        int maskHardwareAccelerated = 16777216;

                        // -1 is MATCH_PARENT for width and height. Together with the transparent
                        // ColorDrawable(0) and setDecorFitsSystemWindows(false), this lets the
                        // form's view cover the whole screen edge to edge.
                        window.setLayout(-1, -1);
                        window.setBackgroundDrawable(new ColorDrawable(0));
                        window.setFlags(flagHardwareAccelerated, maskHardwareAccelerated);

                        WindowCompat.setDecorFitsSystemWindows(window, false);

                        // The holder wrapping this handler is stored on the form only on the path
                        // that goes on to show the dialog.
                        consentForm.j.set(listener);

                        dialog.show();
                        // f keeps a reference to the shown dialog. g is then passed
                        // UMP_messagePresented with an empty second argument.
                        consentForm.f = dialog;

                        String messagePresented = "UMP_messagePresented";
                        String event = "";

                        consentForm.g.a(messagePresented, event);
                    }
                }
            }
        }

    }

	public ConsentDialogHandler(MainActivity activity)
	{
		this.activity = activity;
	}
}
