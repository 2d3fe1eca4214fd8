/*
 * Sends a like value for one comment through the model, with the source argument fixed to "0". The
 * returned meta, or any caught exception, is stored in the holder.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;

class LikeCommentDefaultQuery extends QueryTask<LikeCommentMeta> {

    final LikeService outer;
    final String commentId;
    final int value;

    LikeCommentDefaultQuery(LikeService outer, String commentId, int value) {
        this.outer = outer;
        this.commentId = commentId;
        this.value = value;
    }

    @Override
    protected void query(QueryTask<LikeCommentMeta>.QueryResult holder)
            throws Exception {
        try {
            // This is the same likeComment call that LikeCommentQuery makes, except the caller
            // does not choose the source.
            holder.result = this.outer.zhiyueModel.likeComment(this.commentId,
                    this.value, "0");
        } catch (Exception _e) {
            holder.e = _e;
        }

    }

}
