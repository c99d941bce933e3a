package com.mbridge.msdk.videocommon.d;

/**
 * Gives the reward video settings in force.
 */
public final class b_2 {
    private static final b_2 a = new b_2();
    private final a_2 b = new a_2();

    public static b_2 getInstance() {
        return a;
    }

    public final a_2 getSetting() {
        return b;
    }
}
