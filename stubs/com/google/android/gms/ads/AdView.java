package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' banner view: a real ViewGroup whose load answers through its
 * listener on the main thread.
 */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Skips the real AdView's check that the size and unit id are set, and ignores the request.
     */
    public void loadAd(AdRequest request) {
        AdServer.request(getContext(), () -> adListener.onAdLoaded(), error -> adListener.onAdFailedToLoad(error));
    }

    public void destroy() {
        adListener = new AdListener() {
        };
    }
}
