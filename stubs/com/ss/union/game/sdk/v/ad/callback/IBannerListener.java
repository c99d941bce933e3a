/* Stand-in for the VGameAd ad service's callback of a banner. */
package com.ss.union.game.sdk.v.ad.callback;

import com.ss.union.game.sdk.v.ad.bean.BannerAdResult;

public interface IBannerListener {
    void onAdClicked();

    void onAdShow(BannerAdResult bannerAdResult);

    void onAdClosed();

    void onAdShowFail(int code, String err);
}
