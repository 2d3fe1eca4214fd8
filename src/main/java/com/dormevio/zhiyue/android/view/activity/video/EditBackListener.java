/*
 * Passes the emoticon edit box's back callback to VideoCommentActivity, asking it to close the
 * comment input.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

class EditBackListener implements EmoticonTextEdit.EmoticonBackCallback {
    final VideoCommentActivity activity;

    EditBackListener(VideoCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.closeCommentInput();
    }
}
