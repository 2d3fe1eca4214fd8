/*
 * Requests the reply list for one comment when tapped, sending the comment id, the reply flag and
 * the article id. It holds what ReplyListCallback needs: the holder whose replies layout it hides,
 * the list adapter it fills and the comment it updates.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HelpReplyClickListener implements View.OnClickListener {
    final CommentAdapter.CommentAdapterOwner holder;
    final String          commentId;
    final boolean         replyFlag;
    final String          articleId;
    final BaseCommentAdapter    replyList;
    final ArticleComment  comment;

    HelpReplyClickListener(CommentAdapter.CommentAdapterOwner holder, String commentId, boolean replyFlag,
            String articleId, BaseCommentAdapter replyList, ArticleComment comment) {
        this.holder = holder;
        this.commentId = commentId;
        this.replyFlag = replyFlag;
        this.articleId = articleId;
        this.replyList = replyList;
        this.comment = comment;
    }

    @Override
    public void onClick(final View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        ZhiyueApplication.getInstance().getModel().helpUserReplyComments(this, commentId, replyFlag, articleId,
                new ReplyListCallback(this, view));
        NBSEventTraceEngine.onClickEventExit();
    }
}
