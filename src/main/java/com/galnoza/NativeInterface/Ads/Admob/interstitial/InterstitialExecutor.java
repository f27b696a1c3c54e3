/*
 * Loads and shows one AdMob interstitial at a time for a Cocos2d-x activity. The constructor
 * starts the first load. InterstitialListener then stores the loaded ad, or clears the loading
 * flag on failure. showAdNoGLThread attaches the full-screen callback, shows the ad and drops the
 * reference, so another ad must be loaded before the next show. loadAd and showAd post their work
 * to the UI thread, while the NoGLThread variants run on the caller's thread.
 */
package com.galnoza.NativeInterface.Ads.Admob.interstitial;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.galnoza.NativeInterface.Ads.Admob.AdmobAds;

import org.cocos2dx.lib.Cocos2dxActivity;

public class InterstitialExecutor {

    /**
     * Read once in the constructor, so a later change in AdmobAds does not reach this executor.
     */
    private String adUnitID;
    private Cocos2dxActivity mActivity;
    private InterstitialAd interstitialAd;
    private InterstitialListener listener;

    private InterstitialFullScreenContentCallback fullScreenContentCallback;
    /**
     * True from a request until InterstitialListener reports success or failure. The listener sets
     * it directly.
     */
    public boolean isLoading;

    public InterstitialExecutor(Activity activity){
        this.interstitialAd = null;
        this.isLoading = false;

        this.mActivity = (Cocos2dxActivity)activity;
        this.adUnitID = AdmobAds.getInterstitialAdUnitID();
        this.listener = new InterstitialListener(this);
        this.fullScreenContentCallback = new InterstitialFullScreenContentCallback(this);
        this.loadAdNoGLThread();
    }

    private AdRequest buildRequest(){
        return new AdRequest.Builder().build();
    }

    public void loadAdNoGLThread() {
        // Returns early while a request is pending or an ad is already held, so repeated calls
        // send at most one request.
        if (this.isLoading || this.interstitialAd != null) {
            return;
        }
        this.isLoading = true;
        InterstitialAd.load(mActivity, this.adUnitID, buildRequest(), this.listener);
    }

    public void showAdNoGLThread() {
        // Does nothing when no ad is loaded, and no callback fires in that case.
        if (this.interstitialAd != null) {
            this.interstitialAd.setFullScreenContentCallback(this.fullScreenContentCallback);
            this.interstitialAd.show(mActivity);
            // Cleared right after show because an interstitial is shown only once. isReady stays
            // false until a new load succeeds.
            this.interstitialAd = null;
        }
    }

    public Cocos2dxActivity getActivity() {
        return mActivity;
    }

    public String getAdUnitID() {
        return adUnitID;
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public boolean isReady(){
        return this.interstitialAd != null;
    }

    public void loadAd(){
        mActivity.runOnUiThread(()->{
            this.loadAdNoGLThread();
        });
    }

    public void setInterstitialAd(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    public void showAd(){
        mActivity.runOnUiThread(()->{
            this.showAdNoGLThread();
        });
    }
}
