/*
 * Static ad settings that the rest of the bridge reads: one fixed ad unit id per ad kind, a
 * banner-position flag that can change at run time, and an auto-show switch. The flag starts
 * false, so the banner sits at the bottom until someone asks for the top.
 */
package com.galnoza.NativeInterface.Ads.Admob;

/**
 * Ad settings: the ad unit ids (Google's public sample units) and where the banner stands.
 */
public class AdmobAds {
    public static final int BANNER_AT_TOP = 0;
    public static final int BANNER_AT_BOTTOM = 1;

    /**
     * Process-wide and never saved, so a new process always starts at the bottom; the tests reset
     * it to false before each run because statics outlive one test.
     */
    private static boolean bannerAtTop = false;

    public static String getBannerAdUnitID() {
        return "ca-app-pub-3940256099942544/6300978111";
    }

    public static String getInterstitialAdUnitID() {
        return "ca-app-pub-3940256099942544/1033173712";
    }

    public static String getRewardedVideoAdUnitID() {
        return "ca-app-pub-3940256099942544/5224354917";
    }

    public static String getRewardedInterstitialAdUnitID() {
        return "ca-app-pub-3940256099942544/5354046379";
    }

    public static boolean isBannerAtTop() {
        return bannerAtTop;
    }

    public static void setBannerAtTop(boolean atTop) {
        bannerAtTop = atTop;
    }

    /**
     * Fixed at true, and no setter can change it.
     */
    public static boolean isAutoShowBanner() {
        return true;
    }
}
