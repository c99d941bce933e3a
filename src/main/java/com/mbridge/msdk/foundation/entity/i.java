package com.mbridge.msdk.foundation.entity;

/**
 * A registered unit: its id, its placement and its queue's type.
 */
public final class i {
    private final String a;
    private final String b;
    private final int c;

    public i(String unitId, String placementId, int type) {
        this.a = unitId;
        this.b = placementId;
        this.c = type;
    }

    public final String b() {
        return a;
    }

    public final String a() {
        return b;
    }
}
