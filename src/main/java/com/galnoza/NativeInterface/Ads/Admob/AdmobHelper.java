/*
 * Static facade over four ad executors (banner, interstitial, rewarded video, rewarded
 * interstitial) that the game calls to load, show and query ads. doOnCreate stores the activity
 * and calls initExecutors. That method creates all four executors once
 * ActivityManager.mobileAdsInited is true, and until then it checks again every 10 seconds on the
 * main looper. Before the executors exist, and after doOnDestroy clears them, each query returns
 * false and each load or show call returns without effect. Load calls are skipped when an executor
 * is already ready, and show calls go through only when it is ready.
 */
package com.galnoza.NativeInterface.Ads.Admob;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.galnoza.NativeInterface.ActivityManager;
import com.galnoza.NativeInterface.Ads.Admob.banner.BannerExecutor;
import com.galnoza.NativeInterface.Ads.Admob.interstitial.InterstitialExecutor;
import com.galnoza.NativeInterface.Ads.Admob.rewardedInterstitial.RewardedInterstitialExecutor;
import com.galnoza.NativeInterface.Ads.Admob.rewardedvideo.RewardedVideoExecutor;

import java.util.concurrent.TimeUnit;

public class AdmobHelper {
    /**
     * Set by doOnCreate and read by initExecutors and its delayed retries, so doOnCreate must run
     * before any executor is created.
     */
    private static Activity mActivity;

    /**
     * Null until initExecutors creates it and null again after doOnDestroy. Every public method
     * checks for null before using an executor.
     */
    private static InterstitialExecutor interstitialExecutor;
    private static RewardedInterstitialExecutor rewardedInterstitialExecutor;

    private static RewardedVideoExecutor rewardVideoExecutor;
    private static BannerExecutor bannerExecutor;

    public static void doOnCreate(Activity pActivity){
        mActivity = pActivity;

        initExecutors();
    }

    public static void doOnRestart(Activity pActivity){

    }

    public static void doOnStart(Activity pActivity){

    }

    public static void doOnResume(Activity pActivity){

    }

    public static void doOnPause(Activity pActivity){

    }

    public static void doOnStop(Activity pActivity){

    }

    /**
     * Only the banner is told to remove its ad before it is dropped. The other executors are
     * simply released.
     */
    public static void doOnDestroy(Activity pActivity){
        if(interstitialExecutor!=null){
            interstitialExecutor = null;
        }

        if(bannerExecutor!=null){
            bannerExecutor.removeAd();
            bannerExecutor = null;
        }

        if(rewardVideoExecutor!=null){
            rewardVideoExecutor = null;
        }

        if(rewardedInterstitialExecutor!=null){
            rewardedInterstitialExecutor = null;
        }
    }

    public static void doOnBackPressed(Activity pActivity){

    }

