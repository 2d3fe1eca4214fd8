/*
 * Applies one page of the replied list to HelpMyRepliedActivity. The refresh and load-more
 * spinners stop first, whatever the outcome. Nothing else happens unless atg() is true and the
 * body is non-null.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.model.meta.WaitMeReplyBvo;

import java.io.IOException;

class HelpMyRepliedResponse extends com.okhttplib.a.e<WaitMeReplyBvo> {
    final HelpMyRepliedActivity activity;

    HelpMyRepliedResponse(HelpMyRepliedActivity helpMyRepliedActivity) {
        this.activity = helpMyRepliedActivity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 httpResponse) throws IOException {
        super.onResponse(httpResponse);
        this.activity.refreshLayout.stopRefresh();
        this.activity.refreshLayout.stopLoadMore();
        if (httpResponse.atg()) {
            WaitMeReplyBvo replyBvo = (WaitMeReplyBvo) httpResponse.getData();
            if (replyBvo == null) {
                return;
            }
            // A lastId of "0" marks the first page, which rebinds the footer and replaces the
            // rows; any other cursor appends.
            if (TextUtils.equals(this.activity.lastId, "0")) {
                this.activity.getFooterHolder().bindData(replyBvo);
                // The first page replaces the rows already shown, even when it is empty.
                if (replyBvo.getArticles() != null) {
                    this.activity.replyAdapter.setData(replyBvo.getArticles());
                }
            } else {
                this.activity.replyAdapter.appendData(replyBvo.getArticles());
            }
            // The server's next value is stored as lastId, so a later response counts as a first
            // page only when that value is "0".
            this.activity.lastId = replyBvo.getNext();
        }
    }

    @Override
    public Class<WaitMeReplyBvo> parserResultBean() {
        return WaitMeReplyBvo.class;
    }
}
