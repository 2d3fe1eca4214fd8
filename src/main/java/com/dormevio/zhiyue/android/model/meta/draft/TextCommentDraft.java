/*
 * A comment draft that carries text only, plus a share flag; it always passes null images to
 * CommentDraft.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.io.Serializable;

public class TextCommentDraft extends CommentDraft implements Serializable {
	private boolean share;

	public boolean isShare() {
		return share;
	}

	public TextCommentDraft() {
	}

	/**
	 * With no commentType given, this defaults to COMMENT_TYPE_ARTICLE, so a comment built this
	 * way is typed as an article comment.
	 */
	public TextCommentDraft(long post_time, String articleId, String articleItemId, String commentId,
	        String postText, boolean share, int status) {
	    this(post_time, articleId, articleItemId, commentId, postText, share, status, COMMENT_TYPE_ARTICLE);
	}

	/**
	 * share is the only field this class owns; all the other values go to CommentDraft.
	 */
	public TextCommentDraft(long post_time, String articleId, String articleItemId, String commentId,
	        String postText, boolean share, int status, String commentType) {
	    super(post_time, articleId, articleItemId, commentId, postText, null, status, commentType);
	    this.share = share;
	}
}
