/*
 * Calls shareArticle(false, false), the pair that differs from QQ in the second flag and from the
 * timeline in the first.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

/**
 * Shares the question to a WeChat friend.
 */
class WeChatShareClickListener implements View.OnClickListener {
    final ArticleQuestionAnswersActivity activity;

    WeChatShareClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareArticle(false, false);
    }
}
