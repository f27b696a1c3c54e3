package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' load callback of the full-screen ad kinds.
 */
public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
