/*
 * Describes one post as a table row. The public fields are set directly, toContentValues copies
 * all seventeen of them under their column names, and createTableSql declares the same seventeen
 * columns plus an autoincrement _id. The two int fields map to INTEGER columns, and every other
 * field is text.
 */
package com.dormevio.zhiyue.android.db;

import android.content.ContentValues;

public class PostInfo {

	/**
	 * None of the fields has a default, so any string left unset is put into ContentValues as
	 * null.
	 */
	public String timeStamp;

	public String userId;
	public String clipId;
	public String clipName;

	public String title;
	public String content;
	public String imageIds;

	/**
	 * Stored in an INTEGER column, and written as 0 when it is left unset.
	 */
	public int hasContact;
	public String contactName;
	public String contactAddr;
	public String contactTel;
	public String uploadStat;

	public String linkUrl;
	public String linkTitle;
	public String linkDesc;
	public String linkImg;
	/**
	 * Like hasContact, this is an int that is written as 0 when it is unset.
	 */
	public int linkType;

	public static String userIdColumn = "userId";
	public static String clipIdColumn = "clipId";
	public static String clipNameColumn = "clipName";
	public static String titleColumn = "title";
	public static String contentColumn = "content";
	public static String imageIdsColumn = "imageIds";
	public static String hasContactColumn = "hasContact";
	public static String contactNameColumn = "contactName";
	public static String contactAddrColumn = "contactAddr";
	public static String contactTelColumn = "contactTel";

	public static String linkUrlColumn = "linkUrl";
	public static String linkTitleColumn = "linkTitle";
	public static String linkDescColumn = "linkDesc";
	public static String linkImgColumn = "linkImg";
	public static String linkTypeColumn = "linkType";

	public static String uploadStatColumn = "uploadStat";
	public static String timeStampColumn = "timeStamp";

	public static String createTableSql(String tableName) {

		// Column order here only sets the table layout. toContentValues addresses columns by name,
		// so the two only need to share names.
		String sql = "CREATE TABLE IF NOT EXISTS " + tableName
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, " + userIdColumn
				+ " VARCHAR," + clipIdColumn + " VARCHAR," + clipNameColumn
				+ " VARCHAR," + titleColumn + " VARCHAR," + contentColumn
				+ " VARCHAR," + imageIdsColumn + " VARCHAR," + hasContactColumn
				+ " INTEGER," + contactNameColumn + " VARCHAR,"
				+ contactAddrColumn + " VARCHAR," + contactTelColumn
				+ " VARCHAR," + linkUrlColumn + " VARCHAR," + linkTitleColumn
				+ " VARCHAR," + linkDescColumn + " VARCHAR," + linkImgColumn
				+ " VARCHAR," + linkTypeColumn + " INTEGER," + uploadStatColumn
				+ " VARCHAR," + timeStampColumn + " VARCHAR" + ")";
		return sql;
	}

	/**
	 * To add a field, add its column name, a put here and a column in createTableSql together.
	 * Otherwise inserts will name a column the table lacks, or the new column will stay null.
	 */
	public ContentValues toContentValues() {

		ContentValues values = new ContentValues();
		values.put(userIdColumn, userId);
		values.put(clipIdColumn, clipId);
		values.put(clipNameColumn, clipName);
		values.put(titleColumn, title);
		values.put(contentColumn, content);
		values.put(imageIdsColumn, imageIds);
		values.put(hasContactColumn, hasContact);
		values.put(contactNameColumn, contactName);
		values.put(contactAddrColumn, contactAddr);
		values.put(contactTelColumn, contactTel);

		values.put(linkUrlColumn, linkUrl);
		values.put(linkTitleColumn, linkTitle);
		values.put(linkDescColumn, linkDesc);
		values.put(linkImgColumn, linkImg);
		values.put(linkTypeColumn, linkType);

		values.put(uploadStatColumn, uploadStat);
		values.put(timeStampColumn, timeStamp);
		return values;
	}

}
