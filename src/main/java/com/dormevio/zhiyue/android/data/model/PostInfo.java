/*
 * Describes the post_info draft row in two ways. createTableSql gives the table's schema for any
 * table name, and toContentValues turns the public fields into a column-to-value map ready for an
 * insert or update. The column-name constants tie the two together, so a column renamed in one
 * place must also match the other.
 */
package com.dormevio.zhiyue.android.data.model;

import android.content.ContentValues;

/**
 * A clip post kept in the local database as a draft (table post_info), one row per user and clip.
 * imageJson and postType are kept in the imageUrl and type columns.
 */
public class PostInfo {

	/**
	 * Column names of the table; each is used both in the CREATE statement and as a key in
	 * toContentValues.
	 */
	public static final String USER_ID = "userId";
	public static final String CLIP_ID = "clipId";
	public static final String CLIP_NAME = "clipName";
	public static final String _title = "title";
	public static final String CONTENT = "content";
	public static final String IMAGE_URL = "imageUrl";
	public static final String IMAGE_COUNT = "imageCount";
	public static final String STYLE = "style";
	public static final String COVER = "cover";
	public static final String EXTRA = "extra";
	public static final String LINK_URL = "linkUrl";
	public static final String LINK_TITLE = "linkTitle";
	public static final String LINK_DESC = "linkDesc";
	public static final String LINK_IMG = "linkImg";
	public static final String LINK_TYPE = "linkType";
	public static final String TYPE = "type";
	public static final String TIME_STAMP = "timeStamp";
	public static final String HAS_CONTACT = "hasContact";
	public static final String CONTACT_NAME = "contactName";
	public static final String CONTACT_ADDRESS = "contactAddress";
	public static final String CONTACT_PHONE = "contactPhone";

	public String userId;
	public String clipId;
	public String clipName;
	public String title;
	public String content;
	public int imageCount;
	public String style;
	public String cover;
	public String extra;
	public String linkUrl;
	public String linkTitle;
	public String linkDesc;
	public String linkImg;
	public int linkType;
	public String timeStamp;

	public int hasContact;
	public String contactName;
	public String contactAddress;
	public String contactPhone;
	public String imageJson;
	public String postType;

	public static String createTableSql(String tableName) {
		// IF NOT EXISTS makes a repeated call harmless, but it also leaves an existing table as it
		// is, so a column added here never reaches a database whose table was already made. SQLite
		// fills the AUTOINCREMENT _id key with a value larger than any id the table has used.
		return "CREATE TABLE IF NOT EXISTS " + tableName + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ USER_ID + " VARCHAR," + CLIP_ID + " VARCHAR," + CLIP_NAME + " VARCHAR," + _title + " VARCHAR,"
				+ CONTENT + " VARCHAR," + IMAGE_URL + " VARCHAR," + IMAGE_COUNT + " INTEGER," + STYLE + " VARCHAR,"
				+ COVER + " VARCHAR," + EXTRA + " VARCHAR," + LINK_URL + " VARCHAR," + LINK_TITLE + " VARCHAR,"
				+ LINK_DESC + " VARCHAR," + LINK_IMG + " VARCHAR," + LINK_TYPE + " INTEGER," + TYPE + " VARCHAR,"
				+ HAS_CONTACT + " INTEGER," + CONTACT_NAME + " VARCHAR," + CONTACT_ADDRESS + " VARCHAR,"
				+ CONTACT_PHONE + " VARCHAR," + TIME_STAMP + " VARCHAR" + ")";
	}

	public ContentValues toContentValues() {
		// _id is never put, so an insert always gets a fresh row id. imageJson goes to the
		// imageUrl column and postType to the type column, so for these two the field names do not
		// match the column names.
		ContentValues values = new ContentValues();
		values.put(USER_ID, userId);
		values.put(CLIP_ID, clipId);
		values.put(CLIP_NAME, clipName);
		values.put(_title, title);
		values.put(CONTENT, content);
		values.put(IMAGE_URL, imageJson);
		values.put(IMAGE_COUNT, imageCount);
		values.put(STYLE, style);
		values.put(COVER, cover);
		values.put(EXTRA, extra);
		values.put(LINK_URL, linkUrl);
		values.put(LINK_TITLE, linkTitle);
		values.put(LINK_DESC, linkDesc);
		values.put(LINK_IMG, linkImg);
		values.put(LINK_TYPE, linkType);
		values.put(TYPE, postType);
		values.put(HAS_CONTACT, hasContact);
		values.put(CONTACT_NAME, contactName);
		values.put(CONTACT_ADDRESS, contactAddress);
		values.put(CONTACT_PHONE, contactPhone);
		values.put(TIME_STAMP, timeStamp);
		return values;
	}
}
