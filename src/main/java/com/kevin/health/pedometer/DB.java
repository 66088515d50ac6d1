package com.kevin.health.pedometer;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The exercise records, one table per day named "kevin" plus the date as yyyyMd.
 */
public class DB extends SQLiteOpenHelper {

    private static final String DB_NAME = "pedometer.db";
    private static final int DB_VERSION = 1;

    public DB(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /** Day tables are made by createDayTable when a day's first record is saved. */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDb() {
        return getWritableDatabase();
    }

    /**
     * Creates a day's table unless it exists. Columns by index: 0 _id, 1 time (ms), then speed,
     * time in seconds and count for run (2-4), pushup (5-7), situp (8-10), pullup (11-13),
     * squat (14-16) and skip (17-19).
     */
    public static void createDayTable(SQLiteDatabase db, String tableName) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName)
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER");
        for (String sport : new String[] {"run", "pushup", "situp", "pullup", "squat", "skip"}) {
            sql.append(", ").append(sport).append("speed REAL DEFAULT 0, ")
                    .append(sport).append("time INTEGER DEFAULT 0, ")
                    .append(sport).append("count INTEGER DEFAULT 0");
        }
        db.execSQL(sql.append(")").toString());
    }

    public static boolean tableExits(String tableName, SQLiteDatabase db) {
        Cursor cursor = db.rawQuery(
                "SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[] {tableName});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }
}
