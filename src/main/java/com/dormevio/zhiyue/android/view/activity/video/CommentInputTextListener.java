/*
 * Mirrors text reported by a comment view holder into the activity's fakeTextEdit, so the holder's
 * current input is shown in that field.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.view.activity.article.commentinput.CommentViewHolder;

/**
 * 将文字填充到控制器文本框里的监听器
 *
 */
class CommentInputTextListener implements CommentViewHolder.InputTextListener {
    final VideoCommentActivity activity;

    CommentInputTextListener(VideoCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setInputText(CharSequence inputText) {
        activity.fakeTextEdit.setText(inputText);
    }
}
