/*
 * Hooks the emoticon edit's back callback to setFooterVisible(false) on the question screen,
 * regardless of what the input held when back was pressed.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

/**
 * Back pressed in the answer input: the input closes and the footer buttons come back.
 */
class VoicePostListener implements EmoticonTextEdit.EmoticonBackCallback {
    final ArticleQuestionAnswersActivity activity;

    VoicePostListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.setFooterVisible(false);
    }
}
