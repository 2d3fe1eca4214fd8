/*
 * Caches a JSON string under a key, together with a timestamp, in three text columns. The json
 * field is stored as given and nothing is parsed here; getJson returns the raw string for callers
 * to decode. COLUMN_INFO names the same column as jsonColumn.
 */
package com.dormevio.zhiyue.android.db;

import android.content.ContentValues;

import java.io.Serializable;

public class UserInfo2 implements Serializable {

	public static String keyColumn = "key";
	public static String jsonColumn = "json";
	public static String timeStampColumn = "timeStamp";
	// The names the DAOs use for the same columns.
	public static final String COLUMN_KEY = "key", COLUMN_INFO = "json", COLUMN_TIMESTAMP = "timeStamp";

	public String key = "";
	/**
	 * All three fields default to the empty string, so a default-constructed instance writes empty
	 * strings, not null, to every column.
	 */
	public String json = "";
	public String timeStamp = "";

	public UserInfo2() {

	}

	public UserInfo2(String key, String json, String timeStamp) {

		this.key = key;
		this.json = json;
		this.timeStamp = timeStamp;
	}

	public ContentValues toContentValues() {

		ContentValues values = new ContentValues();
		values.put(keyColumn, key);
		values.put(jsonColumn, json);
		values.put(timeStampColumn, timeStamp);
		return values;
	}

	/**
	 * Column names must stay in step with toContentValues, which reads the same static fields.
	 */
	public static String createTableSql(String tableName) {

		String sql = "CREATE TABLE IF NOT EXISTS " + tableName
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + keyColumn
				+ " VARCHAR," + jsonColumn + " VARCHAR," + timeStampColumn
				+ " VARCHAR" + ")";
		return sql;
	}

	public String getJson() {
		return json;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

}
