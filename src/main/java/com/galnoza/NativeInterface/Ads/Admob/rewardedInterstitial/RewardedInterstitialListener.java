/*
 * Receives the outcome of a rewarded interstitial load, records it in the executor and reports it
 * to native code on the GL thread. Both outcomes clear isLoading, so a later loadAd can run again.
 */
package com.galnoza.NativeInterface.Ads.Admob.rewardedInterstitial;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardedInterstitialListener extends RewardedInterstitialAdLoadCallback {
    private RewardedInterstitialExecutor executor;

    RewardedInterstitialListener(RewardedInterstitialExecutor _executor) {
        executor = _executor;
    }

    public static native void nativeOnAdFailedToLoad(String info);
    public static native void nativeOnAdLoaded();

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Reset first so a new load can be requested; nothing here retries by itself.
        executor.isLoading = false;
        // Leaves isReady false after a failure.
        executor.setRewardedInterstitialAd(null);

        String info;

        // Uses the same shape as show failures: errorCode and errorMsg, or {} if encoding throws.
        try {
            info = new JSONObject()
                    .put("errorCode", loadAdError.getCode())
                    .put("errorMsg", loadAdError.getMessage())
                    .toString();

            executor.getActivity().runOnGLThread(() -> nativeOnAdFailedToLoad(info));
        } catch (JSONException ex) {
            executor.getActivity().runOnGLThread(() -> nativeOnAdFailedToLoad("{}"));
        }
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd loadedAd) {
        executor.isLoading = false;
        // Stored before native code is told, so an onAdLoaded handler that calls showAd finds
        // isReady true.
        executor.setRewardedInterstitialAd(loadedAd);
        executor.getActivity().runOnGLThread(() -> nativeOnAdLoaded());
    }
}
