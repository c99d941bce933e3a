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

    public final String getUnitId() {
        return a;
    }

    public final String getPlacementId() {
        return b;
    }

    // Entries are the same unit when they name the same placement, as the queues check.
    @Override
    public final boolean equals(Object o) {
        return o instanceof i && java.util.Objects.equals(b, ((i) o).b);
    }

    @Override
    public final int hashCode() {
        return java.util.Objects.hashCode(b);
    }
}
