/*
 * Opens another user's profile when a comment's user element is clicked. It passes the comment's
 * creator, user image id and user name, with false as the last argument; the holder is used only
 * to reach the adapter's activity.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentlist;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserClickListener implements View.OnClickListener {

    final CommentAdapter.Holder commentHolder;
    final ArticleComment comment;

    UserClickListener(CommentAdapter.Holder commentHolder, ArticleComment comment) {
        this.commentHolder = commentHolder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // All profile data comes from the comment captured at construction, not from the clicked
        // view.
        OtherUserInfoIntents.startOtherUserInfoByName(commentHolder.adapter.activity, comment.getCreater(), comment.getUserImageId(), comment.getUserName(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
