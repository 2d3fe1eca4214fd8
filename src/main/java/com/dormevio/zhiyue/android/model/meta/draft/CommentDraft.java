/*
 * Adds to Draft the target article ids, an optional comment id to reply to, area and mentioned
 * user ids and a comment type, with the comment label as name. Subclasses pass text and images
 * through the protected constructor; areaId and atUserIds are set afterwards through setters.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.io.Serializable;
import java.util.List;

/**
 * A comment waiting to be sent, on an article or as a reply to commentId.
 */
public abstract class CommentDraft extends Draft implements Serializable {
	public static final String COMMENT_TYPE_ARTICLE = "article";

	private String articleId;
	private String articleItemId;
	private String commentId;
	private String areaId;
	/**
	 * Mentioned user ids are kept as one string; nothing here splits or checks it.
	 */
	private String atUserIds;
	private String commentType;

	public String getArticleId() {
		return articleId;
	}

	public String getArticleItemId() {
		return articleItemId;
	}

	public String getCommentId() {
		return commentId;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getAtUserIds() {
		return atUserIds;
	}

	public void setAtUserIds(String atUserIds) {
		this.atUserIds = atUserIds;
	}

	public String getCommentType() {
		return commentType;
	}

	public CommentDraft() {
	}

	/**
	 * id and status come from Draft, so id is the post time as text.
	 */
	protected CommentDraft(long post_time, String articleId, String articleItemId, String commentId,
	        String postText, List<ImageDraftImpl> images, int status, String commentType) {
	    super(post_time, postText, images, status);
	    this.articleId = articleId;
	    this.articleItemId = articleItemId;
	    this.commentId = commentId;
	    this.commentType = commentType;
	}

	@Override
	public String name() {
	    return "评论";
	}
}
