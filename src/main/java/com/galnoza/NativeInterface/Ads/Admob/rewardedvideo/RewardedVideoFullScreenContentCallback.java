/*
 * Keeps a reference to its executor only to reach the activity for GL-thread dispatch and to reset
 * the ad. Of its event methods, only onAdFailedToShowFullScreenContent changes executor state.
 * Each event method ends by queuing a static native call that carries either no argument or a JSON
 * string.
 */
package com.galnoza.NativeInterface.Ads.Admob.rewardedvideo;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forwards full-screen events to native code on the GL thread. Show failure clears the executor's
 * ad.
 */
public class RewardedVideoFullScreenContentCallback extends FullScreenContentCallback {
    private RewardedVideoExecutor executor;

    public RewardedVideoFullScreenContentCallback(RewardedVideoExecutor _executor) {
        executor = _executor;
    }

    public static native void nativeOnAdClicked();
    public static native void nativeOnAdDismissedFullScreenContent();
    public static native void nativeOnAdFailedToShowFullScreenContent(String info);
    public static native void nativeOnAdImpression();
    public static native void nativeOnAdShowedFullScreenContent();

    /**
     * Each event is posted rather than run, so native code sees it on the GL thread after this
     * method returns.
     */
    public void onAdClicked() {
        executor.getActivity().runOnGLThread(() -> nativeOnAdClicked());
    }

    public void onAdDismissedFullScreenContent() {
        // The executor dropped the shown ad at show, so what it holds now is one loaded during
        // play, and it stays.
        executor.getActivity().runOnGLThread(() -> nativeOnAdDismissedFullScreenContent());
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Leaves isReady false after a failed show.
        executor.setRewardedAd(null);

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
