package com.lemon.provider.mmy;

import android.content.Context;

import com.ss.union.game.sdk.v.ad.VGameAd;

public class MmyAdUtils {
    private static boolean sInited = false;

    /**
     * Initialises the VGameAd SDK on the first call; later calls, whatever their appId, change
     * nothing.
     */
    public static synchronized void init(Context context, String appId) {
        if (sInited) {
            return;
        }
        sInited = true;
        VGameAd.init(context, appId);
    }
}
