package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK, which no registry here serves: an error loading an ad. */
public final class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
