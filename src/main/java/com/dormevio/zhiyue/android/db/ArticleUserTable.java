/*
 * Builds the CREATE TABLE statement for a table that links an article id to a user id, both stored
 * as text, with an autoincrement _id key.
 */
package com.dormevio.zhiyue.android.db;

import java.io.Serializable;

public class ArticleUserTable implements Serializable {

	public static String articleIdColumn = "_articleId";
	public static String userIdColumn = "_userId";

	public static String createTableSql(String tableName) {

		String sql = "CREATE TABLE IF NOT EXISTS " + tableName
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + articleIdColumn
				+ " VARCHAR," + userIdColumn + " VARCHAR" + ")";
		return sql;
	}

}
