/*
 * Connects a mediation rewarded-video slot to VGameAd. Loading initializes the service and
 * preloads ad type 4 only when the server map has lg_app_id, yet it always reports a loaded cache.
 * show plays type 4 and maps the service's success to a reward plus play end, and its error to a
 * play failure. isAdReady always answers true, so the mediation layer may call show before any
 * preload.
 */
package com.lemon.provider.mmy;

import android.app.Activity;
import android.content.Context;

import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.lemon.utils.ALog;
import com.ss.union.game.sdk.v.ad.VGameAd;
import com.ss.union.game.sdk.v.ad.callback.IAdListener;

import java.util.Map;

public class RewardedVideo extends CustomRewardVideoAdapter {

    /**
     * Unlike Interstitial, the ad type here is fixed at 4 and the fourth argument is 0, so no
     * server setting changes what is played.
     */
    @Override
    public void show(Activity activity) {
        // for mmy
        VGameAd.getAdService().showAd(4, "reward", 1, 0, "tips",
                new IAdListener() {

                    @Override
                    public void onError(int code, String error) {
                        ALog.e("展示摸摸鱼激励失败 code:" + code + " msg:" + error);

                        if (mImpressionListener != null) {
                            // The code is fixed at "-1", and the service's code and text are
                            // carried in the message.
                            mImpressionListener.onRewardedVideoAdPlayFailed("-1", "code:" + code + " msg:" + error);
                        }
                    }

                    @Override
                    public void onSuccess(int rewardAdType, String adUnitId, int rewardName, int rewardAmount, String extra) {
                        if (mImpressionListener != null) {
                            // The reward is reported before the play end.
                            mImpressionListener.onReward();
                            mImpressionListener.onRewardedVideoAdPlayEnd();
                        }
                    }
                });

    }

    @Override
    public boolean isAdReady() {
        return true;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> server, Map<String, Object> local) {
        // The preload sits inside this branch. Without lg_app_id, nothing is initialized or
        // preloaded, but load success is still reported below.
        if (server.containsKey("lg_app_id")) {
            MmyAdUtils.init(context, (String) server.get("lg_app_id"));

            VGameAd.getAdService().preLoadAd(4);
        }
        if (mLoadListener != null) {
            mLoadListener.onAdCacheLoaded();
        }
    }

    @Override
    public void destory() {
    }

    @Override
    public String getNetworkName() {
        return "mmy100";
    }

    @Override
    public String getNetworkSDKVersion() {
        return "5.9.82";
    }

    @Override
    public String getNetworkPlacementId() {
        return "mmy_Reward";
    }
}
