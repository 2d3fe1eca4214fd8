/*
 * Gives every DAO subclass a writable SQLite database from one shared helper; if opening fails,
 * the error is reported and getDatabase returns null, which each subclass method checks before
 * touching the database.
 */
package com.dormevio.zhiyue.android.data.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.db2.DbOpenHelper;
import com.dormevio.zhiyue.android.utils.ErrorReporter;

public class BaseDao {

	public static DbOpenHelper dbHelper;
	private SQLiteDatabase db;
	
	public BaseDao(Context context) {
		// The helper is built once, from the first context passed in, and reused by all later
		// instances.
		if(dbHelper == null) {
			dbHelper = new DbOpenHelper(context);
		}
		
		try {
			db = dbHelper.getWritableDatabase();
		} catch (Exception e) {
			ErrorReporter.reportError(ZhiyueApplication.getInstance(), e);
		}
	}
	
	public SQLiteDatabase getDatabase() {
		return db;
	}
}
