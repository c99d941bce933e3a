/*
 * Stand-in for the VGameAd ad service: no ads are fetched, every call answers at once. Before
 * init every show fails; after it, showAd succeeds once for each preload of its type and
 * showBanner always shows.
 */
package com.ss.union.game.sdk.v.ad;

import android.content.Context;

import com.ss.union.game.sdk.v.ad.bean.BannerAdResult;
import com.ss.union.game.sdk.v.ad.callback.IAdListener;
import com.ss.union.game.sdk.v.ad.callback.IBannerListener;
import com.ss.union.game.sdk.v.ad.service.IVGameAdService;

import java.util.HashSet;
import java.util.Set;

public final class VGameAd {
    private static boolean sInited = false;
    private static final Set<Integer> sPreloaded = new HashSet<>();

    private static final IVGameAdService sService = new IVGameAdService() {
        @Override
        public void preLoadAd(int adType) {
            sPreloaded.add(adType);
        }

        @Override
        public void showAd(int adType, String name, int count, int amount, String extra, IAdListener listener) {
            if (!sInited) {
                listener.onError(-2, "sdk not initialised");
            } else if (!sPreloaded.remove(adType)) {
                listener.onError(-3, "no ad of type " + adType + " preloaded");
            } else {
                listener.onSuccess(adType, name, count, amount, extra);
            }
        }

        @Override
        public void showBanner(int position, IBannerListener listener) {
            if (!sInited) {
                listener.onAdShowFail(-2, "sdk not initialised");
            } else {
                listener.onAdShow(new BannerAdResult(position));
            }
        }
    };

    private VGameAd() {
    }

    public static void init(Context context, String appId) {
        sInited = true;
    }

    public static IVGameAdService getAdService() {
        return sService;
    }
}
