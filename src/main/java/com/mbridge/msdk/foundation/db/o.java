/*
 * Data access for the unit table of database g. getUnits lists one type's rows, insert adds or
 * replaces a row, and delete removes rows by placement.
 */
package com.mbridge.msdk.foundation.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mbridge.msdk.foundation.entity.i;

import java.util.ArrayList;
import java.util.List;

/**
 * The registered units, one row per unit and type.
 */
public final class o {
    private final g a;

    private o(g helper) {
        this.a = helper;
    }

    public static o create(g helper) {
        return new o(helper);
    }

    public final List<i> getUnits(int type) {
        List<i> units = new ArrayList<>();
        try (Cursor cursor = a.getReadableDatabase().query("unit", new String[]{"unit_id", "placement_id"},
                "type = ?", new String[]{String.valueOf(type)}, null, null, null)) {
            while (cursor.moveToNext()) {
                // The type is passed on, but i keeps only the unit id and placement; an empty
                // table gives an empty list, never null.
                units.add(new i(cursor.getString(0), cursor.getString(1), type));
            }
        }
        return units;
    }

    public final void insert(String unitId, String placementId, int type) {
        ContentValues values = new ContentValues();
        values.put("unit_id", unitId);
        values.put("placement_id", placementId);
        values.put("type", type);
        // The table's key is unit id plus type, so inserting the same pair again replaces its
        // placement instead of adding a row.
        a.getWritableDatabase().insertWithOnConflict("unit", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Deletes the unit that i.getPlacementId() names.
     */
    public final void delete(String placementId) {
        // Matches every row with that placement, whatever its type or unit id.
        a.getWritableDatabase().delete("unit", "placement_id = ?", new String[]{placementId});
    }
}
