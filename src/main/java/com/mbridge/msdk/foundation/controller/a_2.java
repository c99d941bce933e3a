package com.mbridge.msdk.foundation.controller;

import android.content.Context;

/**
 * Holds the application Context that the SDK works in, set once by the app at start.
 */
public final class a_2 {
    private static final a_2 a = new a_2();
    private Context b;

    private a_2() {
    }

    public static a_2 getInstance() {
        return a;
    }

    public final void setContext(Context context) {
        this.b = context.getApplicationContext();
    }

    public final Context getContext() {
        return b;
    }
}
