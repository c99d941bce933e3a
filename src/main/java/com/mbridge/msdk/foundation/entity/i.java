package com.mbridge.msdk.foundation.entity;

/**
 * A registered unit: its id and its placement. The queue's type is kept by the queue and the
 * database, not here.
 */
public final class i {
    private final String a;
    private final String b;

    public i(String unitId, String placementId, int type) {
        this.a = unitId;
        this.b = placementId;
    }

    public final String b() {
        return a;
    }

    public final String a() {
        return b;
    }
}
