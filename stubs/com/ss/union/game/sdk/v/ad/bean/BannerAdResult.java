/* Stand-in for the VGameAd ad service's shown banner: the position it is shown at. */
package com.ss.union.game.sdk.v.ad.bean;

public final class BannerAdResult {
    public final int position;

    public BannerAdResult(int position) {
        this.position = position;
    }
}
