/*
 * Holds a topic page's head as private fields with getters only; no constructor or setter in this
 * class assigns them, so they are filled from outside.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import java.io.Serializable;
import java.util.List;

/**
 * The head of a topic page: its text, picture, counts, the users who joined and its pinned item.
 */
public class TopicListHeadMainBean implements Serializable {
	private String clipId;
	private String title;
	private String content;
	private String imageId;
	/**
	 * Counts and flags are plain ints; nothing here checks their range.
	 */
	private int actionCount;
	private int dynamicCount;
	private int followed;
	private int mustHaveImage;
	private int canContribute;
	private SocialShare socialShare;
	/**
	 * Object fields stay null unless something outside sets them, so superBvo and actionUsers can
	 * come back null.
	 */
	private MixFeedItemBvo superBvo;
	private List<TopicListHeadUserBean> actionUsers;

	public String getClipId() {
		return clipId;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getImageId() {
		return imageId;
	}

	public int getActionCount() {
		return actionCount;
	}

	public int getDynamicCount() {
		return dynamicCount;
	}

	public int getFollowed() {
		return followed;
	}

	public int getMustHaveImage() {
		return mustHaveImage;
	}

	public int getCanContribute() {
		return canContribute;
	}

	public SocialShare getSocialShare() {
		return socialShare;
	}

	public MixFeedItemBvo getSuperBvo() {
		return superBvo;
	}

	public List<TopicListHeadUserBean> getActionUsers() {
		return actionUsers;
	}
}
