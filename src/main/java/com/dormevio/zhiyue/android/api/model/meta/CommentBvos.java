/*
 * Besides the regular items and a separate hot list, a page carries a next cursor, a total, a
 * likes count, a used comment id, a region name, and UserInfo, VoUserMe and GrabWinnerMeta lists.
 * All fields are read-only, and any list may be null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import java.io.Serializable;
import java.util.List;

/**
 * One page of comments of an article.
 */
public class CommentBvos implements Serializable {
	private List<CommentBvo> items;
	private List<CommentBvo> hot;
	private String next;
	private int total;
	private int likes;
	/**
	 * Refers to a comment by id only. This class does not check that the comment appears in items
	 * or hot.
	 */
	private String usedCommentId;
	private String regionName;
	private List<UserInfo> users;
	private List<VoUserMe> helpUsers;
	private List<GrabWinnerMeta> winners;

	public List<CommentBvo> getItems() {
		return items;
	}

	public List<CommentBvo> getHot() {
		return hot;
	}

	public String getNext() {
		return next;
	}

	public int getTotal() {
		return total;
	}

	public int getLikes() {
		return likes;
	}

	public String getUsedCommentId() {
		return usedCommentId;
	}

	public String getRegionName() {
		return regionName;
	}

	public List<UserInfo> getUsers() {
		return users;
	}

	public List<VoUserMe> getHelpUsers() {
		return helpUsers;
	}

	public List<GrabWinnerMeta> getWinners() {
		return winners;
	}
}
