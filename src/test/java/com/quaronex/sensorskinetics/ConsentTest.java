/*
 * Robolectric tests of the consent flow on the main screen. start builds MainActivity, waits for
 * an empty task on the consent executor, then idles the main looper so each test sees the finished
 * consent request. forms picks out the showing dialogs whose content view holds the consent form
 * view. The stored consent status is read from the requester's SharedPreferences.
 */
package com.quaronex.sensorskinetics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ads.ConsentDialogHandler;
import consent.ConsentFormManager;
import consent.ConsentGraph;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    private MainActivity start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ExecutorService) ConsentGraph.of(activity).executorProvider.get()).submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<Dialog> forms() {
        List<Dialog> forms = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing whose content's first child is the form view count, so
            // dismissed forms are skipped.
            if (dialog.isShowing() && dialog.findViewById(android.R.id.content) instanceof ViewGroup
                    && ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0) instanceof b3.o_2) {
                forms.add(dialog);
            }
        }
        return forms;
    }

    private static SharedPreferences store(MainActivity activity) {
        return activity.umpManager.requester.store;
    }

    @Test
    public void firstStartShowsTheFormUntilAnswered() throws Exception {
        MainActivity activity = start();
        // Status 2 after the first start goes with a shown form; answering the form changes it to
        // 3, and a later start shows none.
        assertEquals(2, store(activity).getInt("consent_status", 0));
        Dialog form = forms().get(0);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, form.getWindow().getAttributes().width);
        ViewGroup view = (ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(View.VISIBLE, view.getVisibility());

        // Clicking the form view's first child dismisses the form and stores status 3.
        view.getChildAt(0).performClick();
        assertFalse(form.isShowing());
        assertEquals(3, store(activity).getInt("consent_status", 0));

        start();
        assertTrue(forms().isEmpty());
    }

    @Test
    public void aFormIsShownOnceThenAFreshOneIsLoaded() throws Exception {
        MainActivity activity = start();
        b3.k_2 form = new b3.k_2(activity.getApplication(), store(activity));
        ConsentDialogHandler handler = new ConsentDialogHandler(activity);
        // The first call shows the form's dialog; a second call with the same form yields one more
        // showing form after idling.
        handler.a(form);
        assertTrue(form.f.isShowing());
        int shown = forms().size();
        handler.a(form);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown + 1, forms().size());
    }

    @Test
    public void nothingIsShownUnlessRequestedAndRequired() throws Exception {
        MainActivity activity = start();
        ConsentDialogHandler handler = new ConsentDialogHandler(activity);
        // No dialog is created while requested is false, nor when requested is true but the stored
        // status is 1.
        activity.umpManager.requested = false;
        b3.k_2 form = new b3.k_2(activity.getApplication(), store(activity));
        handler.a(form);
        assertNull(form.f);

        activity.umpManager.requested = true;
        store(activity).edit().putInt("consent_status", 1).commit();
        handler.a(form);
        assertNull(form.f);
    }

    @Test
    public void showConsentFormNeedsTheMainThreadAndACachedConfig() throws Exception {
        MainActivity activity = start();
        // Calling showConsentForm off the main thread fails with the message checked below, which
        // the FutureTask wraps in an ExecutionException.
        FutureTask<Void> offMain = new FutureTask<>(activity::showConsentForm, null);
        new Thread(offMain).start();
        try {
            offMain.get();
            throw new AssertionError("no exception off the main thread");
        } catch (java.util.concurrent.ExecutionException e) {
            assertEquals("Method must be call on main thread.", e.getCause().getMessage());
        }

        ((ConsentFormManager) ConsentGraph.of(activity).formLoaderProvider.get()).formConfigRef.set(null);
        // With the cached form config cleared, showConsentForm adds no showing form.
        int shown = forms().size();
        activity.showConsentForm();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, forms().size());
    }
}
