/*
 * Receives reward-video timing settings through a rewarded slot and never provides an ad.
 * loadCustomNetworkAd reports a "no ad" load error first, then writes the interval, start time and
 * show count from the server map into static LemonApi fields. When showCount is present, it also
 * calls LemonApi.fetchTimeVideo. isAdReady is always false and show is empty.
 */
package com.lemon.provider.timing;

import android.app.Activity;
import android.content.Context;

import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.lemon.api.LemonApi;
import com.lemon.utils.ALog;

import java.util.Map;

public class TimingRewarded extends CustomRewardVideoAdapter {

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> server, Map<String, Object> local) {
        // Both maps are printed, which requires local to be non-null.
        ALog.e("加载定时激励:" + server.toString() + " " + local.toString());

        if (mLoadListener != null) {
            mLoadListener.onAdLoadError("-1", "no ad");
        }

        // The two branches set the same fields the same way, so isFull has no effect on the
        // result.
        if (server.containsKey("isFull")) {
            if (server.containsKey("showInterval")) {
                // Seconds to milliseconds, for example "60" gives 60000.
                LemonApi.mRewardIntervalTime =
                        Integer.parseInt((String) server.get("showInterval")) * 1000;
            }

            if (server.containsKey("showTime")) {
                LemonApi.mRewardStartTiming =
                        Integer.parseInt((String) server.get("showTime")) * 1000;
            }
        } else {

            if (server.containsKey("showInterval")) {
                LemonApi.mRewardIntervalTime =
                        Integer.parseInt((String) server.get("showInterval")) * 1000;
            }

            if (server.containsKey("showTime")) {
                LemonApi.mRewardStartTiming =
                        Integer.parseInt((String) server.get("showTime")) * 1000;
            }
        }

        // This check sits outside the branches, so fetchTimeVideo runs with or without isFull,
        // after the interval and start time have been set.
        if (server.containsKey("showCount")) {
            LemonApi.mRewardShowCount = Integer.parseInt((String) server.get("showCount"));
            LemonApi.fetchTimeVideo(context);
        }
    }

    @Override
    public boolean isAdReady() {
        // Never ready, so the mediation layer only uses this adapter's load call to deliver
        // settings.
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
        return "mmy_Reward";
    }
}
