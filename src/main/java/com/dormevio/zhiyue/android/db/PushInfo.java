/*
 * Stores a string key with a long timestamp as a table row. toContentValues and createTableSql use
 * the same column names.
 */
package com.dormevio.zhiyue.android.db;

import android.content.ContentValues;

import java.io.Serializable;

public class PushInfo implements Serializable {

	public String key = "";
	/**
	 * Defaults to 0 for the no-argument constructor; getTimeStamp exposes it.
	 */
	public long timeStamp = 0;

	public static String keyColumn = "key";
	public static String timeStampColumn = "timeStamp";
	// The names the DAOs use for the same columns.
	public static final String KEY = "key", TIME_STAMP = "timeStamp";

	public PushInfo() {

	}

	public PushInfo(String key, long timeStamp) {

		this.key = key;
		this.timeStamp = timeStamp;
	}

	public ContentValues toContentValues() {

		ContentValues values = new ContentValues();
		values.put(keyColumn, key);
		values.put(timeStampColumn, timeStamp);
		return values;
	}

	public static String createTableSql(String tableName) {

		// In SQLite the declared type LONG gives the column NUMERIC affinity, so stored longs come
		// back as integers.
		String sql = "CREATE TABLE IF NOT EXISTS " + tableName
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + keyColumn
				+ " VARCHAR," + timeStampColumn + " LONG" + ")";
		return sql;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

}
