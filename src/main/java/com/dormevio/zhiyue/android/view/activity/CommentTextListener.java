/*
 * Passes text from the comment input bar's text-set callback into that same input bar on
 * CommentActivity.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.widget.CommentInputBar;

class CommentTextListener implements CommentInputBar.OnTextSetListener {
    final CommentActivity host;

    CommentTextListener(CommentActivity host) {
        this.host = host;
    }

    @Override
    public void onTextSet(String text) {
        host.commentInputBar.setText(text);
    }
}
