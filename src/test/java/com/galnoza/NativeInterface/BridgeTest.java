/*
 * Robolectric tests of the Java bridge between the game and Android. Each test launches
 * AppActivity and drives ActivityManager, AdmobHelper, the ad executors or Reflection as the game
 * would. It then checks view state, readiness flags and the native callbacks that GameSide records
 * in received. The stubbed Mobile Ads post their answers to the main looper, so nothing is
 * asserted until idle() has run them. GameSide resets the static bridge state before each test, so
 * test order does not matter.
 */
package com.galnoza.NativeInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.galnoza.NativeInterface.Ads.Admob.AdmobAds;
import com.galnoza.NativeInterface.Ads.Admob.AdmobHelper;
import com.galnoza.NativeInterface.Ads.Admob.rewardedInterstitial.RewardedInterstitialExecutor;
import com.galnoza.NativeInterface.Ads.Admob.rewardedInterstitial.RewardedInterstitialFullScreenContentCallback;
import com.galnoza.NativeInterface.Ads.Admob.rewardedvideo.RewardedVideoExecutor;
import com.galnoza.NativeInterface.Ads.Admob.rewardedvideo.RewardedVideoFullScreenContentCallback;
import com.galnoza.superbros.jin.adventure.free.AppActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

public class BridgeTest extends GameSide {

    /**
     * The JSON the bridge hands the game for an AdError: errorCode, then errorMsg. These two match
     * FullScreenAd's reuse error and AdServer's offline error.
     */
    private static final String ERROR = "{\"errorCode\":1,\"errorMsg\":\"The ad has already been shown.\"}";
    private static final String NETWORK_ERROR = "{\"errorCode\":2,\"errorMsg\":\"Network error.\"}";

    /**
     * Idling after the game-start call delivers the banner and interstitial loads that it queued,
     * so every test begins with both already answered.
     */
    private AppActivity startGame() {
        AppActivity activity = launch();
        ActivityManager.doInitNativeOnGameStart();
        idle();
        return activity;
    }

    /**
     * Keeps only the vertical gravity bits, so the horizontal placement never affects a
     * comparison. For example, a gravity of BOTTOM | CENTER_HORIZONTAL yields BOTTOM.
     */
    private static int side(RelativeLayout layout) {
        return layout.getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
    }

    @Test
    public void appStartInitialisesMobileAds() {
        // Launching alone sets the flag, before the game ever calls doInitNativeOnGameStart.
        launch();
        assertTrue(ActivityManager.mobileAdsInited);
    }

