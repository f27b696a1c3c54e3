/*
 * Static bridge that passes the host activity's lifecycle callbacks and activity results on to the
 * ad, in-app purchase, device and analytics helpers, and keeps the activity for later calls.
 * onCreate must run first: it stores the activity that doInitNativeOnGameStart and rateApp use,
 * and it starts MobileAds initialization, whose completion callback sets mobileAdsInited.
 * AdmobHelper polls that flag before it creates its ad executors. rateApp asks the Play in-app
 * review API for a review flow on the UI thread.
 */
package com.galnoza.NativeInterface;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.galnoza.NativeInterface.Ads.Admob.AdmobHelper;
import com.galnoza.NativeInterface.Analytics.Firebase.FirebaseAnalyticsHelper;
import com.galnoza.NativeInterface.Device.DeviceHelper;
import com.galnoza.NativeInterface.IAP.IAPHelper;

public class ActivityManager {

    /**
     * Set only by onCreate. doInitNativeOnGameStart uses it without a null check, so onCreate must
     * come before it.
     */
    private static Activity mActivity;
    /**
     * Set to true by the MobileAds completion callback. AdmobHelper.initExecutors reads it to
     * choose between creating executors now and checking again 10 seconds later.
     */
    public static boolean mobileAdsInited;

    /**
     * Posts helper setup to the UI thread in the order device, ads, purchases.
     * AdmobHelper.doOnCreate stores the activity before it calls initExecutors.
     */
    public static void doInitNativeOnGameStart(){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DeviceHelper.doOnCreate(mActivity);
                AdmobHelper.doOnCreate(mActivity);
                IAPHelper.doOnCreate(mActivity);
            }
        });
    }

    /**
     * Stores the activity before anything else so later calls can see it. MobileAds initialization
     * runs asynchronously, so mobileAdsInited may still be false when this method returns.
     */
    public static void onCreate(Activity pActivity){
        mActivity = pActivity;

        //Initalize Admob
        MobileAds.initialize(pActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                mobileAdsInited = true;
            }
        });

        DeviceHelper.onCreate(pActivity);
        FirebaseAnalyticsHelper.doOnCreate(pActivity);
    }

    public static void onStart(Activity pActivity){
        AdmobHelper.doOnStart(pActivity);
        IAPHelper.doOnStart(pActivity);
    }

    public static void onRestart(Activity pActivity){
        AdmobHelper.doOnRestart(pActivity);
    }

    public static void onResume(Activity pActivity){
        AdmobHelper.doOnResume(pActivity);
        IAPHelper.doOnResume(pActivity);
    }
    public static void onPause(Activity pActivity){
        AdmobHelper.doOnPause(pActivity);
        IAPHelper.doOnPause(pActivity);
    }
    public static void onStop(Activity pActivity){
        AdmobHelper.doOnStop(pActivity);
    }
    /**
     * AdmobHelper removes the banner and drops all four ad executors here, so ad calls made
     * afterwards return without effect.
     */
    public static void onDestroy(Activity pActivity){
        AdmobHelper.doOnDestroy(pActivity);
        IAPHelper.doOnDestroy(pActivity);
    }
    /**
     * Activity results are passed only to IAPHelper.
     */
    public static void doOnActivityResult(int requestCode, int resultCode, Intent data)
    {
        IAPHelper.doOnActivityResult(requestCode,resultCode,data);
    }

    /**
     * Does nothing until onCreate has stored an activity. The review flow is launched only if the
     * ReviewInfo request succeeds. A failed request ends without any callback to the game.
     */
    public static void rateApp(){
        if(mActivity!=null){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final ReviewManager reviewManager = ReviewManagerFactory.create(mActivity);
                    Task<ReviewInfo> request = reviewManager.requestReviewFlow();
                    request.addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            // We can get the ReviewInfo object
                            ReviewInfo reviewInfo = task.getResult();
                            Task<Void> flow = reviewManager.launchReviewFlow(mActivity, reviewInfo);
                            flow.addOnCompleteListener(task1 -> {

                            });
                        }
                    });
                }
            });
        }

    }

    public static void leaderboard_reportScore(String leaderboard, long score) {

    }

    public static void leaderboard_showLeaderBoard() {

    }

}
