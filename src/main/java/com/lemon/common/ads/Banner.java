package com.lemon.common.ads;

import android.content.Context;

public class Banner {
    public static final String PREFS = "lemon_ads";
    public static final String KEY_BANNER_POS = "bannerPos";

    /**
     * Keeps the position of the app's banner in the context's SharedPreferences, so that it
     * outlasts a restart.
     */
    public static void refreshBannerPos(Context context, String bannerPos) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_BANNER_POS, bannerPos).apply();
    }
}