    @Test
    public void gameStartRetriesEveryTenSecondsUntilMobileAdsIsReady() {
        launch();
        // Pretends initialisation has not finished, so the game-start call must neither load
        // anything nor give up.
        ActivityManager.mobileAdsInited = false;
        ActivityManager.doInitNativeOnGameStart();
        // A full ten seconds pass without a single callback, which shows that nothing loads while
        // the flag is false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(received.isEmpty());

        // Calling onCreate again sets the flag. The next ten-second tick then loads the banner and
        // interstitial, which shows that the start call keeps retrying instead of running once.
        ActivityManager.onCreate(app.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(received.contains("BannerListener.nativeOnAdLoaded"));
        assertTrue(received.contains("InterstitialListener.nativeOnAdLoaded"));
    }

    @Test
    public void bannerShowsOnLoadAndHidesAndShows() {
        AppActivity activity = startGame();
        // The AdView is the first child of the overlay layout. isBannerVisible and the view's own
        // visibility must agree after every change.
        AdView adView = (AdView) bannerLayout(activity).getChildAt(0);
        assertTrue(AdmobHelper.isBannerVisible());
        assertEquals(View.VISIBLE, adView.getVisibility());

        AdmobHelper.hideBanner();
        idle();
        assertFalse(AdmobHelper.isBannerVisible());
        // Hiding uses GONE, not INVISIBLE, so the hidden banner takes no layout space.
        assertEquals(View.GONE, adView.getVisibility());

        AdmobHelper.setBannerVisible(true);
        idle();
        assertTrue(AdmobHelper.isBannerVisible());
        assertEquals(View.VISIBLE, adView.getVisibility());
    }

    @Test
    public void bannerPositionMovesAShownBannerAndHoldsForTheNextShow() {
        AppActivity activity = startGame();
        RelativeLayout layout = bannerLayout(activity);
        // Bottom is the default because bannerAtTop starts false and is reset to false before each
        // test.
        assertEquals(Gravity.BOTTOM, side(layout));

        // Moving a banner that is shown updates the layout on the next idle and also stores the
        // choice in AdmobAds.
        AdmobHelper.setBannerPosition(AdmobAds.BANNER_AT_TOP);
        idle();
        assertEquals(Gravity.TOP, side(layout));
        assertTrue(AdmobAds.isBannerAtTop());

        // A hide and a show within one turn keep the stored top position.
        AdmobHelper.hideBanner();
        AdmobHelper.showBanner();
        idle();
        assertEquals(Gravity.TOP, side(layout));

        // A position set while the banner is hidden takes effect on the next show, and that show
        // leaves the banner visible.
        AdmobHelper.hideBanner();
        AdmobHelper.setBannerPosition(AdmobAds.BANNER_AT_BOTTOM);
        AdmobHelper.showBanner();
        idle();
        assertEquals(Gravity.BOTTOM, side(layout));
        assertTrue(AdmobHelper.isBannerVisible());
    }

    @Test
    public void interstitialLoadsAndShows() {
        startGame();
        assertTrue(received.contains("InterstitialListener.nativeOnAdLoaded"));
        // Cleared so the list holds only the show's callbacks, which are then compared in order.
        received.clear();

        AdmobHelper.showInterstitialAd();
        idle();
        // A single idle delivers all three callbacks in this order, because the stubbed show plays
        // them in one main-looper turn.
        assertEquals(List.of("InterstitialFullScreenContentCallback.nativeOnAdShowedFullScreenContent",
                "InterstitialFullScreenContentCallback.nativeOnAdImpression",
                "InterstitialFullScreenContentCallback.nativeOnAdDismissedFullScreenContent"), received);
    }

    @Test
    public void rewardedVideoLoadsAndRewards() {
        startGame();
        // Game start does not load a rewarded video, so it needs its own load call.
        AdmobHelper.loadRewardedVideoAd();
        idle();
        assertTrue(AdmobHelper.isRewardedVideoReady());

        AdmobHelper.showRewardedVideoAd();
        idle();
        // Showing consumes the ad, so readiness drops to false.
        assertFalse(AdmobHelper.isRewardedVideoReady());
        // The reward JSON comes from AdServer.REWARDS for the rewarded-video unit: 10 coins.
        assertTrue(received.contains("RewardedVideoOnUserEarnedRewardListener.nativeOnUserEarnedReward {\"type\":\"coins\",\"amount\":10}"));
    }

    @Test
    public void rewardedVideoLoadedDuringPlayOutlivesTheDismissal() {
        AppActivity activity = launch();
        RewardedVideoExecutor video = new RewardedVideoExecutor(activity);
        // Load, show and reload happen together: the show's callbacks and the second load both
        // arrive in the idle that follows.
        video.loadAdNoGLThread();
        idle();
        video.showAdNoGLThread();
        video.loadAdNoGLThread();
        idle();
        // The user closes the ad only after the next one has loaded.
        new RewardedVideoFullScreenContentCallback(video).onAdDismissedFullScreenContent();
        // The late dismissal must leave the second ad ready; clearing whatever is held on
        // dismissal would fail here.
        assertTrue(video.isReady());
    }

    @Test
    public void rewardedInterstitialLoadsAndRewards() {
        startGame();
        AdmobHelper.loadRewardedInterstitialAd();
        idle();
        assertTrue(received.contains("RewardedInterstitialListener.nativeOnAdLoaded"));

        AdmobHelper.showRewardedInterstitialAd();
        idle();
        // 5 coins: AdServer.REWARDS gives the rewarded-interstitial unit a smaller reward than the
        // video unit.
        assertTrue(received.contains("RewardedInterstitialOnUserEarnedRewardListener.nativeOnUserEarnedReward {\"type\":\"coins\",\"amount\":5}"));
    }

    @Test
    public void destroyDropsTheAdsAndRemovesTheBanner() {
        AppActivity activity = startGame();
        RelativeLayout layout = bannerLayout(activity);
        // Drives the real lifecycle to destroy. The banner layout is emptied, not removed.
        app.pause().stop().destroy();
        assertEquals(0, layout.getChildCount());

        // After destroy, show and load calls must neither show the banner nor send any callback.
        received.clear();
        AdmobHelper.showBanner();
        AdmobHelper.loadRewardedVideoAd();
        idle();
        assertFalse(AdmobHelper.isBannerVisible());
        assertTrue(received.isEmpty());
    }

    @Test
    public void rateAppRequestsAndLaunchesTheReviewFlow() {
        AppActivity activity = launch();
        // GameSide.PlayStore supplies a FakeReviewManager; idling lets the review request finish
        // so that the launch is recorded once, with this Activity.
        ActivityManager.rateApp();
        idle();
        assertEquals(List.of(activity), reviewFlowsLaunched);
    }

    @Test
    public void reflectionRunsMethodsAndAnswersNullForWhatIsMissing() {
        // Needs no launched Activity; the boolean comes back boxed as Boolean.FALSE.
        assertEquals(Boolean.FALSE, Reflection.runStaticMethod(AdmobHelper.class.getName(), "isBannerVisible", new Class[0]));
        Object builder = Reflection.newInstance("java.lang.StringBuilder");
        // The call reaches the real object, so append changes the builder itself.
        Reflection.runInstanceMethod(builder, "append", new Class[]{String.class}, "ok");
        assertEquals("ok", builder.toString());
        assertEquals(AdmobHelper.class, Reflection.forName(AdmobHelper.class.getName()));

        // Every lookup failure, whether of a class or a method, answers null instead of throwing.
        assertNull(Reflection.newInstance("no.such.Class"));
        assertNull(Reflection.forName("no.such.Class"));
        assertNull(Reflection.runStaticMethod("no.such.Class", "run", new Class[0]));
        assertNull(Reflection.runStaticMethod(AdmobHelper.class.getName(), "noSuchMethod", new Class[0]));
        assertNull(Reflection.runInstanceMethod(builder, "noSuchMethod", new Class[0]));
    }

    @Test
    public void failedLoadsReachTheGameAndLetTheNextLoadGo() {
        // Saves the active network, then reports none. AdServer reads connectivity per request, so
        // every request made while offline fails.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        startGame();
        AdmobHelper.loadRewardedVideoAd();
        idle();
        // Each failure reaches the game on its own listener, with the network error JSON.
        assertTrue(received.contains("BannerListener.nativeOnAdFailedToLoad " + NETWORK_ERROR));
        assertTrue(received.contains("InterstitialListener.nativeOnAdFailedToLoad " + NETWORK_ERROR));
        assertTrue(received.contains("RewardedVideoListener.nativeOnAdFailedToLoad " + NETWORK_ERROR));

        // Restoring the network lets both loads succeed, which shows that a failed load does not
        // block the next one.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        AdmobHelper.loadRewardedVideoAd();
        AdmobHelper.loadInterstitialAd();
        idle();
        assertTrue(AdmobHelper.isRewardedVideoReady());
        assertTrue(received.contains("InterstitialListener.nativeOnAdLoaded"));
    }

    @Test
    public void failedShowsReachTheGameAndDropTheHeldAd() {
        AppActivity activity = launch();
        RewardedVideoExecutor video = new RewardedVideoExecutor(activity);
        RewardedInterstitialExecutor interstitial = new RewardedInterstitialExecutor(activity);
        // Both ads load straight through their executors, without any game start.
        video.loadAdNoGLThread();
        interstitial.loadAdNoGLThread();
        idle();

        // The failures are called by hand rather than caused by showing twice. This checks that
        // the failure handler alone drops the held ad and reports the error JSON.
        new RewardedVideoFullScreenContentCallback(video).onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
        new RewardedInterstitialFullScreenContentCallback(interstitial).onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
        idle();
        assertFalse(video.isReady());
        assertFalse(interstitial.isReady());
        assertTrue(received.contains("RewardedVideoFullScreenContentCallback.nativeOnAdFailedToShowFullScreenContent " + ERROR));
        assertTrue(received.contains("RewardedInterstitialFullScreenContentCallback.nativeOnAdFailedToShowFullScreenContent " + ERROR));
    }

    @Test
    public void callsBeforeGameStartOrActivityDoNothing() {
        // There is no Activity yet, so rating the app must do nothing rather than fail.
        ActivityManager.rateApp();
        idle();
        assertTrue(reviewFlowsLaunched.isEmpty());

        // Launched, but the game has not started: these calls are ignored, not queued, because
        // idling sends nothing.
        launch();
        AdmobHelper.showBanner();
        AdmobHelper.loadInterstitialAd();
        AdmobHelper.loadRewardedVideoAd();
        AdmobHelper.loadRewardedInterstitialAd();
        AdmobHelper.showRewardedVideoAd();
        idle();
        assertFalse(AdmobHelper.isBannerVisible());
        assertFalse(AdmobHelper.isRewardedVideoReady());
        assertTrue(received.isEmpty());
    }
}
