/*
 * Handles the server reply to accepting a comment. On a result code of 0 it marks the row as
 * accepted, records the comment id on the adapter, copies the returned replies into the comment
 * and refreshes the list. Otherwise it toasts the server message. It reaches the row views, the
 * adapter and the comment only through the AcceptClickListener that created it.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.ActionCommentAccept;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.okhttplib.HttpResponse;
import com.okhttplib.callback.JsonResponseHandler;

import java.io.IOException;

class AcceptCallback extends JsonResponseHandler<ActionCommentAccept> {
    final AcceptClickListener parent;

    AcceptCallback(AcceptClickListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onResponse(HttpResponse rsp) throws IOException {
        super.onResponse(rsp);
        // A response that is not a success is left to the superclass, and nothing is shown here.
        if (rsp.isSuccess()) {
            ActionCommentAccept ealist = (ActionCommentAccept) rsp.getData();
            // A missing body and a non-zero result both count as failures. The server message is
            // shown when there is one, and R.string.action_fail is the fallback when the body is
            // null.
            if (ealist == null || ealist.getResult() != 0) {
                ToastHelper.showToastIfNotNull(parent.holder.adapter.activity,
                        ealist != null ? ealist.getMessage() : parent.holder.adapter.activity.getString(R.string.action_fail));
            } else {
                parent.holder.helpAgreeIcon.setVisibility(View.VISIBLE);
                parent.holder.helpAgreeText.setVisibility(View.GONE);
                // usedCommentId is set even when the body carries no comment data, so the adapter
                // learns which comment was accepted either way.
                parent.holder.adapter.usedCommentId = parent.comment.getId();
                if (ealist.getData() != null && ealist.getData().getComment() != null) {
                    parent.comment.setReplys(ealist.getData().getComment().getReplys());
                    parent.comment.setBeUsed(1);// 设置状态为已采纳
                    parent.comment.setReplies(ealist.getData().getComment().getReplies());
                }
                // Redraws every row so the accepted state and any new replies appear.
                parent.holder.adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public Class<ActionCommentAccept> parserResultBean() {
        return ActionCommentAccept.class;
    }
}
