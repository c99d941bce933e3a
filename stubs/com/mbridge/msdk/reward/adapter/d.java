/*
 * Stand-in for the ad service's reward adapter: it fetches nothing, logs the load of the unit it
 * was made for and reports it loaded, a(String) with the unit's id, on the main looper.
 */
package com.mbridge.msdk.reward.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class d {
    private final String a;
    private final String b;
    private boolean c;
    private b_2 e;

    public d(Context context, String unitId, String placementId) {
        this.a = unitId;
        this.b = placementId;
    }

    public final void b(boolean isFallback) {
        this.c = isFallback;
    }

    public final void a(b_2 listener) {
        this.e = listener;
    }

    public final void a(int mode, int timeout, boolean flag) {
        Log.i("RewardAdapter", "load " + a + " " + b + (c ? " fallback" : ""));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (e != null) {
                    e.a(a);
                }
            }
        });
    }
}
