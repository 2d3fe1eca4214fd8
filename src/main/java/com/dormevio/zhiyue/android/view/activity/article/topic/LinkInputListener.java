/*
 * Input callback for the link dialog that passes a typed link to the post activity's resolveLink
 * only when StringUtils.containsUrl accepts it, and otherwise shows a message asking for the link
 * again.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;

class LinkInputListener implements ClickDialog.InputListener {

    final SubjectPostActivity activity;

    LinkInputListener(SubjectPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLinkInput(View view, String link) {
        if (StringUtils.containsUrl(link)) {
            activity.resolveLink(link);
        } else {
            activity.showMessage("链接不符合规则，请重新输入");
        }
    }
}
