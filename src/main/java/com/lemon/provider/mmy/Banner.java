/*
 * Shows banners through the VGameAd banner service instead of returning a view to the mediation
 * layer. loadCustomNetworkAd reads a position and an optional frequency limit from the server map,
 * then calls showBanner, which loads and displays the banner itself. Two instance fields gate new
 * requests: mIsLoading blocks one until a callback answers the previous request, and
 * mTopBannerAdResult blocks one while a shown banner has not been closed. The static
 * LemonApi.mLastShowBannerTime is written on each show and read by the limitTime check, so the
 * limit spans every instance.
 */
package com.lemon.provider.mmy;

import android.content.Context;
import android.view.View;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.lemon.api.LemonApi;
import com.lemon.utils.ALog;
import com.ss.union.game.sdk.v.ad.VGameAd;
import com.ss.union.game.sdk.v.ad.bean.BannerAdResult;
import com.ss.union.game.sdk.v.ad.callback.IBannerListener;

import java.util.Map;

public class Banner extends CustomBannerAdapter {
    private Context mCtx;
    private boolean mIsLoading = false;
    /**
     * Holds the banner currently on screen; it is set on show and cleared only on close.
     */
    BannerAdResult mTopBannerAdResult;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> server, Map<String, Object> local) {
        mCtx = context;
        // The time is taken once, before the checks. The same value is compared with the last show
        // time and later stored by onAdShow, so the recorded time is the request time.
        final long curTime = System.currentTimeMillis();
        // 等待上一次回调，防止重复加载
        if (mIsLoading) {
            return;
        }

        // 已经有广告展示了
        if (mTopBannerAdResult != null) {
            return;
        }
        // The flag is set before the frequency check, so that check must clear it again on its
        // early return.
        mIsLoading = true;

        // 0: 底部, 1: 顶部
        int position = 0;

        // Any value containing "TOP", such as "TOP_CENTER", selects position 1. A missing key or
        // other text keeps the bottom.
        if (server.containsKey("bannerPos") &&
                ((String) server.get("bannerPos")).contains("TOP")) {
            position = 1;
        }

        if (server.containsKey("limitTime")) {
            // limitTime is in seconds. With "30" and a last show 20 000 ms ago, 20 000 < 30 000,
            // so the request is dropped. A non-numeric value makes parseLong throw out of this
            // method.
            long limitTimeVal = Long.parseLong((String) server.get("limitTime"));
            if (curTime - LemonApi.mLastShowBannerTime < limitTimeVal * 1000L) {// 时间频次未到
                mIsLoading = false;
                return;
            }
        }

        MmyAdUtils.init(context, "");

        VGameAd.getAdService().showBanner(position, new IBannerListener() {

            @Override
            public void onAdClicked() {
                // A click only clears the loading flag. The shown banner stays recorded and still
                // blocks new requests.
                mIsLoading = false;
            }

            @Override
            public void onAdShow(BannerAdResult bannerAdResult) {
                LemonApi.mLastShowBannerTime = curTime;
                mTopBannerAdResult = bannerAdResult;

                mIsLoading = false;
            }

            @Override
            public void onAdClosed() {
                // Clearing the stored result is what lets the next load call request a banner
                // again.
                mIsLoading = false;
                mTopBannerAdResult = null;
            }

            @Override
            public void onAdShowFail(int code, String err) {
                // A failed show leaves mTopBannerAdResult as it was.
                mIsLoading = false;
                ALog.e("Banner展示失败 code:" + code + "  msg:" + err);
            }
        });
    }

    @Override
    public View getBannerView() {
        // There is no view to return because the service draws the banner itself.
        return null;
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
        return "mmy_Banner";
    }

}
