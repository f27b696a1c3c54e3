package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.Map;
import java.util.function.Consumer;

/**
 * Stand-in for Google's ad servers, part of the Google Mobile Ads stand-in: it holds the ad units'
 * configuration and answers each request on the main thread, with an ad while the device is online
 * and with a network error while it is offline.
 */
public final class AdServer {
    /** What each rewarded ad unit grants. */
    public static final Map<String, RewardItem> REWARDS = Map.of(
            "ca-app-pub-3940256099942544/5224354917", new RewardItem("coins", 10),
            "ca-app-pub-3940256099942544/5354046379", new RewardItem("coins", 5));

    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdServer() {
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Unlike the real servers, being online here always yields an ad, never a no-fill;
     * connectivity is read at request time.
     */
    public static void request(Context context, Runnable loaded, Consumer<LoadAdError> failed) {
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        post(() -> {
            if (online) {
                loaded.run();
            } else {
                failed.accept(new LoadAdError(ERROR_CODE_NETWORK_ERROR, "Network error."));
            }
        });
    }
}
