/*
 * Manages one AdMob banner shown over a Cocos2d-x activity. The constructor adds a full-screen
 * RelativeLayout host to the activity's content frame and starts a load through prepareAd.
 * BannerListener reports the load result and calls showAd when auto-show is on. showAd and
 * setBannerPosition store the wanted state and side in public flags, then post the view changes to
 * the UI thread, where the banner is re-parented into the host at the top or bottom. removeAd
 * destroys the AdView, and a later prepareAd builds a new one.
 */
package com.galnoza.NativeInterface.Ads.Admob.banner;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.galnoza.NativeInterface.Ads.Admob.AdmobAds;
import com.galnoza.superbros.jin.adventure.free.R;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BannerExecutor {
    /**
     * Held as a Cocos2dxActivity so the listeners can post work to the GL thread. The
     * constructor's cast throws ClassCastException for any other Activity.
     */
    private Cocos2dxActivity mActivity;
    /**
     * Null until prepareAd runs, and null again after removeAd. showAd and setBannerPosition
     * dereference it without a check, so prepareAd must run again after removeAd.
     */
    private AdView adView;

    /**
     * Full-screen host added once to the content frame. Its gravity decides whether the banner
     * sits at the top or the bottom.
     */
    private RelativeLayout adViewLayout;


    public BannerExecutor(Activity activity){
        this.adViewLayout = null;
        // 广告是否可见
        this.bannerVisible = false;
        // 是否在顶部显示
        this.bannerAtTop = false;
        // 是否应当显示广告
        this.bannerShow = false;

        this.mActivity = (Cocos2dxActivity) activity;

        // Loading starts at construction, but bannerVisible stays false until a show request is
        // handled.
        prepareAd();
    }

    /**
     * bannerVisible is the state the UI thread last applied, and bannerShow is the state last
     * requested. The posted work changes the view only when the two differ.
     */
    public boolean bannerVisible;
    public boolean bannerAtTop;
    public boolean bannerShow;

    private AdRequest buildRequest(){
        return new AdRequest.Builder().build();
    }

    public void prepareAd(){

         // The host is created only once, so repeated prepareAd calls do not stack new layouts on
         // the content frame.
         if(this.adViewLayout == null){
            this.adViewLayout = new RelativeLayout(this.mActivity);
            try {
                ((FrameLayout) this.mActivity.findViewById(android.R.id.content)).addView(this.adViewLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            } catch (Exception e) {
            }
        }

        // An existing AdView is reused and only gets a new request. After removeAd, a fresh view
        // and listener are built here.
        if(this.adView == null){
            this.adView = new AdView(this.mActivity);
            this.adView.setAdSize(AdSize.BANNER);
            this.adView.setAdUnitId(AdmobAds.getBannerAdUnitID());
            this.adView.setAdListener(new BannerListener(this));
        }

        // Reset before each request, so BannerListener's auto-show check treats the new load as
        // not yet shown.
        this.bannerVisible = false;
        this.adView.loadAd(this.buildRequest());
    }

    /**
     * Detaches and destroys the banner but keeps the host layout, so prepareAd can rebuild into
     * it.
     */
    public void removeAd(){
        Log.d("BannerExecutor", "executeDestroyBannerView");
        if (this.adView != null) {
            ViewGroup parent = (ViewGroup) this.adView.getParent();
            if (parent != null) {
                parent.removeView(this.adView);
            }
            this.adView.removeAllViews();
            this.adView.destroy();
            this.adView = null;
        }
        // Cleared so the next showAd(true) adds the new view instead of treating it as already
        // shown.
        this.bannerVisible = false;
    }


    public void setBannerPosition(int position){
        // Acts only when the requested side differs from bannerAtTop. The side is recorded in
        // AdmobAds, which showAd reads, and the posted work moves the banner there at once.
        if((!this.bannerAtTop && position == AdmobAds.BANNER_AT_TOP) || (this.bannerAtTop && position == AdmobAds.BANNER_AT_BOTTOM)){
            this.bannerAtTop = position == AdmobAds.BANNER_AT_TOP;
            AdmobAds.setBannerAtTop(this.bannerAtTop);
            this.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BannerExecutor.this.adViewLayout.setGravity(BannerExecutor.this.bannerAtTop ? Gravity.TOP : Gravity.BOTTOM);
                    // When the shown state already matches the request, only the gravity changes.
                    // Otherwise the same show or hide steps as in showAd run here.
                    if (BannerExecutor.this.bannerVisible != BannerExecutor.this.bannerShow) {
                        if (BannerExecutor.this.bannerShow) {
                            if (BannerExecutor.this.adView.getParent() != null) {
                                ((ViewGroup) BannerExecutor.this.adView.getParent()).removeView(BannerExecutor.this.adView);
                            }
                            // Full width, with the height then fixed to the banner_height dimension.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params.height = mActivity.getResources().getDimensionPixelSize(R.dimen.banner_height);
                            BannerExecutor.this.adView.setLayoutParams(params);
                            BannerExecutor.this.adViewLayout.setRotation(0.0f);
                            BannerExecutor.this.adViewLayout.setTranslationX(0.0f);
                            params.setMargins(0, 0, 0, 0);
                            BannerExecutor.this.adViewLayout.addView(BannerExecutor.this.adView, params);
                            BannerExecutor.this.adViewLayout.setGravity(BannerExecutor.this.bannerAtTop ? Gravity.TOP : Gravity.BOTTOM);
                            BannerExecutor.this.adViewLayout.bringToFront();
                            BannerExecutor.this.adView.setVisibility(View.VISIBLE);
                            BannerExecutor.this.bannerVisible = true;
                            return;
                        }
                        BannerExecutor.this.adView.setVisibility(View.GONE);
                        BannerExecutor.this.bannerVisible = false;
                    }
                }
            });
        }
    }

    /**
     * Stores the request on the calling thread and re-reads the side from AdmobAds, so a side set
     * there takes effect. The posted task compares against bannerVisible only when it runs. For
     * example, two quick showAd(true) calls post two tasks, but the second finds bannerVisible
     * true and does nothing.
     */
    public void showAd(final boolean show){
        this.bannerShow = show;
        this.bannerAtTop = AdmobAds.isBannerAtTop();

        this.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (BannerExecutor.this.bannerVisible != BannerExecutor.this.bannerShow) {
                    if (BannerExecutor.this.bannerShow) {
                        // An AdView can have only one parent, so it is detached before being added
                        // to the host.
                        if (BannerExecutor.this.adView.getParent() != null) {
                            ((ViewGroup) BannerExecutor.this.adView.getParent()).removeView(BannerExecutor.this.adView);
                        }
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // The height is fixed to the banner_height dimension in pixels instead of
                        // the ad's wrapped height.
                        params.height = mActivity.getResources().getDimensionPixelSize(R.dimen.banner_height);
                        BannerExecutor.this.adView.setLayoutParams(params);
                        // Clears any rotation or sideways shift on the host so the banner lies
                        // flat against its edge.
                        BannerExecutor.this.adViewLayout.setRotation(0.0f);
                        BannerExecutor.this.adViewLayout.setTranslationX(0.0f);
                        params.setMargins(0, 0, 0, 0);
                        BannerExecutor.this.adViewLayout.addView(BannerExecutor.this.adView, params);
                        BannerExecutor.this.adViewLayout.setGravity(BannerExecutor.this.bannerAtTop ? Gravity.TOP : Gravity.BOTTOM);
                        // Raises the host above the other children of the content frame, such as
                        // the game view, so the banner draws on top.
                        BannerExecutor.this.adViewLayout.bringToFront();
                        BannerExecutor.this.adView.setVisibility(View.VISIBLE);
                        BannerExecutor.this.bannerVisible = true;
                        return;
                    }
                    // GONE leaves the AdView attached, so a later show detaches it and adds it
                    // again.
                    BannerExecutor.this.adView.setVisibility(View.GONE);
                    BannerExecutor.this.bannerVisible = false;
                }
            }
        });

    }

    public Cocos2dxActivity getActivity() {
        return mActivity;
    }

    public AdView getAdView() {
        return adView;
    }

    /**
     * BannerListener checks this after each successful load to decide whether to show the banner
     * without a request.
     */
    public boolean shouldAutoShow() {
        return AdmobAds.isAutoShowBanner();
    }
}
