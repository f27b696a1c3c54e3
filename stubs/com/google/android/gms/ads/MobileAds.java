package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for Google Mobile Ads' entry point: initialization completes on the main thread.
 */
public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The status holds no adapter states, unlike the SDK, which reports each adapter's state.
        AdServer.post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
