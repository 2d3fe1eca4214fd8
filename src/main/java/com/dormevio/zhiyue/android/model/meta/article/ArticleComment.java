/*
 * A mutable comment model with plain accessors. type is meant to hold one of the TYPE_ constants,
 * and beUsed is read both as the raw int and through isBeUsed. Setters store values and references
 * as given.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentQuoteBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import java.io.Serializable;
import java.util.List;

/**
 * A comment ready for display, built from the server's CommentBvo. createTime is in milliseconds.
 */
public class ArticleComment implements Serializable {
	/**
	 * Values for type; setType does not check against them, so any other int is stored as it is.
	 */
	public static final int TYPE_TEXT = 0;
	public static final int TYPE_IMAGE = 1;
	public static final int TYPE_VOICE = 2;

	private String id;
	private String creater;
	private String userName;
	private String userImageId;
	private UserInfo user;
	private String text;
	/**
	 * An array whose reference is both stored and returned directly, so callers share it and can
	 * change its contents.
	 */
	private String[] images;
	private CommentQuoteBvo quote;
	private String parentCommentId;
	private List<AtUser> atUsers;
	private List<AgreeUser> agreeUsers;
	/**
	 * replys holds raw CommentBvo entries, not ArticleComment, so nested replies are not converted
	 * here.
	 */
	private List<CommentBvo> replys;
	private Reward reward;
	/**
	 * A long that stays 0 until set; this class does no unit conversion.
	 */
	private long createTime;
	private int type;
	/**
	 * floor and second are plain ints with no range check, and 0 when unset.
	 */
	private int floor;
	private int second;
	private int likes;
	/**
	 * liked is an int kept beside the count likes; both are stored as given, with no link between
	 * them.
	 */
	private int liked;
	private int replies;
	/**
	 * An int; see isBeUsed for the only value read as true.
	 */
	private int beUsed;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCreater() {
		return creater;
	}

	public void setCreater(String creater) {
		this.creater = creater;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserImageId() {
		return userImageId;
	}

	public void setUserImageId(String userImageId) {
		this.userImageId = userImageId;
	}

	public UserInfo getUser() {
		return user;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String[] getImages() {
		return images;
	}

	public void setImages(String[] images) {
		this.images = images;
	}

	public CommentQuoteBvo getQuote() {
		return quote;
	}

	public void setQuote(CommentQuoteBvo quote) {
		this.quote = quote;
	}

	public String getParentCommentId() {
		return parentCommentId;
	}

	public void setParentCommentId(String parentCommentId) {
		this.parentCommentId = parentCommentId;
	}

	public List<AtUser> getAtUsers() {
		return atUsers;
	}

	public void setAtUsers(List<AtUser> atUsers) {
		this.atUsers = atUsers;
	}

	public List<AgreeUser> getAgreeUsers() {
		return agreeUsers;
	}

	public void setAgreeUsers(List<AgreeUser> agreeUsers) {
		this.agreeUsers = agreeUsers;
	}

	public List<CommentBvo> getReplys() {
		return replys;
	}

	public void setReplys(List<CommentBvo> replys) {
		this.replys = replys;
	}

	public Reward getReward() {
		return reward;
	}

	public void setReward(Reward reward) {
		this.reward = reward;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getFloor() {
		return floor;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public int getSecond() {
		return second;
	}

	public void setSecond(int second) {
		this.second = second;
	}

	public int getLikes() {
		return likes;
	}

	public void setLikes(int likes) {
		this.likes = likes;
	}

	public int getLiked() {
		return liked;
	}

	public void setLiked(int liked) {
		this.liked = liked;
	}

	public int getReplies() {
		return replies;
	}

	public void setReplies(int replies) {
		this.replies = replies;
	}

	public int getBeUsed() {
		return beUsed;
	}

	public void setBeUsed(int beUsed) {
		this.beUsed = beUsed;
	}

	public boolean isBeUsed() {
	    // Only exactly 1 counts: 0, 2 or -1 all give false, so storing any other nonzero code
	    // hides it from this check.
	    return beUsed == 1;
	}
}
