/*
 * Records push keys with time stamps in the push_info table. queryPushInfo returns the newest
 * entry for a key, insertPushInfo adds one inside a transaction, and deleteBefore removes entries
 * by time. Each method returns early when the shared database is unavailable.
 */
package com.dormevio.zhiyue.android.data.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dormevio.zhiyue.android.db.PushInfo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

@NBSInstrumented
public class PushInfoDao extends BaseDao {
	
	public PushInfoDao(Context context) {
		super(context);
	}

	/**
	 * 
	 * 	根据key获取时间最新的PushInfo对象
	 * @param  key 标签
	 * @return 如果数据库有保存的信息，返回PushInfo对象
	 * 			没有的话 返回null
	 */
	public PushInfo queryPushInfo(String key) {
		SQLiteDatabase database = getDatabase();
		if(database == null) {
			return null;
		}

		String selection = PushInfo.KEY + "=?";
		// Sorting by time stamp in descending order puts the newest row first, and only that row
		// is read. If there is no row, null is returned.
		Cursor cursor = NBSSQLiteInstrumentation.query(
				database, "push_info", null, selection,
				new String[] { key }, null, null, PushInfo.TIME_STAMP + " desc");

		PushInfo info;
		
		if (cursor.moveToNext()) {
			info = new PushInfo();
			info.key = cursor.getString(cursor
					.getColumnIndex(PushInfo.KEY));
			info.timeStamp = cursor.getLong(cursor
					.getColumnIndex(PushInfo.TIME_STAMP));
			cursor.close();
		} else {
			info = null;
			cursor.close();
		}
		
		return info;
	}
	
	public void insertPushInfo(PushInfo info) {
		SQLiteDatabase database = getDatabase();
		if(database == null) {
			return;
		}
		
		database.beginTransaction();
		try {
			ContentValues values = info.toContentValues();
			NBSSQLiteInstrumentation.insert(database, "push_info", null, values);

			// Without this call, endTransaction rolls the insert back.
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}
	
	/**
	 * 	删除limitTimeStamp及之前的数据
	 * @param limitTimeStamp 时间戳分界点
	 */
	public void deleteBefore(long limitTimeStamp) {
		SQLiteDatabase database = getDatabase();
		if(database == null) {
			return;
		}
		
		String where = PushInfo.TIME_STAMP + "<=?";

		// The limit is bound as decimal text, so 1000 becomes "1000". Rows whose time stamp equals
		// the limit are removed as well.
		NBSSQLiteInstrumentation.delete(database, "push_info", where, new String[] { ""
				+ limitTimeStamp });
	}
}
