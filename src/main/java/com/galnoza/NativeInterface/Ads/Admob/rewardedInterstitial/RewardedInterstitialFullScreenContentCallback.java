/*
 * Relays full-screen events of the shown rewarded interstitial to native code, each queued onto
 * the Cocos2d-x GL thread through the executor's activity. Dismissal and show failure also clear
 * the executor's ad, which is what lets the next loadAd start a request.
 */
package com.galnoza.NativeInterface.Ads.Admob.rewardedInterstitial;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardedInterstitialFullScreenContentCallback extends FullScreenContentCallback {
    private RewardedInterstitialExecutor executor;
    public RewardedInterstitialFullScreenContentCallback(RewardedInterstitialExecutor _executor) {
        executor = _executor;
    }

    public static native void nativeOnAdClicked();
    public static native void nativeOnAdDismissedFullScreenContent();
    public static native void nativeOnAdFailedToShowFullScreenContent(String info);
    public static native void nativeOnAdImpression();
    public static native void nativeOnAdShowedFullScreenContent();

    public void onAdClicked() {
        executor.getActivity().runOnGLThread(() -> nativeOnAdClicked());
    }

    public void onAdDismissedFullScreenContent() {
        // Cleared before native code is told, so a native handler that calls loadAd on dismissal
        // finds isReady false and a new request starts.
        executor.setRewardedInterstitialAd(null);
        executor.getActivity().runOnGLThread(() -> nativeOnAdDismissedFullScreenContent());
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Cleared so the failed ad is not offered again and a fresh load can begin.
        executor.setRewardedInterstitialAd(null);

        String info;

        // For error code 1 with message m, native code gets a JSON object with errorCode 1 and
        // errorMsg m; if JSONException is thrown, it gets {} instead.
        try {
            info = new JSONObject()
                    .put("errorCode", adError.getCode())
                    .put("errorMsg", adError.getMessage())
                    .toString();

            executor.getActivity().runOnGLThread(() -> nativeOnAdFailedToShowFullScreenContent(info));
        } catch (JSONException ex) {
            executor.getActivity().runOnGLThread(() -> nativeOnAdFailedToShowFullScreenContent("{}"));
        }
    }

    public void onAdImpression() {
        executor.getActivity().runOnGLThread(() -> nativeOnAdImpression());
    }

    public void onAdShowedFullScreenContent() {
        executor.getActivity().runOnGLThread(() -> nativeOnAdShowedFullScreenContent());
    }
}
