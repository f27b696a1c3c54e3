/*
 * Receives the result of InterstitialAd.load for one InterstitialExecutor. It updates the
 * executor's loading flag and stored ad, then notifies native code on the GL thread. A failure is
 * reported as JSON with errorCode and errorMsg, or as "{}" if building that string throws.
 */
package com.galnoza.NativeInterface.Ads.Admob.interstitial;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialListener extends InterstitialAdLoadCallback {
    private InterstitialExecutor executor;

    InterstitialListener(InterstitialExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Clearing isLoading lets the next loadAd call retry after a failure.
        executor.isLoading = false;
        executor.setInterstitialAd(null);

        try {
            final String errorMsg = new JSONObject()
                    .put("errorCode", error.getCode())
                    .put("errorMsg", error.getMessage())
                    .toString();
            executor.getActivity().runOnGLThread(() -> nativeOnAdFailedToLoad(errorMsg));

        } catch (JSONException e) {
            executor.getActivity().runOnGLThread(() -> nativeOnAdFailedToLoad("{}"));
        }
    }
    public static native void nativeOnAdFailedToLoad(String errorMessage);

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        executor.isLoading = false;
        // The ad is stored before the native notification is posted, so isReady is already true
        // when nativeOnAdLoaded runs.
        executor.setInterstitialAd(interstitialAd);

        executor.getActivity().runOnGLThread(InterstitialListener::nativeOnAdLoaded);
    }

    public static native void nativeOnAdLoaded();
}
