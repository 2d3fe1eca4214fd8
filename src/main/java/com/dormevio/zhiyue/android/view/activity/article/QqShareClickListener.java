/*
 * Calls shareArticle(false, true) on the question screen; the WeChat listeners pass (true, false)
 * and (false, false), so the pair of flags picks the target.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

/**
 * Shares the question to a QQ friend.
 */
class QqShareClickListener implements View.OnClickListener {
    final ArticleQuestionAnswersActivity activity;

    QqShareClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareArticle(false, true);
    }
}
