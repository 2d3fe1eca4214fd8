/*
 * Caches user info as a JSON string per key in the "user_info" table, together with a timestamp.
 * getByKey maps the first matching row into a UserInfo2, and insert writes one row inside a
 * transaction. replace runs deleteByKey before insert so each key keeps a single row. Without a
 * database from BaseDao, reads return null and writes do nothing.
 */
package com.dormevio.zhiyue.android.data.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dormevio.zhiyue.android.db.UserInfo2;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

@NBSInstrumented
public class UserInfoDao extends BaseDao {
    public UserInfoDao(Context context) {
        super(context);
    }

    /**
     * Returns null when the database is unavailable or no row has this key; the info column fills
     * the json field.
     */
    public UserInfo2 getByKey(String key) {
        UserInfo2 userInfo2 = null;
        SQLiteDatabase db = getDatabase();
        if (db == null) return userInfo2;
        String selection = UserInfo2.COLUMN_KEY + "=?";
        String[] selectionArgs = new String[]{key};
        Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.query("user_info", null, selection, selectionArgs, null, null, null);
        } else {
            cursor = NBSSQLiteInstrumentation.query(db, "user_info", null, selection, selectionArgs, null, null, null);
        }
        if (cursor.moveToNext()) {
            userInfo2 = new UserInfo2();
            userInfo2.key = cursor.getString(cursor.getColumnIndex(UserInfo2.COLUMN_KEY));
            userInfo2.json = cursor.getString(cursor.getColumnIndex(UserInfo2.COLUMN_INFO));
            userInfo2.timeStamp = cursor.getString(cursor.getColumnIndex(UserInfo2.COLUMN_TIMESTAMP));
            cursor.close();
        } else {
            cursor.close();
        }
        return userInfo2;
    }

    public void insert(UserInfo2 userInfo2) {
        SQLiteDatabase db = getDatabase();
        if (db == null) return;
        // endTransaction in the finally block commits only after setTransactionSuccessful, so an
        // insert that throws is rolled back.
        db.beginTransaction();
        try {
            ContentValues values = userInfo2.toContentValues();
            if (!(db instanceof SQLiteDatabase)) {
                db.insert("user_info", null, values);
            } else {
                NBSSQLiteInstrumentation.insert(db, "user_info", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    public void deleteByKey(String key) {
        SQLiteDatabase db = getDatabase();
        if (db == null) return;
        String whereClause = UserInfo2.COLUMN_KEY + "=?";
        String[] whereArgs = new String[]{key};
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("user_info", whereClause, whereArgs);
        } else {
            NBSSQLiteInstrumentation.delete(db, "user_info", whereClause, whereArgs);
        }
    }

    /**
     * Removing the old row first means, e.g., that replacing key "u1" leaves exactly one "u1" row
     * holding the new json.
     */
    public void replace(UserInfo2 userInfo2) {
        deleteByKey(userInfo2.key);
        insert(userInfo2);
    }
}
