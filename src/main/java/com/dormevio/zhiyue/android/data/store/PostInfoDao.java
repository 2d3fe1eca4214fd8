/*
 * Keeps per-user post records in the post_info table. Every query, update and delete filters by
 * clip id together with the user id given to the constructor. queryPostInfo loads a record into a
 * PostInfo, has reports whether a row exists, and updateType changes the stored type and refreshes
 * its time stamp. insertPostInfo and deletePostInfo add or remove rows. Each method does nothing,
 * or returns null or false, when the shared database is unavailable.
 */
package com.dormevio.zhiyue.android.data.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dormevio.zhiyue.android.data.model.PostInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

@NBSInstrumented
public class PostInfoDao extends BaseDao {
	
	/**
	 * Fixed for the life of the DAO; every filter includes it, so one instance only reads and
	 * changes this user's rows.
	 */
	private final String userId;
	
	public PostInfoDao(Context context, String userId) {
		super(context);
		this.userId = userId;
	}
	
	/**
	 * 	根据clipId获取当前用户的PostInfo对象
	 * @param clipId
	 * @return clipId为空或数据库不可用时返回null，
	 * 			否则返回PostInfo对象（未找到时字段为空）
	 */
	public PostInfo queryPostInfo(String clipId) {
		if(StringUtils.isBlank(clipId)) {
			return null;
		}
		
		SQLiteDatabase database = getDatabase();
		if(database == null) {
			return null;
		}
		
		String selection = PostInfo.CLIP_ID + "=? and " + PostInfo.USER_ID + "=?";
		Cursor cursor = NBSSQLiteInstrumentation.query(database, "post_info", null, selection, new String[] {
				clipId, userId }, null, null, (String)null);
		// The object is created before the loop, so with no match it is returned with empty
		// fields. With several matches, the last row's values win.
		PostInfo info = new PostInfo();
		while (cursor.moveToNext()) {
			info.userId = cursor.getString(cursor.getColumnIndex(PostInfo.USER_ID));
			info.clipId = cursor.getString(cursor.getColumnIndex(PostInfo.CLIP_ID));
			info.clipName = cursor.getString(cursor.getColumnIndex(PostInfo.CLIP_NAME));
			info.title = cursor.getString(cursor.getColumnIndex(PostInfo._title));
			info.content = cursor.getString(cursor.getColumnIndex(PostInfo.CONTENT));
			info.imageJson = cursor.getString(cursor.getColumnIndex(PostInfo.IMAGE_URL));
			info.imageCount = cursor.getInt(cursor.getColumnIndex(PostInfo.IMAGE_COUNT));
			info.style = cursor.getString(cursor.getColumnIndex(PostInfo.STYLE));
			info.cover = cursor.getString(cursor.getColumnIndex(PostInfo.COVER));
			info.extra = cursor.getString(cursor.getColumnIndex(PostInfo.EXTRA));
			info.linkUrl = cursor.getString(cursor.getColumnIndex(PostInfo.LINK_URL));
			info.linkTitle = cursor.getString(cursor.getColumnIndex(PostInfo.LINK_TITLE));
			info.linkDesc = cursor.getString(cursor.getColumnIndex(PostInfo.LINK_DESC));
			info.linkImg = cursor.getString(cursor.getColumnIndex(PostInfo.LINK_IMG));
			info.linkType = cursor.getInt(cursor.getColumnIndex(PostInfo.LINK_TYPE));
			info.postType = cursor.getString(cursor.getColumnIndex(PostInfo.TYPE));
			info.timeStamp = cursor.getString(cursor.getColumnIndex(PostInfo.TIME_STAMP));
		}
		
		cursor.close();
		return info;
	}
	
	public void insertPostInfo(PostInfo info) {
		SQLiteDatabase database = getDatabase();
		if(database == null) {
			return;
		}
		
		ContentValues values = info.toContentValues();
		
		// Written without a transaction, and the values come entirely from info.toContentValues,
		// so the stored user id is whatever info carries rather than the userId field.
		NBSSQLiteInstrumentation.insert(database, "post_info", null, values);
	}
	
	public void updateType(int type, String clipId) {
		 ContentValues values = new ContentValues();
		 // The type is stored as text, so 3 becomes "3". The time stamp is set to the current
		 // milliseconds, so each type change also marks the row as updated now.
		 values.put(PostInfo.TYPE, "" + type);
		 values.put(PostInfo.TIME_STAMP, String.valueOf(System.currentTimeMillis()));
		 
		 SQLiteDatabase database = getDatabase();
		 if(database == null) {
			 return;
		 }

		 String where = PostInfo.CLIP_ID + "=? and " + PostInfo.USER_ID + "=?";
		 NBSSQLiteInstrumentation.update(database, "post_info", values, where, new String[] {
				 clipId, userId });
	}
	
	public void deletePostInfo(String clipId){
		SQLiteDatabase database = getDatabase();
		if(database == null) {
			return;
		}
		
		// Any exception from the delete is printed and swallowed, so callers get no signal when
		// nothing was removed.
		try {
			String where = PostInfo.CLIP_ID + "=? and " + PostInfo.USER_ID + "=?";
			NBSSQLiteInstrumentation.delete(database, "post_info", where, new String[] {
					clipId, userId });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public boolean has(String clipId) {
		 SQLiteDatabase database = getDatabase();
		 if(database == null) {
			 return false;
		 }

		 String[] columns = { "_id" };
		 
         String selection = PostInfo.CLIP_ID + "=? and " + PostInfo.USER_ID + "=?";
         Cursor cursor = NBSSQLiteInstrumentation.query(database, "post_info", columns,
                 selection, new String[]{clipId, userId}, null, null, null);
         // Only the first matching row is checked: an _id of 0 or more gives true and anything
         // else gives false. No row at all gives false. The cursor is closed on every path before
         // returning.
         while (cursor.moveToNext()) {
             int id = cursor.getInt(cursor.getColumnIndex("_id"));
             if (id >= 0) {
         		cursor.close();
        		return true;
             } else {
         		cursor.close();
        		 return false;
             }
         }
         
  		 cursor.close();
		 return false;
	}
}
