/*
 * Protects the fixed leading text of the post editor from the delete key. A delete is consumed
 * when the text before the cursor is exactly the subject, or when the whole text is exactly the
 * prefix.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.KeyEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;

class PostKeyDeleteListener implements View.OnKeyListener {
    final SubjectPostActivity postActivity;

    PostKeyDeleteListener(SubjectPostActivity activity) {
        this.postActivity = activity;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // only the delete key going down is handled
        if (i != KeyEvent.KEYCODE_DEL || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (StringUtils.isNotBlank(this.postActivity.subject)) {
            int selectionStart = this.postActivity.contentEditText.getSelectionStart();
            // For example, with subject "#Food#", text "#Food#hi" and the cursor at 6, the
            // substring is "#Food#", so the key is consumed and the subject stays.
            if (StringUtils.equals(this.postActivity.contentEditText.getText().toString().substring(0, selectionStart), this.postActivity.subject)) {
                this.postActivity.contentEditText.setSelection(selectionStart);
                return true;
            }
        }
        if (StringUtils.isNotBlank(this.postActivity.prefixText)) {
            int selectionStart2 = this.postActivity.contentEditText.getSelectionStart();
            // Unlike the subject check, this compares the whole text, so a delete is blocked only
            // once nothing but the prefix remains.
            if (StringUtils.equals(this.postActivity.contentEditText.getText().toString(), this.postActivity.prefixText)) {
                this.postActivity.contentEditText.setSelection(selectionStart2);
                return true;
            }
        }
        // Returning false lets the editor apply the delete normally.
        return false;
    }
}
