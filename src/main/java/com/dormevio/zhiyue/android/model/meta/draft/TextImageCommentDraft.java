/*
 * A comment draft that carries both text and images; it adds nothing of its own and hands every
 * argument, images included, straight to CommentDraft.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.io.Serializable;
import java.util.List;

public class TextImageCommentDraft extends CommentDraft implements Serializable {

	public TextImageCommentDraft() {
	}

	public TextImageCommentDraft(long post_time, String articleId, String articleItemId, String commentId,
	        String postText, List<ImageDraftImpl> images, int status, String commentType) {
	    super(post_time, articleId, articleItemId, commentId, postText, images, status, commentType);
	}
}
