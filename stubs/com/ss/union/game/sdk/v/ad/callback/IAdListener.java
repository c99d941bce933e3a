/* Stand-in for the VGameAd ad service's callback of a full-screen show. */
package com.ss.union.game.sdk.v.ad.callback;

public interface IAdListener {
    void onError(int code, String error);

    void onSuccess(int rewardAdType, String adUnitId, int rewardName, int rewardAmount, String extra);
}
