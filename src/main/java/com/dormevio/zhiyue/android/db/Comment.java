/*
 * Holds one comment as a table row. The constructors fill plain string fields, toContentValues
 * turns them into ContentValues keyed by column name, and createTableSql builds the matching
 * table. The list of mentioned users is serialized to JSON once, in the constructor, and kept in
 * atUsersJson; getAtUsers parses that string back into a list each time it is called. The *Column
 * fields and the upper-case constants hold the same strings, so either set addresses the same
 * columns.
 */
package com.dormevio.zhiyue.android.db;

import android.content.ContentValues;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.ApiException2;
import com.dormevio.zhiyue.android.model.meta.article.AtUser;
import com.dormevio.zhiyue.android.model.meta.article.AtUsersBean;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;

import java.util.List;

public class Comment {

	public static String userIdColumn = "userId";
	public static String typeColumn = "type";
	public static String articleIdColumn = "articleId";
	public static String commentIdColumn = "commentId";
	public static String commentTextColumn = "commentText";
	public static String timeStampColumn = "timeStamp";
	public static String atUsersColumn = "atUsers";
	// The names the DAOs use for the same columns.
	public static final String USER_ID = "userId", TYPE = "type", ARTICLE_ID = "articleId", COMMENT_ID = "commentId",
			CONTENT = "commentText", TIME_STAMP = "timeStamp", STATUS = "status";
	/**
	 * Has no *Column twin, so toContentValues and createTableSql both use STATUS for it. No
	 * constructor sets it, so it stays empty unless it is assigned directly.
	 */
	public String status = "";

	public String userId = "";
	public String type = "";
	public String articleId = "";
	public String commentId = "";
	public String commentText = "";
	public String timeStamp = "";
	// the mentioned users, stored as JSON
	public String atUsersJson = "";

	public Comment() {

	}

	/**
	 * Leaves atUsersJson and status as empty strings.
	 */
	public Comment(String userId, String type, String articleId,
			String commentId, String commentText, String timeStamp) {
		this.userId = userId;
		this.type = type;
		this.articleId = articleId;
		this.commentId = commentId;
		this.timeStamp = timeStamp;
		this.commentText = commentText;
	}

	public Comment(String userId, String type, String articleId,
			String commentId, String commentText, String timeStamp,
			List<AtUser> atUsers) {
		this.userId = userId;
		this.type = type;
		this.articleId = articleId;
		this.commentId = commentId;
		this.timeStamp = timeStamp;
		this.commentText = commentText;
		// A null or empty list skips serialization, so a comment with no mentions stores an empty
		// string rather than an empty JSON array.
		if (atUsers != null && atUsers.size() != 0) {
			AtUsersBean bean = new AtUsersBean();
			bean.setAtUsers(atUsers);
			try {
				atUsersJson = JsonWriter.toJson(bean);
			} catch (ApiException2 e) {
				// If serialization fails, the field falls back to the empty string, so the comment
				// is still saved, only without its mentions.
				atUsersJson = "";
				e.printStackTrace();
			}
		} else {
			atUsersJson = "";
		}
	}

	/**
	 * These keys must match the column names in createTableSql. The *Column fields are non-final
	 * statics, and both methods read them at call time.
	 */
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put(userIdColumn, userId);
		values.put(typeColumn, type);
		values.put(articleIdColumn, articleId);
		values.put(commentIdColumn, commentId);
		values.put(commentTextColumn, commentText);
		values.put(timeStampColumn, timeStamp);
		values.put(atUsersColumn, atUsersJson);
		values.put(STATUS, status);
		return values;
	}

	public static String createTableSql(String tableName) {

		String sql = "CREATE TABLE IF NOT EXISTS "
				+ tableName
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ userIdColumn
				+ " VARCHAR,"
				+ typeColumn
				+ " VARCHAR,"
				+ articleIdColumn
				+ " VARCHAR,"
				+ commentIdColumn
				+ " VARCHAR,"
				+ commentTextColumn
				+ " VARCHAR," + timeStampColumn + " VARCHAR," + atUsersColumn + " VARCHAR," + STATUS + " VARCHAR" + ")";
		return sql;
	}

	public String getUserId() {
		return userId;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public String getCommentId() {
		return commentId;
	}

	public String getCommentText() {
		return commentText;
	}

	public String getType() {
		return type;
	}

	public String getArticleId() {
		return articleId;
	}

	/**
	 * Returns null when parsing throws ApiException or yields no bean; otherwise it returns the
	 * list held by the parsed bean. The JSON is parsed anew on every call.
	 */
	public List<AtUser> getAtUsers() {
		List<AtUser> atUsers = null;
		try {
			AtUsersBean bean = JsonHelper.parseObject(atUsersJson, AtUsersBean.class);
			if (bean != null) {
				atUsers = bean.getAtUsers();
			}
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return atUsers;
	}
}
