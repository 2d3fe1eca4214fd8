/*
 * Opens the profile screen of a comment's author when tapped.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserProfileClickListener implements View.OnClickListener {
    final CommentAdapter.CommentAdapterOwner holder;
    final ArticleComment  comment;

    UserProfileClickListener(CommentAdapter.CommentAdapterOwner holder, ArticleComment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The profile is looked up by the comment's creator value, with the user image id and the
        // user name passed alongside and the last argument fixed to false.
        OtherUserInfoIntents.startOtherUserInfoByName(holder.adapter.activity, comment.getCreater(), comment.getUserImageId(),
                comment.getUserName(), false);
        NBSEventTraceEngine.onClickEventExit();
    }

}
