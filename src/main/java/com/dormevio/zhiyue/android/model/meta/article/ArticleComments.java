/*
 * A mutable page of comments: regular items, a separate hot list, a next string, totals and user
 * lists, all stored by reference.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import java.io.Serializable;
import java.util.List;

/**
 * One page of an article's comments, ready for display.
 */
public class ArticleComments implements Serializable {
	private List<ArticleComment> items;
	private List<ArticleComment> hot;
	private String next;
	/**
	 * total and likes are set on their own and are not derived from the sizes of items or hot, so
	 * they can differ from them.
	 */
	private int total;
	private int likes;
	private List<UserInfo> users;
	private List<GrabWinnerMeta> winners;
	/**
	 * grabUsers has no single setter; see setGrabUsers.
	 */
	private List<UserInfo> grabUsers;
	private String regionName;

	public List<ArticleComment> getItems() {
		return items;
	}

	public void setItems(List<ArticleComment> items) {
		this.items = items;
	}

	public List<ArticleComment> getHot() {
		return hot;
	}

	public void setHot(List<ArticleComment> hot) {
		this.hot = hot;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getLikes() {
		return likes;
	}

	public void setLikes(int likes) {
		this.likes = likes;
	}

	public List<UserInfo> getUsers() {
		return users;
	}

	public void setUsers(List<UserInfo> users) {
		this.users = users;
	}

	public List<GrabWinnerMeta> getWinners() {
		return winners;
	}

	public void setWinners(List<GrabWinnerMeta> winners) {
		this.winners = winners;
	}

	public List<UserInfo> getGrabUsers() {
		return grabUsers;
	}

	public String getRegionName() {
		return regionName;
	}

	/**
	 * The only way to set grabUsers and regionName; they are always replaced together, so passing
	 * a null region clears any earlier one.
	 */
	public void setGrabUsers(List<UserInfo> grabUsers, String regionName) {
	    this.grabUsers = grabUsers;
	    this.regionName = regionName;
	}
}
