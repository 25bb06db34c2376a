/*
 * Application class that shows a full-screen app open ad when the app comes back to the
 * foreground. Activity lifecycle callbacks record the most recently started activity, and process
 * lifecycle callbacks detect returns to the foreground. An AppOpenAdManager created in onCreate
 * holds the shared ad state: the loaded ad, its load time, and the loading and showing flags.
 * onStart either shows a fresh loaded ad over the recorded activity or starts a new load.
 */
package com.quaronex.sensorskinetics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Date;

import app.ads.AppOpenAdManager;
import app.ads.AppOpenFullScreenCallback;
import app.ads.CallbackDispatcher;

public class AppOpenManager
        extends Application
        implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    public AppOpenAdManager appOpenAdManager;
    public Activity currentActivity;
    public boolean isFirstLaunch = true;

    @Override
    public final void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        // Process-level onStart fires when the app as a whole moves to the foreground, not for
        // each activity start.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.appOpenAdManager = new AppOpenAdManager();
        AppOpenAdManager manager = this.appOpenAdManager;
        // Ad state is reset before the first load, which uses the application as context.
        manager.appOpenAd = null;
        manager.loading = false;
        manager.showing = false;
        manager.loadTime = 0L;
        this.appOpenAdManager.loadAd(this);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        // The first process start is the launch itself and is skipped, so ads appear only on later
        // returns to the foreground.
        if (this.isFirstLaunch) {
            this.isFirstLaunch = false;
            return;
        }
        AppOpenAdManager manager = this.appOpenAdManager;
        Activity activity = this.currentActivity;
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(manager, 0);
        // No second ad is shown while one is on screen.
        boolean isShowing = manager.showing;
        if (isShowing) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
        } else {
            // A loaded ad is only shown within four hours of loading
            if (manager.appOpenAd == null || new Date().getTime() - manager.loadTime >= 14400000) {
                // A missing or expired ad leads to a new load against the recorded activity
                // instead of a show.
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                manager.loadAd(activity);
            } else {
                Log.d("AppOpenAdManager", "Will show ad.");
                manager.appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(manager, callbackDispatcher, activity));
                // showing is set before the show call, so a foreground start during display is
                // refused and activity starts are no longer recorded.
                manager.showing = true;
                manager.appOpenAd.show(activity);
            }
        }
    }

    /**
     * The remaining activity and process callbacks are required by the interfaces and do nothing.
     */
    @Override
    public final void onActivityCreated(
            Activity activity,
            Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(
            Activity activity) {
    }

    @Override
    public final void onActivityPaused(
            Activity activity) {
    }

    @Override
    public final void onActivityResumed(
            Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(
            Activity activity,
            Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // While an ad is showing, activity starts are not recorded, so currentActivity stays on
        // the activity the ad was shown over.
        if (!this.appOpenAdManager.showing) {
            this.currentActivity = activity;
        }
    }

    @Override
    public final void onActivityStopped(
            Activity activity) {
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }
}
