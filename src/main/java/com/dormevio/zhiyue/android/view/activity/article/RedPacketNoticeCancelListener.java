/*
 * Hides the question screen's red packet notice with GONE, so the notice gives back its space;
 * when the notice view is missing, the click does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

/**
 * Closes the red packet offer above the question.
 */
class RedPacketNoticeCancelListener implements View.OnClickListener {
    final ArticleQuestionAnswersActivity activity;

    RedPacketNoticeCancelListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.redPacketNoticeView != null) {
            activity.redPacketNoticeView.setVisibility(View.GONE);
        }
    }
}
