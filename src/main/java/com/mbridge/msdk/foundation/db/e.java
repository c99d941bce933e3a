package com.mbridge.msdk.foundation.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * When each unit was last let through to load.
 */
public final class e {
    private final g a;

    private e(g helper) {
        this.a = helper;
    }

    public static e create(g helper) {
        return new e(helper);
    }

    /**
     * 1, recording now, when the unit was not let through within the last expireTime ms; else 0.
     */
    public final int loadStatus(String unitId, long expireTime) {
        SQLiteDatabase db = a.getWritableDatabase();
        long now = System.currentTimeMillis();
        try (Cursor cursor = db.query("unit_load", new String[]{"time"}, "unit_id = ?",
                new String[]{unitId}, null, null, null)) {
            if (cursor.moveToFirst() && now - cursor.getLong(0) < expireTime) {
                return 0;
            }
        }
        ContentValues values = new ContentValues();
        values.put("unit_id", unitId);
        values.put("time", now);
        db.insertWithOnConflict("unit_load", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return 1;
    }
}
