/*
 * Click handler for a commenter's name in a comment line that opens that user's info screen from
 * the panel's activity, keyed by the comment's user id.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;

/*package*/ class CommentNameClickListener extends UserDynamicsPanel.CommentListAdapter.CommentSpanClickListener {
    /*package*/ final CommentBvo comment;
    /*package*/ final UserDynamicsPanel.CommentListAdapter parent;

    CommentNameClickListener(UserDynamicsPanel.CommentListAdapter parent, CommentBvo comment) {
        // The qualified super call supplies parent as the enclosing instance that the inner
        // superclass CommentSpanClickListener requires.
        parent.super();
        this.parent = parent;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        OtherUserInfoIntents.startOtherUserInfoQuick(parent.panel.activity, comment.getUserId(), false);
    }

}
