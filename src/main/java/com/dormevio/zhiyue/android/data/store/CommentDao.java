/*
 * Stores comments in the comment_content table, where rows are matched by user, article and
 * comment id. queryComment reads a comment back, and replaceComment keeps one row per key by
 * deleting matching rows before inserting the new one. Each method returns early, with null or
 * nothing, when the shared database could not be opened.
 */
package com.dormevio.zhiyue.android.data.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dormevio.zhiyue.android.db.Comment;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CommentDao extends BaseDao {
	
	public CommentDao(Context context) {
		super(context);
	}
	
	/**
	 * Returns null when articleId is null or the database is unavailable; otherwise returns a
	 * Comment. The type argument is not used in the filter.
	 */
	public Comment queryComment(String userId, String type, String articleId, String commentId) {
		if(articleId == null) {
			return null;
		}
		
		SQLiteDatabase database = getDatabase();
		if(database == null) {
			return null;
		}
		
		String selection = Comment.USER_ID + "=? and "
				+ Comment.ARTICLE_ID + "=? and "
				+ Comment.COMMENT_ID + "=?";
		Cursor cursor = NBSSQLiteInstrumentation.query(
				database, "comment_content", null, selection,
				new String[] { userId, articleId, commentId }, null, null, (String)null);

		List<Comment> commentList = new ArrayList<Comment>();
		// One object is overwritten for each row, so the last matching row's values are returned.
		// If no row matches, the Comment comes back with empty fields.
		Comment comment = new Comment();
		while (cursor.moveToNext()) {
			comment.userId = cursor.getString(cursor.getColumnIndex(Comment.USER_ID));
			comment.type = cursor.getString(cursor.getColumnIndex(Comment.TYPE));
			comment.articleId = cursor.getString(cursor.getColumnIndex(Comment.ARTICLE_ID));
			comment.commentId = cursor.getString(cursor.getColumnIndex(Comment.COMMENT_ID));
			comment.commentText = cursor.getString(cursor.getColumnIndex(Comment.CONTENT));
			comment.timeStamp = cursor.getString(cursor.getColumnIndex(Comment.TIME_STAMP));
			comment.status= cursor.getString(cursor.getColumnIndex(Comment.STATUS));
			commentList.add(comment);
		}
		cursor.close();
		
		return comment;
	}
	
	public void insertComment(Comment comment) {
		SQLiteDatabase database = getDatabase();
		if(database == null) {
			return;
		}
		
		// The transaction is marked successful only if the insert throws nothing, so
		// endTransaction either commits the row or rolls it back.
		database.beginTransaction();
		try {
			ContentValues values = comment.toContentValues();
			NBSSQLiteInstrumentation.insert(database, "comment_content", null, values);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}
	
	public void deleteComment (String userId, String articleId,
			String commentId) {
		SQLiteDatabase database = getDatabase();
		if(database == null) {
			return;
		}
		
		String selection = Comment.USER_ID + "=? and "
				+ Comment.ARTICLE_ID + "=? and "
				+ Comment.COMMENT_ID + "=?";
		NBSSQLiteInstrumentation.delete(database, "comment_content", selection, new String[] { userId, articleId, commentId });
	}

	/**
	 * 替换comment的值
	 */
	public void replaceComment(Comment notification) {
		// The delete runs first so that an existing row with the same user, article and comment
		// ids is not left next to the new one.
		deleteComment(notification.userId, notification.articleId, notification.commentId);
		insertComment(notification);
	}
}
