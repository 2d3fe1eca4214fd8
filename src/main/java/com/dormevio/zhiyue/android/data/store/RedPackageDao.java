/*
 * Stores and reads red package records in the "red_package" table, where each row holds a key, a
 * target id, a status and a timestamp. Every method first asks BaseDao for the database and does
 * nothing, or returns null, when it gets none. Reads turn cursor rows into RedPackage objects by
 * looking up each column by name. replace calls deleteByKey and then insert, so a key ends up
 * holding only the row just given.
 */
package com.dormevio.zhiyue.android.data.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dormevio.zhiyue.android.db.RedPackage;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.HashMap;

@NBSInstrumented
public class RedPackageDao extends BaseDao {
    public RedPackageDao(Context context) {
        super(context);
    }

    /**
     * Returns the first row whose key column matches, or null when the database is unavailable or
     * no row matches; the cursor is closed on both paths.
     */
    public RedPackage getByKey(String key) {
        RedPackage redPackage = null;
        SQLiteDatabase db = getDatabase();
        if (db == null) return redPackage;
        String selection = RedPackage.COLUMN_KEY + "=?";
        String[] selectionArgs = new String[]{key};
        Cursor cursor;
        // Both branches run the same query; one passes it through the instrumentation wrapper.
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.query("red_package", null, selection, selectionArgs, null, null, null);
        } else {
            cursor = NBSSQLiteInstrumentation.query(db, "red_package", null, selection, selectionArgs, null, null, null);
        }
        if (cursor.moveToNext()) {
            redPackage = new RedPackage();
            redPackage.key = cursor.getString(cursor.getColumnIndex(RedPackage.COLUMN_KEY));
            redPackage.targetId = cursor.getString(cursor.getColumnIndex(RedPackage.COLUMN_TARGET_ID));
            redPackage.status = cursor.getString(cursor.getColumnIndex(RedPackage.COLUMN_STATUS));
            redPackage.timeStamp = cursor.getString(cursor.getColumnIndex(RedPackage.COLUMN_TIMESTAMP));
            cursor.close();
        } else {
            cursor.close();
        }
        return redPackage;
    }

    /**
     * Collects every row for the target id into a map keyed by each row's key; if two rows share a
     * key, the one read later replaces the earlier. Returns null only when the database is
     * unavailable, and an empty map when nothing matches.
     */
    public HashMap<String, RedPackage> getMapByTargetId(String targetId) {
        HashMap<String, RedPackage> rpMap = null;
        SQLiteDatabase db = getDatabase();
        if (db == null) return rpMap;
        rpMap = new HashMap<String, RedPackage>();
        String selection = RedPackage.COLUMN_TARGET_ID + "=?";
        String[] selectionArgs = new String[]{targetId};
        Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.query("red_package", null, selection, selectionArgs, null, null, null);
        } else {
            cursor = NBSSQLiteInstrumentation.query(db, "red_package", null, selection, selectionArgs, null, null, null);
        }
        while (cursor.moveToNext()) {
            RedPackage redPackage = new RedPackage();
            redPackage.key = cursor.getString(cursor.getColumnIndex(RedPackage.COLUMN_KEY));
            redPackage.targetId = cursor.getString(cursor.getColumnIndex(RedPackage.COLUMN_TARGET_ID));
            redPackage.status = cursor.getString(cursor.getColumnIndex(RedPackage.COLUMN_STATUS));
            redPackage.timeStamp = cursor.getString(cursor.getColumnIndex(RedPackage.COLUMN_TIMESTAMP));
            rpMap.put(redPackage.key, redPackage);
        }
        cursor.close();
        return rpMap;
    }

    public void insert(RedPackage redPackage) {
        SQLiteDatabase db = getDatabase();
        if (db == null) return;

        // The insert runs in a transaction: endTransaction in the finally block commits only if
        // setTransactionSuccessful was reached, and otherwise rolls back.
        db.beginTransaction();
        try {
            ContentValues values = redPackage.toContentValues();
            if (!(db instanceof SQLiteDatabase)) {
                db.insert("red_package", null, values);
            } else {
                NBSSQLiteInstrumentation.insert(db, "red_package", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Removes every row carrying this target id; a target id with no rows deletes nothing.
     */
    public void deleteByTargetId(String targetId) {
        SQLiteDatabase db = getDatabase();
        if (db == null) return;
        String whereClause = RedPackage.COLUMN_TARGET_ID + "=?";
        String[] whereArgs = new String[]{targetId};
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("red_package", whereClause, whereArgs);
        } else {
            NBSSQLiteInstrumentation.delete(db, "red_package", whereClause, whereArgs);
        }
    }

    public void deleteByKey(String key) {
        SQLiteDatabase db = getDatabase();
        if (db == null) return;
        String whereClause = RedPackage.COLUMN_KEY + "=?";
        String[] whereArgs = new String[]{key};
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("red_package", whereClause, whereArgs);
        } else {
            NBSSQLiteInstrumentation.delete(db, "red_package", whereClause, whereArgs);
        }
    }

    /**
     * Deleting by key before inserting keeps one row per key, e.g. saving key "a" twice leaves a
     * single "a" row holding the second object's values.
     */
    public void replace(RedPackage redPackage) {
        deleteByKey(redPackage.key);
        insert(redPackage);
    }
}
