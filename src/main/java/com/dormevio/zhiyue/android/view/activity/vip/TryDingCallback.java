/*
 * Callback for the request asking whether a post may be pinned. The parent's onResponse runs
 * first, then the response's data is read as an ActionMessage when it is one. A success calls the
 * activity's ding for the post; otherwise a notice shows the message's text, response.atk(), or a
 * fixed failure string, in that order.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

/**
 * The server's answer whether the post may be pinned: allowed, it is pinned; refused, its message
 * is shown.
 */
class TryDingCallback extends e<ActionMessage> {
    final OtherProfilePostsActivity activity;
    final boolean needNotify;
    final ArticleBvo articleBvo;

    TryDingCallback(OtherProfilePostsActivity activity, boolean needNotify, ArticleBvo articleBvo) {
        this.activity = activity;
        this.needNotify = needNotify;
        this.articleBvo = articleBvo;
    }

    @Override
    public void onResponse(a_2 response) throws IOException {
        // Runs before any check here, so the superclass sees every response, including ones that
        // end up refused.
        super.onResponse(response);
        if (response == null) {
            return;
        }
        ActionMessage message = response.getData() instanceof ActionMessage ? (ActionMessage) response.getData() : null;
        // Both must hold: retCode 1 and a message code of 0. For example, retCode 1 with code 2
        // falls through to the notices.
        if (response.getRetCode() == 1 && message != null && message.getCode() == 0) {
            // needNotify is passed on unchanged from the caller, and the third argument is always
            // true from this path.
            activity.ding(articleBvo, needNotify, true);
        } else if (message != null && StringUtils.isNotBlank(message.getMessage())) {
            activity.notice(message.getMessage());
        } else {
            activity.notice(StringUtils.isNotBlank(response.atk()) ? response.atk() : "置顶失败");
        }
    }

    @Override
    public Class<ActionMessage> parserResultBean() {
        // ActionMessage.class is handed to the superclass through this override.
        return ActionMessage.class;
    }
}
