/*
 * Represents one search term with its timestamp as a row in a two-column table whose column names
 * begin with an underscore.
 */
package com.dormevio.zhiyue.android.db;

import android.content.ContentValues;

public class SearchHistory {

	/**
	 * Package-private, so from outside the package only the word can be read, through getWord.
	 */
	String word;
	String timeStamp;

	public static String wordColumn = "_word";
	public static String timeStampColumn = "_timeStamp";
	// The names the DAOs use for the same columns.
	public static final String WORD = "_word", TIME_STAMP = "_timeStamp", COLUMN_WORD = "_word", COLUMN_TIME = "_timeStamp";

	public SearchHistory(String word, String timeStamp) {
		this.word = word;
		this.timeStamp = timeStamp;
	}

	/**
	 * Leaves timeStamp null, so toContentValues puts a null timestamp.
	 */
	public SearchHistory(String word) {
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
