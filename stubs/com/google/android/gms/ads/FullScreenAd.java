package com.google.android.gms.ads;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Part of the Google Mobile Ads stand-in: what the full-screen ad kinds share. An ad shows once;
 * showing reports to its callback on the main thread, and showing it again reports a failure.
 */
public abstract class FullScreenAd {
    public static final int ERROR_CODE_AD_REUSED = 1;

    private final RewardItem reward;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback callback;
    private boolean shown;

    protected FullScreenAd(String adUnitId) {
        this.reward = AdServer.REWARDS.get(adUnitId);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        final FullScreenContentCallback callback = this.callback;
        if (shown) {
            AdServer.post(() -> callback.onAdFailedToShowFullScreenContent(
                    new AdError(ERROR_CODE_AD_REUSED, "The ad has already been shown.")));
            return;
        }
        shown = true;
        // Plays shown, impression, reward and dismissal in one main-looper turn, without waiting
        // for a user to close the ad as a real one does.
        AdServer.post(() -> {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            if (listener != null) {
                listener.onUserEarnedReward(reward);
            }
            callback.onAdDismissedFullScreenContent();
        });
    }
}
