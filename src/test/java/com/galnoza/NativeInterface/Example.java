/*
 * Walks one AppActivity through the bridge's whole public surface in a single test, from launch to
 * destroy. After each call it prints the call's result and the callbacks that the call produced.
 * step() paces the run: it idles the main looper so queued ad answers arrive, prints, and then
 * clears received. Each printed block therefore holds only what its own call caused. Nothing is
 * asserted; the printed trace is the output.
 */
package com.galnoza.NativeInterface;

import android.view.Gravity;

import com.galnoza.NativeInterface.Ads.Admob.AdmobAds;
import com.galnoza.NativeInterface.Ads.Admob.AdmobHelper;
import com.galnoza.superbros.jin.adventure.free.AppActivity;

import org.junit.Test;

/**
 * The README's example: launches AppActivity under Robolectric and calls the bridge as the game
 * would, printing each step's result and the native callbacks that the game received.
 * Run with: mvn -q test -Dtest=Example
 */
public class Example extends GameSide {

    /**
     * Java evaluates result before idle runs, so a printed value shows the state before this
     * step's queued answers. The callbacks are read after idling, so they do include those
     * answers.
     */
    private static void step(String what, Object result) {
        idle();
        System.out.println(what + (result == null ? "" : " -> " + result));
        for (String callback : received) {
            System.out.println("    game received " + callback);
        }
        received.clear();
    }

    /**
     * Uses the same vertical-gravity mask as BridgeTest.side and turns it into a word; anything
     * other than TOP prints bottom.
     */
    private static String bannerSide(AppActivity activity) {
        return (bannerLayout(activity).getGravity() & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? "top" : "bottom";
    }

    @Test
    public void run() {
        AppActivity activity = launch();
        step("AppActivity launched; ActivityManager.mobileAdsInited", ActivityManager.mobileAdsInited);

        ActivityManager.doInitNativeOnGameStart();
        // This step only idles, which delivers the banner and interstitial loads, so the next step
        // sees the banner already shown.
        step("ActivityManager.doInitNativeOnGameStart()", null);
        step("banner shown on load: AdmobHelper.isBannerVisible()", AdmobHelper.isBannerVisible() + ", at the " + bannerSide(activity));

        AdmobHelper.setBannerPosition(AdmobAds.BANNER_AT_TOP);
        step("AdmobHelper.setBannerPosition(BANNER_AT_TOP)", "banner at the " + bannerSide(activity));
        AdmobHelper.setBannerPosition(AdmobAds.BANNER_AT_BOTTOM);
        step("AdmobHelper.setBannerPosition(BANNER_AT_BOTTOM)", "banner at the " + bannerSide(activity));

        AdmobHelper.hideBanner();
        step("AdmobHelper.hideBanner(); isBannerVisible()", AdmobHelper.isBannerVisible());
        AdmobHelper.showBanner();
        step("AdmobHelper.showBanner(); isBannerVisible()", AdmobHelper.isBannerVisible());

        // No rewarded video has been loaded yet, so this step prints no callbacks.
        AdmobHelper.showRewardedVideoAd();
        step("AdmobHelper.showRewardedVideoAd() before any is loaded (does nothing)", null);

        AdmobHelper.loadInterstitialAd();
        step("AdmobHelper.loadInterstitialAd() (already loaded at game start)", null);
        AdmobHelper.showInterstitialAd();
        step("AdmobHelper.showInterstitialAd()", null);

        AdmobHelper.loadRewardedVideoAd();
        step("AdmobHelper.loadRewardedVideoAd()", null);
        // The readiness check needs its own step after the load step, because its argument is
        // evaluated before idling.
        step("AdmobHelper.isRewardedVideoReady()", AdmobHelper.isRewardedVideoReady());
        AdmobHelper.showRewardedVideoAd();
        step("AdmobHelper.showRewardedVideoAd()", null);

        AdmobHelper.loadRewardedInterstitialAd();
        step("AdmobHelper.loadRewardedInterstitialAd()", null);
        AdmobHelper.showRewardedInterstitialAd();
        step("AdmobHelper.showRewardedInterstitialAd()", null);

        ActivityManager.rateApp();
        // Idles before step so that the review request has finished; the size, read as an
        // argument, then already counts the launch.
        idle();
        step("ActivityManager.rateApp(); review flows launched", reviewFlowsLaunched.size());

        step("Reflection.runStaticMethod(AdmobHelper, \"isBannerVisible\")",
                Reflection.runStaticMethod(AdmobHelper.class.getName(), "isBannerVisible", new Class[0]));

        // After destroy, showBanner is ignored, so false prints.
        app.pause().stop().destroy();
        AdmobHelper.showBanner();
        step("paused, stopped, destroyed; then AdmobHelper.showBanner(); isBannerVisible()", AdmobHelper.isBannerVisible());
    }
}
