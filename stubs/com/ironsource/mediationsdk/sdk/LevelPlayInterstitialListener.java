package com.ironsource.mediationsdk.sdk;

/** Stand-in for the IronSource SDK, which no registry here serves: told when an interstitial is ready and when it closes. */
public interface LevelPlayInterstitialListener {
    void onAdReady();

    void onAdClosed();
}
