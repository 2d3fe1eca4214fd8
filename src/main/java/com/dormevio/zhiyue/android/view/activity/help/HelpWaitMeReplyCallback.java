/*
 * Applies one page of the wait-me-reply list to HelpWaitMeReplyActivity. The spinners stop before
 * any check, so a failed or empty response still ends the loading state. Nothing more happens
 * unless atg() is true and the body is non-null.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.model.meta.WaitMeReplyBvo;

import java.io.IOException;

class HelpWaitMeReplyCallback extends com.okhttplib.a.e<WaitMeReplyBvo> {
    final HelpWaitMeReplyActivity activity;

    HelpWaitMeReplyCallback(HelpWaitMeReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 ajaxStatus) throws IOException {
        super.onResponse(ajaxStatus);
        this.activity.refreshLayout.stopRefresh();
        this.activity.refreshLayout.stopLoadMore();
        if (ajaxStatus.atg()) {
            WaitMeReplyBvo replyBvo = (WaitMeReplyBvo) ajaxStatus.getData();
            if (replyBvo == null) {
                return;
            }
            // A cursor of "0" means the first page: refresh header, footer and list
            if (TextUtils.equals(this.activity.cursor, "0")) {
                // Header and footer are bound only from the first page, so later pages leave them
                // as they were.
                this.activity.getHeaderHolder().bindWarmUser(replyBvo);
                this.activity.getFooterHolder().updateEmptyState(replyBvo);
                this.activity.replyAdapter.setData(replyBvo.getArticles());
            } else {
                this.activity.replyAdapter.appendData(replyBvo.getArticles());
            }
            // The server's next value is stored as cursor, so a later response counts as a first
            // page only when that value is "0".
            this.activity.cursor = replyBvo.getNext();
        }
    }

    @Override
    public Class<WaitMeReplyBvo> parserResultBean() {
        return WaitMeReplyBvo.class;
    }
}
