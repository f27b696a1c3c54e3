/*
 * Encodes a rewarded video's earned reward as JSON and posts it to native code on the GL thread.
 * It never reads the executor's ad, so it still works after show has dropped that ad.
 */
package com.galnoza.NativeInterface.Ads.Admob.rewardedvideo;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardedVideoOnUserEarnedRewardListener implements OnUserEarnedRewardListener {
    private RewardedVideoExecutor executor;

    public RewardedVideoOnUserEarnedRewardListener(RewardedVideoExecutor _executor) {
        executor = _executor;
    }

    public static native void nativeOnUserEarnedReward(String info);

    public void onUserEarnedReward(RewardItem item) {
        String info;

        try {
            // A reward of type coins and amount 10 gives an object with type coins and amount 10;
            // on JSONException native code receives {}, which carries neither field.
            info = new JSONObject()
                    .put("type", item.getType())
                    .put("amount", item.getAmount())
                    .toString();

            executor.getActivity().runOnGLThread(() -> nativeOnUserEarnedReward(info));
        } catch (JSONException e) {
            executor.getActivity().runOnGLThread(() -> nativeOnUserEarnedReward( "{}"));
        }
    }
}
