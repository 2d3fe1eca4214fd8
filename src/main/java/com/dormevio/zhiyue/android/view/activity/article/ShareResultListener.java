/*
 * Applies the server's answer to a share on the question screen: a success adds one to the
 * article's in-memory share count, and any non-blank message is shown as a toast.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.share.ShareManager;

/**
 * The server's answer to a share of the question (type: the channel's tracking code): its message is shown and the share counted.
 */
class ShareResultListener implements ShareManager.ActionMessageListener {
    final ArticleQuestionAnswersActivity activity;
    final String type;

    ShareResultListener(ArticleQuestionAnswersActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onActionMessage(ActionMessage message) {
        // A null message changes nothing.
        if (message == null) {
            return;
        }
        // Only code 0 counts as success; e.g. a share count of 5 becomes 6, while other codes
        // still show their message.
        if (message.getCode() == 0 && activity.article != null && activity.article.getStat() != null) {
            activity.article.getStat().setShareCount(activity.article.getStat().getShareCount() + 1);
        }
        if (StringUtils.isNotBlank(message.getMessage())) {
            ToastHelper.showToastIfNotNull(activity, message.getMessage());
        }
    }
}
