/*
 * Represents a subject search word and its timestamp as a row. Its columns, schema and
 * toContentValues keys are the same underscore-prefixed pair used by the other search history
 * types.
 */
package com.dormevio.zhiyue.android.db;

import android.content.ContentValues;

public class SubjectSearchHistory {

	/**
	 * Package-private, with no getter for the timestamp, so only the word is read back outside the
	 * package.
	 */
	String word;
	String timeStamp;

	public static String wordColumn = "_word";
	public static String timeStampColumn = "_timeStamp";
	// The names the DAOs use for the same columns.
	public static final String WORD = "_word", TIME_STAMP = "_timeStamp", COLUMN_WORD = "_word", COLUMN_TIME = "_timeStamp";

	/**
	 * The two-argument form fills both columns; the one-argument form below leaves the timestamp
	 * null.
	 */
	public SubjectSearchHistory(String word, String timeStamp) {
		this.word = word;
		this.timeStamp = timeStamp;
	}

	public SubjectSearchHistory(String word) {
		this.word = word;
	}

	public ContentValues toContentValues() {

		ContentValues values = new ContentValues();
		values.put(wordColumn, word);
		values.put(timeStampColumn, timeStamp);
		return values;
	}

	public static String createTableSql(String tableName) {

		String sql = "CREATE TABLE IF NOT EXISTS " + tableName
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + wordColumn
				+ " VARCHAR," + timeStampColumn + " VARCHAR" + ")";
		return sql;
	}

	public String getWord() {
		return word;
	}

}
