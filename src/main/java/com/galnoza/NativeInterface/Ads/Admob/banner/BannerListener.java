/*
 * Relays AdMob banner events to native code by posting the matching static native method to the
 * Cocos2d-x GL thread through the executor's activity. A load failure is passed as a JSON string
 * with errorCode and errorMsg, or as "{}" if building that string throws. After a successful load,
 * it also shows the banner when auto-show is on and the banner is not already visible.
 */
package com.galnoza.NativeInterface.Ads.Admob.banner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import org.json.JSONException;
import org.json.JSONObject;

class BannerListener extends AdListener {
    private final BannerExecutor executor;

    BannerListener(BannerExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        try {
            // The message is built on the callback thread and captured as a final local for the
            // GL-thread lambda.
            final String errorMsg = new JSONObject()
                    .put("errorCode", error.getCode())
                    .put("errorMsg", error.getMessage())
                    .toString();
            executor.getActivity().runOnGLThread(() -> nativeOnAdFailedToLoad(errorMsg));

        } catch (JSONException e) {
            // This fallback still gives native code valid JSON text when building the object
            // throws.
            executor.getActivity().runOnGLThread(() -> nativeOnAdFailedToLoad("{}"));
        }
    }

    public static native void nativeOnAdFailedToLoad(String errorMessage);

    @Override
    public void onAdLoaded() {
        executor.getActivity().runOnGLThread(BannerListener::nativeOnAdLoaded);
        // The bannerVisible check stops each refresh load from requesting a show again. showAd
        // also skips the work when nothing has changed.
        if (executor.shouldAutoShow() && !executor.bannerVisible){
            executor.showAd(true);
        }

    }


    public static native void nativeOnAdLoaded();

    @Override
    public void onAdClicked() {
        executor.getActivity().runOnGLThread(BannerListener::nativeOnAdClicked);
    }

    public static native void nativeOnAdClicked();

    @Override
    public void onAdClosed() {
        executor.getActivity().runOnGLThread(BannerListener::nativeOnAdClosed);
    }

    public static native void nativeOnAdClosed();

    @Override
    public void onAdImpression() {
        executor.getActivity().runOnGLThread(BannerListener::nativeOnAdImpression);
    }

    public static native void nativeOnAdImpression();

    @Override
    public void onAdOpened() {
        executor.getActivity().runOnGLThread(BannerListener::nativeOnAdOpened);
    }

    public static native void nativeOnAdOpened();

    @Override
    public void onAdSwipeGestureClicked() {
        executor.getActivity().runOnGLThread(BannerListener::nativeOnAdSwipeGestureClicked);
    }

    public static native void nativeOnAdSwipeGestureClicked();
}
