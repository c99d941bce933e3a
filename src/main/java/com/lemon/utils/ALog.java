/*
 * Sends each message to android.util.Log.e under the one LemonAd tag.
 */
package com.lemon.utils;

import android.util.Log;

public class ALog {
    public static final String TAG = "LemonAd";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
