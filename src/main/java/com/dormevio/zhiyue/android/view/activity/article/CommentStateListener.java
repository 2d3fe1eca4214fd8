/*
 * Tracks through the screen's needsSaveDraft flag whether the answer input holds real text.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.activity.article.commentinput.CommentViewHolder;

/**
 * The answer being written changed: unsent text is kept as a draft when the screen closes.
 */
class CommentStateListener implements CommentViewHolder.TextChangeListener {
    final ArticleQuestionAnswersActivity activity;

    CommentStateListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence) {
        // Whitespace-only text counts as empty: "  " trims to length 0 and clears the flag.
        // CommentCallback also clears the flag after a successful send.
        activity.needsSaveDraft = charSequence != null && charSequence.toString().trim().length() > 0;
    }
}
