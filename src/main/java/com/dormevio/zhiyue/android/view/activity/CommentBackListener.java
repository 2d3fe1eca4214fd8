/*
 * Back callback from the emoticon text field on CommentActivity: it hides the soft keyboard for
 * the text view, closes the comment input bar, then runs the activity's back handling.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

class CommentBackListener implements EmoticonTextEdit.EmoticonBackCallback {
    final CommentActivity host;

    CommentBackListener(CommentActivity host) {
        this.host = host;
    }

    @Override
    public void onBack() {
        ViewUtils.hideOrToggleSoftInput(host.findViewById(R.id.text), host.getActivity(), true);
        host.commentInputBar.closeInput();
        // The keyboard and input bar are dismissed first, so the back step runs with them already
        // closed.
        host.onBackPressed();
    }
}
