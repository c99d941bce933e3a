/*
 * Bridges a mediation interstitial slot to VGameAd's showAd call. loadCustomNetworkAd initializes
 * the service when the server map has lg_app_id, takes the ad type from adType, requests a preload
 * and reports the cache as loaded straight away. show later plays an ad of the type stored in
 * mAdType. Its error callback is passed on as a video error, and its success callback as a show
 * followed by a close. isAdReady answers true whether or not the preload finished.
 */
package com.lemon.provider.mmy;

import android.app.Activity;
import android.content.Context;

import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.lemon.utils.ALog;
import com.ss.union.game.sdk.v.ad.VGameAd;
import com.ss.union.game.sdk.v.ad.callback.IAdListener;

import java.util.Map;

public class Interstitial extends CustomInterstitialAdapter {
    /**
     * The default is 4. The adType entry overwrites it on each load, and show uses the value from
     * the latest load.
     */
    public int mAdType = 4;

    /**
     * mAdType is passed both as the first and as the fourth argument.
     */
    @Override
    public void show(Activity activity) {
        // for mmy
        VGameAd.getAdService().showAd(mAdType, "inter", 1, mAdType, "tips", new IAdListener() {

            @Override
            public void onError(int code, String error) {
                ALog.e("展示全屏失败 code:" + code + " msg:" + error);
                // The mediation listener gets "-1" as its code, and the service's own code goes
                // into the message text.
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdVideoError("-1", "code:" + code + " msg:" + error);
                }
            }

            @Override
            public void onSuccess(int rewardAdType, String adUnitId, int rewardName, int rewardAmount, String extra) {
                ALog.e("展示全屏成功 code:" + rewardAdType + " msg:" + adUnitId);
                // The service gives one completion callback, so show and close are reported back
                // to back, in that order.
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdShow();
                    mImpressListener.onInterstitialAdClose();
                }
            }
        });
    }

    @Override
    public boolean isAdReady() {
        // Readiness is not checked against the preload.
        return true;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> server, Map<String, Object> local) {

        // Without lg_app_id, initialization is skipped, but the preload and the loaded report
        // still run.
        if (server.containsKey("lg_app_id")) {
            MmyAdUtils.init(context, (String) server.get("lg_app_id"));
        }

        if (server.containsKey("adType")) {
            // For example, "3" sets mAdType to 3. A non-numeric value throws before the preload
            // and before the load listener is told anything.
            mAdType = Integer.parseInt((String) server.get("adType"));
        }

        VGameAd.getAdService().preLoadAd(mAdType);
        // Success is reported right after the preload request, without waiting for its result.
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
        return "mmy_Inter";
    }

}
