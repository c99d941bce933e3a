/*
 * Stand-in for the mediation SDK's rewarded video adapter base. The host sets
 * mImpressionListener before it shows.
 */
package com.anythink.rewardvideo.unitgroup.api;

import android.app.Activity;

import com.anythink.core.api.BaseAdAdapter;

public abstract class CustomRewardVideoAdapter extends BaseAdAdapter {

    public interface EventListener {
        void onReward();

        void onRewardedVideoAdPlayEnd();

        void onRewardedVideoAdPlayFailed(String code, String message);
    }

    public EventListener mImpressionListener;

    public abstract void show(Activity activity);

    public abstract boolean isAdReady();
}
