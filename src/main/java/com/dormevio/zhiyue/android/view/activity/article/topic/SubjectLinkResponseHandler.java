/*
 * Handles the server reply to a link request on the post screen. On failure it shows a failed link
 * preview and the response's message. On success it fills the preview, seeds the editor text with
 * the link title where that fits, and stores the link in the draft.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

class SubjectLinkResponseHandler extends com.okhttplib.a.e<ItemLink> {
    final SubjectPostActivity postActivity;

    SubjectLinkResponseHandler(SubjectPostActivity activity) {
        this.postActivity = activity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 httpResponse) throws IOException {
        ItemLink itemLink;
        super.onResponse(httpResponse);
        if (httpResponse == null || !httpResponse.atg()) {
            // The preview text reads "link parsing failed". A null response gets this preview but
            // no message.
            this.postActivity.linkPreview.setLinkInfo("链接解析失败", null);
            if (httpResponse != null) {
                this.postActivity.showMessage(httpResponse.atk());
                return;
            }
            return;
        }
        if (httpResponse.getData() != null && (httpResponse.getData() instanceof ItemLink) && (itemLink = (ItemLink) httpResponse.getData()) != null) {
            this.postActivity.linkPreview.setLinkInfo(itemLink.getLinkTitle(), itemLink.getLinkUrl());
            this.postActivity.linkPreview.setPic(itemLink.getLinkImg());
            this.postActivity.linkPreview.setLinkType(itemLink.getLinkType());
            // The text is filled only when it is empty or when it starts and ends with "#". For
            // example, "#Food#" becomes "#Food#" followed by the title, while any other user text
            // is kept.
            String content = this.postActivity.contentEditText.getText().toString();
            if (StringUtils.isBlank(content)) {
                this.postActivity.contentEditText.setText(itemLink.getLinkTitle());
            } else if (content.startsWith("#") && content.endsWith("#")) {
                this.postActivity.contentEditText.setText(content + itemLink.getLinkTitle());
            }
            // A missing draft is created here, so the link always has a draft to be stored in.
            if (this.postActivity.draft == null) {
                this.postActivity.draft = new TougaoDraft();
            }
            this.postActivity.draft.setItemLink(itemLink);
        }
    }

    @Override
    public Class<ItemLink> parserResultBean() {
        return ItemLink.class;
    }
}
