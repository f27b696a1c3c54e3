/*
 * Receives the outcome of a rewarded video load, stores it in the executor and tells native code
 * on the GL thread. Both outcomes clear isLoading, so loadAd works again afterwards.
 */
package com.galnoza.NativeInterface.Ads.Admob.rewardedvideo;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardedVideoListener extends RewardedAdLoadCallback {
    private RewardedVideoExecutor executor;

    RewardedVideoListener(RewardedVideoExecutor _executor) {
        executor = _executor;
    }

    public static native void nativeOnAdFailedToLoad(String info);
    public static native void nativeOnAdLoaded();

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Reset first so a new load can be requested; nothing here retries by itself.
        executor.isLoading = false;
        executor.setRewardedAd(null);

        String info;

        try {
            // Sends errorCode and errorMsg as JSON, or {} if encoding throws.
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
    public void onAdLoaded(RewardedAd loadedAd) {
        executor.isLoading = false;
        // Stored before native code is told, so an onAdLoaded handler that calls showAd finds the
        // ad ready.
        executor.setRewardedAd(loadedAd);
        executor.getActivity().runOnGLThread(() -> nativeOnAdLoaded());
    }
}
