/*
 * Forwards the full-screen events of a shown interstitial to native code by posting each static
 * native method to the GL thread. InterstitialExecutor attaches it just before calling show. A
 * show failure is sent as JSON with errorCode and errorMsg, falling back to "{}" if building that
 * string throws. None of these callbacks starts a new load.
 */
package com.galnoza.NativeInterface.Ads.Admob.interstitial;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialFullScreenContentCallback extends FullScreenContentCallback {
    private InterstitialExecutor executor;
    public InterstitialFullScreenContentCallback(InterstitialExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        try {
            // Built on the callback thread and captured as a final local for the GL-thread lambda.
            final String errorMsg = new JSONObject()
                    .put("errorCode", error.getCode())
                    .put("errorMsg", error.getMessage())
                    .toString();
            executor.getActivity().runOnGLThread(() -> nativeOnAdFailedToShowFullScreenContent(errorMsg));

        } catch (JSONException e) {
            executor.getActivity().runOnGLThread(() -> nativeOnAdFailedToShowFullScreenContent("{}"));
        }
    }

    public static native void nativeOnAdFailedToShowFullScreenContent(String error);

    @Override
    public void onAdDismissedFullScreenContent() {
        // Dismissal is only reported to native code, because the executor already dropped its
        // reference to the ad at show time.
        executor.getActivity().runOnGLThread(InterstitialFullScreenContentCallback::nativeOnAdDismissedFullScreenContent);
    }

    public static native void nativeOnAdDismissedFullScreenContent();

    @Override
    public void onAdImpression() {
        executor.getActivity().runOnGLThread(InterstitialFullScreenContentCallback::nativeOnAdImpression);
    }

    public static native void nativeOnAdImpression();

    @Override
    public void onAdShowedFullScreenContent() {
        executor.getActivity().runOnGLThread(InterstitialFullScreenContentCallback::nativeOnAdShowedFullScreenContent);
    }

    public static native void nativeOnAdShowedFullScreenContent();

    @Override
    public void onAdClicked() {
        executor.getActivity().runOnGLThread(InterstitialFullScreenContentCallback::nativeOnAdClicked);
    }

    public static native void nativeOnAdClicked();
}
