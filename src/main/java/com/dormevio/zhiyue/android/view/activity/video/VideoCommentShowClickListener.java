/*
 * Opens the text comment input on the video page. It shows the comment layout and footer, toggles
 * the soft keyboard, and focuses the footer's text field so typing goes straight into it.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 点击显示文字输入框的监听器
 *
 */
@NBSInstrumented
class VideoCommentShowClickListener implements android.view.View.OnClickListener {
    final VideoDetailActivity activity;

    VideoCommentShowClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Both the layout and the footer must be visible before the focus request, because a
        // hidden view cannot take focus.
        activity.commentLayout.setVisibility(View.VISIBLE);
        activity.footerView.setVisibility(View.VISIBLE);
        EditText commentText = (EditText) activity.footerView
                .findViewById(R.id.text);
        ((InputMethodManager) commentText.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
        // Focus goes to the text field with id R.id.text inside footerView. The cast assumes that
        // view is an EditText.
        commentText.requestFocus();
        NBSEventTraceEngine.onClickEventExit();
    }
}
