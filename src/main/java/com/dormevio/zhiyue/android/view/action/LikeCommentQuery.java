/*
 * Sends a like value for one comment through the model, passing the caller's source string, and
 * stores the returned meta in the holder.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;

class LikeCommentQuery extends QueryTask<LikeCommentMeta> {

    final LikeService outer;
    final String commentId;
    final int value;
    final String source;

    LikeCommentQuery(LikeService outer, String commentId, int value,
            String source) {
        this.outer = outer;
        this.commentId = commentId;
        this.value = value;
        this.source = source;
    }

    @Override
    protected void query(QueryTask<LikeCommentMeta>.QueryResult holder)
            throws Exception {
        try {
            // Failures go to holder.e instead of propagating, so query returns normally even when
            // likeComment throws.
            holder.result = this.outer.zhiyueModel.likeComment(this.commentId,
                    this.value, this.source);
        } catch (Exception _e) {
            holder.e = _e;
        }

    }

}
