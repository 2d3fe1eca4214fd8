/*
 * Keeps a key, a target id, a status and a timestamp as one row, all as text. Instances are built
 * through the constructor or field by field, and setStatus changes the status in place.
 * toContentValues then gives the values to write under the column names that createTableSql
 * declares.
 */
package com.dormevio.zhiyue.android.db;

import android.content.ContentValues;

import java.io.Serializable;

public class RedPackage implements Serializable {

	public String key = "";
	public String targetId = "";
	/**
	 * The only field with a setter; the others are changed through direct field access.
	 */
	public String status = "";
	public String timeStamp = "";

	public static String keyColumn = "key";
	public static String statusColumn = "status";
	public static String timeStampColumn = "timeStamp";
	public static String targetIdColumn = "targetId";
	// The names the DAOs use for the same columns.
	public static final String COLUMN_KEY = "key", COLUMN_STATUS = "status", COLUMN_TIMESTAMP = "timeStamp", COLUMN_TARGET_ID = "targetId";

	public RedPackage() {

	}

	/**
	 * The arguments follow the column order of createTableSql: key, target id, status, timestamp.
	 */
	public RedPackage(String key, String targetId, String status,
			String timeStamp) {

		this.key = key;
		this.targetId = targetId;
		this.status = status;
		this.timeStamp = timeStamp;
	}

	public ContentValues toContentValues() {

		ContentValues values = new ContentValues();
		values.put(keyColumn, key);
		values.put(targetIdColumn, targetId);
		values.put(statusColumn, status);
		values.put(timeStampColumn, timeStamp);
		return values;
	}

	public static String createTableSql(String tableName) {

		String sql = "CREATE TABLE IF NOT EXISTS " + tableName
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + keyColumn
				+ " VARCHAR," + targetIdColumn + " VARCHAR," + statusColumn
				+ " VARCHAR," + timeStampColumn + " VARCHAR" + ")";
		return sql;
	}

	public String getKey() {
		return key;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
