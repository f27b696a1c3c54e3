/*
 * Loads and shows one rewarded video ad at a time for a Cocos2d-x activity through the Google
 * Mobile Ads SDK. loadAd and showAd post to the UI thread and call the NoGLThread variants. The
 * load, full-screen and reward callbacks built in the constructor update the shared isLoading flag
 * and held ad. The held ad is dropped as soon as show is called, so loadAd can start the next
 * request while the video is still on screen.
 */
package com.galnoza.NativeInterface.Ads.Admob.rewardedvideo;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.galnoza.NativeInterface.Ads.Admob.AdmobAds;

import org.cocos2dx.lib.Cocos2dxActivity;

public class RewardedVideoExecutor {
    private Cocos2dxActivity mActivity;
    private RewardedAd rewardedAd = null;

    /**
     * Public so the load listener can reset it; true between RewardedAd.load and either load
     * callback, which blocks overlapping requests.
     */
    public boolean isLoading = false;

    private String adUnitID;
    private RewardedVideoListener rewardedVideoListener;
    private RewardedVideoFullScreenContentCallback rewardedVideoFullScreenContentCallback;
    private RewardedVideoOnUserEarnedRewardListener rewardedVideoOnUserEarnedRewardListener;

    public RewardedVideoExecutor(Activity activity) {
        // The cast throws ClassCastException unless the activity is a Cocos2dxActivity, which the
        // callbacks need for runOnGLThread.
        mActivity = (Cocos2dxActivity)activity;

        // Read once here; every later load uses this stored value.
        adUnitID = AdmobAds.getRewardedVideoAdUnitID();
        rewardedVideoListener = new RewardedVideoListener(this);
        rewardedVideoFullScreenContentCallback = new RewardedVideoFullScreenContentCallback(this);
        rewardedVideoOnUserEarnedRewardListener = new RewardedVideoOnUserEarnedRewardListener(this);
    }

    private AdRequest buildRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Once show has been called this returns null or the info of a newer ad, because
     * showAdNoGLThread drops the shown ad.
     */
    public ResponseInfo getRewardedVideoResponseInfo() {
        if (rewardedAd != null) {
            return rewardedAd.getResponseInfo();
        }
        return null;
    }

    public void loadAd() {
        // Returns at once; the load itself runs later on the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadAdNoGLThread();
            }
        });
    }

    public void loadAdNoGLThread() {
        // Drops the call while a request is in flight or a loaded ad is still waiting to be shown.
        if (isLoading || isReady()) {
            return;
        }

        // Set before the SDK call so a repeated call cannot start a second request.
        isLoading = true;
        RewardedAd.load(mActivity, adUnitID, buildRequest(), rewardedVideoListener);
    }

    public void showAd() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAdNoGLThread();
            }
        });
    }

    public void showAdNoGLThread() {
        if (isReady() == false) {
            return;
        }

        // Attached before show so that full-screen events reach native code.
        rewardedAd.setFullScreenContentCallback(rewardedVideoFullScreenContentCallback);
        rewardedAd.show(mActivity, rewardedVideoOnUserEarnedRewardListener);
        // Lets loadAd fetch the next ad during playback instead of waiting for dismissal.
        rewardedAd = null;
    }

    public Cocos2dxActivity getActivity() {
        return mActivity;
    }

    public void setRewardedAd(RewardedAd _rewardedAd) {
        rewardedAd = _rewardedAd;
    }

    /**
     * True from onAdLoaded until the ad is shown or fails to show.
     */
    public boolean isReady() {
        return rewardedAd != null;
    }
}
