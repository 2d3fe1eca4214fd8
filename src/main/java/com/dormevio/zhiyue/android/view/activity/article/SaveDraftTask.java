/*
 * Captures the unsent answer as a Comment on the calling thread, then saves it in doInBackground
 * through the voice record panel.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.os.AsyncTask;
import com.dormevio.zhiyue.android.db.Comment;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * The screen closed with an unsent answer: its text is saved as a draft (by user, article and the replied answer).
 */
class SaveDraftTask extends AsyncTask<Void, Void, Void> {
    final ArticleQuestionAnswersActivity activity;
    final Comment draft;

    SaveDraftTask(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
        // The text is read in the constructor because Android views belong to the UI thread; only
        // the finished draft crosses to the background.
        String text = activity.voiceRecordPanel != null ? activity.voiceRecordPanel.getText().trim() : "";
        // Blank text or a missing article leaves draft null, and then nothing is saved; the stored
        // time is the current epoch milliseconds as a string.
        this.draft = StringUtils.isNotBlank(text) && activity.article != null
                ? new Comment(activity.zhiyueModel.getUserId(), "article", activity.article.getId(),
                activity.replyCommentId, text, String.valueOf(System.currentTimeMillis()))
                : null;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (draft != null) {
            activity.voiceRecordPanel.saveDraft(draft);
        }
        return null;
    }
}
