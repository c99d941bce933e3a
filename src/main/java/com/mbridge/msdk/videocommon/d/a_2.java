package com.mbridge.msdk.videocommon.d;

/**
 * Reward video settings; these are the defaults.
 */
public final class a_2 {
    // A unit is loaded at most once within this many ms.
    private final long a = 30 * 60 * 1000L;

    public final long getExpireTime() {
        return a;
    }
}
