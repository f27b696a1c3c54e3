/*
 * Keeps at most one loaded rewarded interstitial ad for a Cocos2d-x activity and drives its load
 * and show through the Google Mobile Ads SDK. loadAd and showAd move to the UI thread and then
 * call the NoGLThread variants. The three callback objects built in the constructor share this
 * executor and update its isLoading flag and ad field as SDK events arrive. The ad field is the
 * readiness signal: it is set on load and stays set through display until the callbacks clear it
 * on load failure, dismissal or show failure, so no new load starts while an ad is held or on
 * screen.
 */
package com.galnoza.NativeInterface.Ads.Admob.rewardedInterstitial;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.galnoza.NativeInterface.Ads.Admob.AdmobAds;

import org.cocos2dx.lib.Cocos2dxActivity;

public class RewardedInterstitialExecutor {
    private Cocos2dxActivity mActivity;
    /**
     * Null means there is nothing to show, and isReady reports exactly this.
     */
    private RewardedInterstitialAd rewardedInterstitialAd = null;

    /**
     * Public so the load listener can reset it; true from the SDK load call until either load
     * callback runs, which blocks overlapping requests.
     */
    public boolean isLoading = false;

    private String adUnitID;
    private RewardedInterstitialListener rewardedInterstitialListener;
    private RewardedInterstitialFullScreenContentCallback rewardedInterstitialFullScreenContentCallback;
    private RewardedInterstitialOnUserEarnedRewardListener rewardedInterstitialOnUserEarnedRewardListener;

    public RewardedInterstitialExecutor(Activity activity) {
        // The cast throws ClassCastException unless the activity is a Cocos2dxActivity, whose
        // runOnGLThread the callbacks depend on.
        mActivity = (Cocos2dxActivity)activity;

        // Read once at construction; every later load uses this stored value.
        adUnitID = AdmobAds.getRewardedInterstitialAdUnitID();
        rewardedInterstitialListener = new RewardedInterstitialListener(this);
        rewardedInterstitialFullScreenContentCallback = new RewardedInterstitialFullScreenContentCallback(this);
        rewardedInterstitialOnUserEarnedRewardListener = new RewardedInterstitialOnUserEarnedRewardListener(this);
    }

    private AdRequest buildRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Null before the first successful load and after dismissal or a failure clears the ad.
     */
    public ResponseInfo getRewardedInterstitialResponseInfo() {
        if (rewardedInterstitialAd != null) {
            return rewardedInterstitialAd.getResponseInfo();
        }
        return null;
    }

    public void loadAd() {
        // Posts the work to the UI thread and returns at once, so the load starts later.
        mActivity.runOnUiThread(() -> loadAdNoGLThread());
    }

    public void loadAdNoGLThread() {
        // Calls during a request in flight, or while an ad is held, including while it is being
        // shown, are dropped and no native callback fires.
        if (isLoading || isReady()) {
            return;
        }

        // Set before the SDK call so a repeated call cannot start a second request.
        isLoading = true;
        RewardedInterstitialAd.load(mActivity, adUnitID, buildRequest(), rewardedInterstitialListener);
    }

    public void showAd() {
        mActivity.runOnUiThread(() -> showAdNoGLThread());
    }

    public void showAdNoGLThread() {
        if (isReady() == false) {
            return;
        }

        // Attached before show so that show, impression, click and dismissal events reach native
        // code.
        rewardedInterstitialAd.setFullScreenContentCallback(rewardedInterstitialFullScreenContentCallback);
        rewardedInterstitialAd.show(mActivity, rewardedInterstitialOnUserEarnedRewardListener);
    }

    public Cocos2dxActivity getActivity() {
        return mActivity;
    }

    public void setRewardedInterstitialAd(RewardedInterstitialAd _rewardedInterstitialAd) {
        rewardedInterstitialAd = _rewardedInterstitialAd;
    }

    public boolean isReady() {
        return rewardedInterstitialAd != null;
    }
}