    /**
     * Example: if MobileAds finishes 25 seconds after this call, the checks at 10 and 20 seconds
     * fail and reschedule, and the check at 30 seconds creates all four executors.
     */
    public static void initExecutors(){
        if(!ActivityManager.mobileAdsInited){
            // Retry every 10 seconds until MobileAds has finished initializing
            long delayMillis = TimeUnit.SECONDS.toMillis(10);
            // The Handler is bound to the activity's main looper, so the retry and the executor
            // creation run on the main thread whatever thread called this method.
            final Handler handler = new Handler(mActivity.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(ActivityManager.mobileAdsInited){
                        bannerExecutor = new BannerExecutor(mActivity);
                        interstitialExecutor = new InterstitialExecutor(mActivity);
                        rewardVideoExecutor = new RewardedVideoExecutor(mActivity);
                        rewardedInterstitialExecutor =  new RewardedInterstitialExecutor(mActivity);
                    }
                    else{
                        // Recursing schedules another 10-second wait instead of blocking, so the
                        // main thread stays free between checks.
                        initExecutors();
                    }
                }
            },delayMillis);

        }
        else{
            bannerExecutor = new BannerExecutor(mActivity);
            interstitialExecutor = new InterstitialExecutor(mActivity);
            rewardVideoExecutor = new RewardedVideoExecutor(mActivity);
            rewardedInterstitialExecutor =  new RewardedInterstitialExecutor(mActivity);
        }

    }

    public static boolean isRewardedVideoReady(){
        if(rewardVideoExecutor==null){
            return false;
        }
        return rewardVideoExecutor.isReady();
    }

    /**
     * Reports the executor's bannerVisible field, which is separate from the bannerShow field that
     * setBannerVisible compares against.
     */
    public static boolean isBannerVisible(){
        if(bannerExecutor != null){
          return bannerExecutor.bannerVisible;
        }
        else
        {
            return false;
        }
    }

    public static void  setBannerVisible(boolean visible){
        if(bannerExecutor!=null){
            // Skips the call when the last requested state, bannerShow, already equals the
            // requested value. showBanner and hideBanner always call showAd.
            if(bannerExecutor.bannerShow!=visible){
                Log.d("AdmobHelper", "setBannerVisible");

                bannerExecutor.showAd(visible);
            }
        }
    }

    /**
     * The position value is passed to BannerExecutor unchanged and is ignored before the executors
     * exist.
     */
    public static void setBannerPosition(int pos){
            if(bannerExecutor!=null){
                Log.d("AdmobHelper", "setBannerAdPosition");

                bannerExecutor.setBannerPosition(pos);
            }
    }

    /**
     * The isReady check stops a second load from starting on an executor that already holds a
     * ready ad.
     */
    public static void loadRewardedVideoAd(){
        if(rewardVideoExecutor==null){
            return;
        }
        if(!rewardVideoExecutor.isReady()){
            Log.d("AdmobHelper", "loadRewardedVideoAd");

            rewardVideoExecutor.loadAd();
        }

    }

    public static void loadRewardedInterstitialAd(){
        if(rewardedInterstitialExecutor==null){
            return;
        }
        if(!rewardedInterstitialExecutor.isReady()){
            Log.d("AdmobHelper", "loadRewardedInterstitialAd");
            rewardedInterstitialExecutor.loadAd();
        }
    }

    public static void loadInterstitialAd(){
        if(interstitialExecutor==null){
            return;
        }
        if(!interstitialExecutor.isReady()){
            Log.d("AdmobHelper", "loadInterstitialAd");

            interstitialExecutor.loadAd();
        }
    }

    /**
     * Nothing is queued when the ad is not ready, so callers should load first and can check
     * isRewardedVideoReady.
     */
    public static void showRewardedVideoAd()
    {
        if(rewardVideoExecutor==null){
            return;
        }
        if(rewardVideoExecutor.isReady()){
            Log.d("AdmobHelper", "showRewardedVideoAd");

            rewardVideoExecutor.showAd();
        }

    }

    public static void showRewardedInterstitialAd(){
        if(rewardedInterstitialExecutor==null){
            return;
        }
        if(rewardedInterstitialExecutor.isReady()){
            Log.d("AdmobHelper", "showRewardedInterstitialAd");

            rewardedInterstitialExecutor.showAd();

        }
    }

    public static void showInterstitialAd()
    {
        if(interstitialExecutor==null){
            return;
        }
        if(interstitialExecutor.isReady()){
            Log.d("AdmobHelper", "showInterstitialAd");

            interstitialExecutor.showAd();
        }

    }

    /**
     * Unlike setBannerVisible, this calls showAd(true) even when bannerShow is already true.
     */
    public static void showBanner(){
        if(bannerExecutor!=null){
            Log.d("AdmobHelper", "showBanner");

            bannerExecutor.showAd(true);
        }
    }

    public static void hideBanner(){

        if(bannerExecutor!=null){
            Log.d("AdmobHelper", "hideBanner");
            bannerExecutor.showAd(false);
        }
    }
    

}
