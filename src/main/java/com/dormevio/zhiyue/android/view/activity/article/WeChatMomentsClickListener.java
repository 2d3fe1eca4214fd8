/*
 * Calls shareArticle(true, false); among the share listeners, only this one passes true as the
 * first flag.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

/**
 * Shares the question to the WeChat timeline.
 */
class WeChatMomentsClickListener implements View.OnClickListener {
    final ArticleQuestionAnswersActivity activity;

    WeChatMomentsClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareArticle(true, false);
    }
}
