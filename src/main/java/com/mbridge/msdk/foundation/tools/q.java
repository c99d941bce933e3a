/*
 * Forwards tag, message and throwable unchanged to android.util.Log.e.
 */
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public final class q {

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
