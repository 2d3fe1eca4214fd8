/*
 * A comment record with author, text, images as one string, a quote, a floor label, counts and
 * flags. Only text has a setter, so the shown text can be replaced locally while everything else
 * stays as mapped.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.article.AtUser;
import java.io.Serializable;
import java.util.List;

/**
 * A comment as the server sends it. createTime is in seconds.
 */
public class CommentBvo implements Serializable {
	/**
	 * Codes for helperType. The int field can still hold any other value, which matches none of
	 * them.
	 */
	public static final int HELPER_TYPE_NORMAL = 0;
	public static final int HELPER_TYPE_HELP_COMMENT = 1;
	public static final int HELPER_TYPE_USED_THANKS = 2;

	private String id;
	private String userId;
	private String name;
	private String image;
	private String text;
	/**
	 * images is a single String, not a list like the image lists of ArticleBvo, so splitting it is
	 * up to callers.
	 */
	private String images;
	private String message;
	private String parentCommentId;
	private List<AtUser> atUsers;
	private CommentQuoteBvo quote;
	/**
	 * floor is a String, so it is shown as sent rather than counted.
	 */
	private String floor;
	private long createTime;
	private int type;
	private int helperType;
	private int likes;
	private int beUsed;
	/**
	 * seconds is separate from createTime, and nothing here derives one from the other.
	 */
	private int seconds;
	private boolean deleted;
	private boolean liked;

	public String getId() {
		return id;
	}

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getImages() {
		return images;
	}

	public String getMessage() {
		return message;
	}

	public String getParentCommentId() {
		return parentCommentId;
	}

	public List<AtUser> getAtUsers() {
		return atUsers;
	}

	public CommentQuoteBvo getQuote() {
		return quote;
	}

	public String getFloor() {
		return floor;
	}

	public long getCreateTime() {
		return createTime;
	}

	public int getType() {
		return type;
	}

	public int getHelperType() {
		return helperType;
	}

	public int getLikes() {
		return likes;
	}

	public int getBeUsed() {
		return beUsed;
	}

	public int getSeconds() {
		return seconds;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public boolean isLiked() {
		return liked;
	}
}
