package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.utils.share.ShareManager;
import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker;

/**
 * The share panel ended: a share that went out (type: "3" WeChat chat, "4" timeline) is tracked.
 */
class ShareDialogListener implements ShareManager.OnShareDialogListener {
    final ArticleQuestionAnswersActivity activity;

    ShareDialogListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackDialogDo(boolean isCancel, String shareType) {
        if (!isCancel) {
            new ArticleStatsTracker().track(ArticleStatsTracker.ContentTypeKind.SHARE, ArticleStatsTracker.PageType.ARTICLE_DETAIL,
                    shareType, ArticleStatsTracker.ActionType.CLICK, "", activity.getArticleId(), "");
        }
    }
}
