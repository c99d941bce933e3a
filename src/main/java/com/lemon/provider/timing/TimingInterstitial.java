/*
 * Uses an interstitial slot only to receive settings: loadCustomNetworkAd reports a load error at
 * once, then copies the server map's banner position, ready time and interstitial timing into
 * static LemonApi fields for other code to read. isAdReady is always false and show does nothing,
 * so this adapter never displays an ad. The presence of isFull picks one of two branches. Both set
 * the same count, interval and start time, but only the isFull branch also calls
 * LemonApi.fetchTimeFull.
 */
package com.lemon.provider.timing;

import android.app.Activity;
import android.content.Context;

import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.lemon.api.LemonApi;
import com.lemon.common.ads.Banner;
import com.lemon.utils.ALog;

import java.util.Map;

public class TimingInterstitial extends CustomInterstitialAdapter {
    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> server, Map<String, Object> local) {

        ALog.e("加载定时插屏:" + server.toString());

        if (mLoadListener != null) {
            // The error is sent first, and the settings below are applied after it whatever the
            // mediation layer does next.
            mLoadListener.onAdLoadError("-1", "no ad");
        }

        // 根据配置刷新banner位置
        if (server.containsKey("bannerPos")) {
            // This is the common Banner class from com.lemon.common.ads, not the mmy Banner
            // adapter.
            Banner.refreshBannerPos(context, (String) server.get("bannerPos"));
        }

        if (server.containsKey("readyTime")) {
            // Seconds become milliseconds: "5" gives 5000. The product is int arithmetic, so
            // values above 2147483 overflow.
            LemonApi.mReadyTime = Integer.parseInt((String) server.get("readyTime")) * 1000;
        }

        if (server.containsKey("isFull")) {
            // Only the key's presence is tested. Its value is never read, so "isFull" set to
            // "false" still takes this branch.
            if (server.containsKey("showInterval")) {
                LemonApi.mInterIntervalTime =
                        Integer.parseInt((String) server.get("showInterval")) * 1000;
            }

            if (server.containsKey("showTime")) {
                LemonApi.mInterStartTiming =
                        Integer.parseInt((String) server.get("showTime")) * 1000;
            }

            // showCount is handled last in this branch, so fetchTimeFull runs after the interval
            // and start time have been updated.
            if (server.containsKey("showCount")) {
                LemonApi.mInterShowCount = Integer.parseInt((String) server.get("showCount"));
                LemonApi.fetchTimeFull(context);
            }
        } else {
            // The same fields are set here in a different order, and fetchTimeFull is never
            // called.
            if (server.containsKey("showCount")) {
                LemonApi.mInterShowCount = Integer.parseInt((String) server.get("showCount"));
            }

            if (server.containsKey("showInterval")) {
                LemonApi.mInterIntervalTime =
                        Integer.parseInt((String) server.get("showInterval")) * 1000;
            }

            if (server.containsKey("showTime")) {
                LemonApi.mInterStartTiming =
                        Integer.parseInt((String) server.get("showTime")) * 1000;
            }
        }
    }

    @Override
    public boolean isAdReady() {
        // Always false, so the mediation layer never calls show on this adapter as a ready ad.
        return false;
    }

    @Override
    public void show(Activity activity) {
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
        return "mmy_timing";
    }
}
