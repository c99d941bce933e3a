/* Stand-in for the VGameAd ad service's interface; VGameAd holds the stand-in behind it. */
package com.ss.union.game.sdk.v.ad.service;

import com.ss.union.game.sdk.v.ad.callback.IAdListener;
import com.ss.union.game.sdk.v.ad.callback.IBannerListener;

public interface IVGameAdService {
    void preLoadAd(int adType);

    void showAd(int adType, String name, int count, int amount, String extra, IAdListener listener);

    void showBanner(int position, IBannerListener listener);
}
