/*
 * Base for BridgeTest and Example. Under Robolectric, each bridge listener's static native method
 * is replaced by a shadow that appends a readable line to received, and the Play review factory is
 * replaced by a FakeReviewManager that records launches. The bridge keeps its state in statics, so
 * resetBridge clears both lists and that state before every test. launch builds a fresh
 * AppActivity. The helpers find the banner overlay and idle the main looper, where every stubbed
 * ad answer is delivered.
 */
package com.galnoza.NativeInterface;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galnoza.NativeInterface.Ads.Admob.AdmobAds;
import com.galnoza.NativeInterface.Ads.Admob.AdmobHelper;
import com.galnoza.superbros.jin.adventure.free.AppActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the game's C++ side for the tests and the example that extend it: its shadows of the
 * bridge's static native callbacks record each call that the game receives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.galnoza.NativeInterface", shadows = {
        GameSide.Banner.class, GameSide.Interstitial.class, GameSide.InterstitialShow.class,
        GameSide.RewardedVideo.class, GameSide.RewardedVideoShow.class, GameSide.RewardedVideoReward.class,
        GameSide.RewardedInterstitial.class, GameSide.RewardedInterstitialShow.class,
        GameSide.RewardedInterstitialReward.class, GameSide.PlayStore.class})
public abstract class GameSide {
    // Each entry is the listener's simple class name and method, followed by a space and the JSON
    // argument when there is one, e.g. "BannerListener.nativeOnAdFailedToLoad {...}". It is static
    // so that the static shadows can append to it.
    public static final List<String> received = new ArrayList<>();
    /** The Activities that the in-app review flow was launched from. */
    public static final List<Activity> reviewFlowsLaunched = new ArrayList<>();

    // Controller of the most recent launch; tests use it to drive pause, stop and destroy, and
    // each launch replaces it.
    protected ActivityController<AppActivity> app;

    /** The bridge keeps its state in statics, which outlive one test: start each from nothing. */
    @Before
    public void resetBridge() throws ReflectiveOperationException {
        received.clear();
        reviewFlowsLaunched.clear();
        // Calling with null drops the ads and banner left by an earlier test, so it must accept a
        // null Activity.
        AdmobHelper.doOnDestroy(null);
        AdmobAds.setBannerAtTop(false);
        // Every test starts as if Mobile Ads had not been initialised; launch sets the flag again.
        ActivityManager.mobileAdsInited = false;
        // mActivity is private, so reflection clears it. Without this, calls made before launch
        // would find the previous test's Activity.
        Field activity = ActivityManager.class.getDeclaredField("mActivity");
        activity.setAccessible(true);
        activity.set(null, null);
    }

    protected AppActivity launch() {
        // setup runs create, start, postCreate, resume and visible, so AppActivity's onCreate,
        // onStart and onResume have all reached ActivityManager by the time this returns.
        app = Robolectric.buildActivity(AppActivity.class).setup();
        return app.get();
    }

    /** The banner's overlay layout, the last child of the content frame. */
    protected static RelativeLayout bannerLayout(AppActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The cast fails if any other view has been added to the content frame after the banner
        // layout.
        return (RelativeLayout) content.getChildAt(content.getChildCount() - 1);
    }

