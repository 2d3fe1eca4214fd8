/*
 * Builds the same two-column search history schema as SearchHistory, holding only the column names
 * and no row object.
 */
package com.dormevio.zhiyue.android.db;

public class SearchHistoryTable {
	public static String wordColumn = "_word";
	public static String timeStampColumn = "_timeStamp";

	public static String createTableSql(String tableName) {

		String sql = "CREATE TABLE IF NOT EXISTS " + tableName
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + wordColumn
				+ " VARCHAR," + timeStampColumn + " VARCHAR" + ")";
		return sql;
	}

}
