package com.mbridge.msdk.foundation.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's one database: unit holds the registered units (o), unit_load the time each unit was
 * last let through to load (e).
 */
public final class g extends SQLiteOpenHelper {
    private static g a;

    private g(Context context) {
        super(context, "mbridge.msdk.db", null, 1);
    }

    public static synchronized g getInstance(Context context) {
        if (a == null) {
            a = new g(context.getApplicationContext());
        }
        return a;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE unit (unit_id TEXT NOT NULL, placement_id TEXT, type INTEGER NOT NULL,"
                + " PRIMARY KEY (unit_id, type))");
        db.execSQL("CREATE TABLE unit_load (unit_id TEXT PRIMARY KEY, time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
