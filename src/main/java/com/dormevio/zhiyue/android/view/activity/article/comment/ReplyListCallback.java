/*
 * Applies the reply list fetched by HelpReplyClickListener. It fills the reply adapter, hides the
 * holder's replies layout, stores the list and its size on the comment, and refreshes the comment
 * adapter. A null list shows a fetch error toast, and responses that are not a success do nothing
 * here.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.okhttplib.HttpResponse;
import com.okhttplib.callback.JsonResponseHandler;

import java.io.IOException;
import java.util.List;

@SuppressWarnings("unchecked")
class ReplyListCallback extends JsonResponseHandler<CommentBvo> {
    final HelpReplyClickListener parent;
    final View  view;

    ReplyListCallback(HelpReplyClickListener parent, View view) {
        super();
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onResponse(HttpResponse rsp) throws IOException {
        super.onResponse(rsp);
        if (rsp.isSuccess()) {
            List<CommentBvo> list = (List<CommentBvo>) rsp.getData();
            if (list == null || list.size() < 0) {
                ToastHelper.showToastResource(parent.holder.adapter.activity, R.string.error_get_fail);
            } else {
                String id = (String) view.getTag(R.id.ll_haci_all_comments);
                // When the view's tag no longer equals the requested commentId, the result is
                // dropped, so a row that now shows a different comment is not overwritten.
                if (StringUtils.equals(id, parent.commentId)) {
                    parent.replyList.setData(list);
                    parent.holder.repliesLayout.setVisibility(View.GONE);
                    // 更新 replys 对象
                    parent.comment.setReplys(list);
                    // The reply count is set from the fetched list's size, so it matches the
                    // replies just stored.
                    parent.comment.setReplies(list.size());
                    parent.holder.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Together with parserResultBean, this describes the body as a List of CommentBvo, which
     * matches the cast in onResponse.
     */
    @Override
    public Class parserResultListOrMap() {
        return List.class;
    }

    @Override
    public Class<CommentBvo> parserResultBean() {
        return CommentBvo.class;
    }
}
