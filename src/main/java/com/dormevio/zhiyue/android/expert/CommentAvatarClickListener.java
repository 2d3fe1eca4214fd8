/*
 * Click handler for a comment author's avatar that opens that author's user info screen from the
 * panel's activity, using the comment's user id.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;

/*package*/ class CommentAvatarClickListener extends UserDynamicsPanel.CommentListAdapter.CommentSpanClickListener {
    /*package*/ final CommentBvo comment;
    /*package*/ final UserDynamicsPanel.CommentListAdapter parent;

    CommentAvatarClickListener(UserDynamicsPanel.CommentListAdapter parent, CommentBvo comment) {
        // CommentSpanClickListener is an inner class of CommentListAdapter, so the superclass
        // constructor has to be invoked on the parent adapter instance.
        parent.super();
        this.parent = parent;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        OtherUserInfoIntents.startOtherUserInfoQuick(this.parent.panel.activity, comment.getUserId(), false);
    }

}