    protected static void idle() {
        // Runs every task that is due now without advancing the clock; delayed tasks such as the
        // ten-second retry need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Keeps only the first JSON argument; with none, the entry is the bare callback name.
    static void receive(String callback, String... json) {
        received.add(callback + (json.length > 0 ? " " + json[0] : ""));
    }

    // Each shadow names its target as this prefix plus a string, so renaming or moving a listener
    // class means changing the matching string here.
    private static final String ADMOB = "com.galnoza.NativeInterface.Ads.Admob.";

    @Implements(className = ADMOB + "banner.BannerListener")
    public static class Banner {
        @Implementation public static void nativeOnAdLoaded() { receive("BannerListener.nativeOnAdLoaded"); }
        @Implementation public static void nativeOnAdFailedToLoad(String e) { receive("BannerListener.nativeOnAdFailedToLoad", e); }
    }

    @Implements(className = ADMOB + "interstitial.InterstitialListener")
    public static class Interstitial {
        @Implementation public static void nativeOnAdLoaded() { receive("InterstitialListener.nativeOnAdLoaded"); }
        @Implementation public static void nativeOnAdFailedToLoad(String e) { receive("InterstitialListener.nativeOnAdFailedToLoad", e); }
    }

    // The full-screen shadows receive the stubbed show's callbacks in order: shown, impression,
    // dismissed; or the failure alone for a reused ad.
    @Implements(className = ADMOB + "interstitial.InterstitialFullScreenContentCallback")
    public static class InterstitialShow {
        @Implementation public static void nativeOnAdShowedFullScreenContent() { receive("InterstitialFullScreenContentCallback.nativeOnAdShowedFullScreenContent"); }
        @Implementation public static void nativeOnAdImpression() { receive("InterstitialFullScreenContentCallback.nativeOnAdImpression"); }
        @Implementation public static void nativeOnAdDismissedFullScreenContent() { receive("InterstitialFullScreenContentCallback.nativeOnAdDismissedFullScreenContent"); }
        @Implementation public static void nativeOnAdFailedToShowFullScreenContent(String e) { receive("InterstitialFullScreenContentCallback.nativeOnAdFailedToShowFullScreenContent", e); }
    }

    @Implements(className = ADMOB + "rewardedvideo.RewardedVideoListener")
    public static class RewardedVideo {
        @Implementation public static void nativeOnAdLoaded() { receive("RewardedVideoListener.nativeOnAdLoaded"); }
        @Implementation public static void nativeOnAdFailedToLoad(String e) { receive("RewardedVideoListener.nativeOnAdFailedToLoad", e); }
    }

    @Implements(className = ADMOB + "rewardedvideo.RewardedVideoFullScreenContentCallback")
    public static class RewardedVideoShow {
        @Implementation public static void nativeOnAdShowedFullScreenContent() { receive("RewardedVideoFullScreenContentCallback.nativeOnAdShowedFullScreenContent"); }
        @Implementation public static void nativeOnAdImpression() { receive("RewardedVideoFullScreenContentCallback.nativeOnAdImpression"); }
        @Implementation public static void nativeOnAdDismissedFullScreenContent() { receive("RewardedVideoFullScreenContentCallback.nativeOnAdDismissedFullScreenContent"); }
        @Implementation public static void nativeOnAdFailedToShowFullScreenContent(String e) { receive("RewardedVideoFullScreenContentCallback.nativeOnAdFailedToShowFullScreenContent", e); }
    }

    // The reward JSON holds type and amount, e.g. {"type":"coins","amount":10} for the video unit.
    @Implements(className = ADMOB + "rewardedvideo.RewardedVideoOnUserEarnedRewardListener")
    public static class RewardedVideoReward {
        @Implementation public static void nativeOnUserEarnedReward(String reward) { receive("RewardedVideoOnUserEarnedRewardListener.nativeOnUserEarnedReward", reward); }
    }

    @Implements(className = ADMOB + "rewardedInterstitial.RewardedInterstitialListener")
    public static class RewardedInterstitial {
        @Implementation public static void nativeOnAdLoaded() { receive("RewardedInterstitialListener.nativeOnAdLoaded"); }
        @Implementation public static void nativeOnAdFailedToLoad(String e) { receive("RewardedInterstitialListener.nativeOnAdFailedToLoad", e); }
    }

    @Implements(className = ADMOB + "rewardedInterstitial.RewardedInterstitialFullScreenContentCallback")
    public static class RewardedInterstitialShow {
        @Implementation public static void nativeOnAdShowedFullScreenContent() { receive("RewardedInterstitialFullScreenContentCallback.nativeOnAdShowedFullScreenContent"); }
        @Implementation public static void nativeOnAdImpression() { receive("RewardedInterstitialFullScreenContentCallback.nativeOnAdImpression"); }
        @Implementation public static void nativeOnAdDismissedFullScreenContent() { receive("RewardedInterstitialFullScreenContentCallback.nativeOnAdDismissedFullScreenContent"); }
        @Implementation public static void nativeOnAdFailedToShowFullScreenContent(String e) { receive("RewardedInterstitialFullScreenContentCallback.nativeOnAdFailedToShowFullScreenContent", e); }
    }

    @Implements(className = ADMOB + "rewardedInterstitial.RewardedInterstitialOnUserEarnedRewardListener")
    public static class RewardedInterstitialReward {
        @Implementation public static void nativeOnUserEarnedReward(String reward) { receive("RewardedInterstitialOnUserEarnedRewardListener.nativeOnUserEarnedReward", reward); }
    }

    /** Plays the Play Store's side of the in-app review with the library's FakeReviewManager. */
    @Implements(ReviewManagerFactory.class)
    public static class PlayStore {
        /**
         * Every create call returns a new fake, so no state is shared between calls; only launches
         * are recorded.
         */
        @Implementation public static ReviewManager create(Context context) {
            return new FakeReviewManager(context) {
                // Records the Activity, then lets FakeReviewManager complete the flow, so the
                // bridge gets back a completed task.
                @Override public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                    reviewFlowsLaunched.add(activity);
                    return super.launchReviewFlow(activity, reviewInfo);
                }
            };
        }
    }
}
