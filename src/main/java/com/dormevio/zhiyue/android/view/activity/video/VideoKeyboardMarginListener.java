/*
 * Keeps the comment footer above the soft keyboard. It sets the footer's bottom margin to the
 * keyboard height when the keyboard shows and back to 0 when it hides.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.widget.RelativeLayout;

/**
 * 软键盘变动监听器
 *
 */
class VideoKeyboardMarginListener implements KeyboardWatcher.KeyboardListener {
    final VideoDetailActivity activity;

    VideoKeyboardMarginListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardShown(int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.footerView
                .getLayoutParams();
        // The cast requires footerView to sit in a RelativeLayout. Pushing the footer up by
        // exactly the keyboard height leaves its bottom edge touching the keyboard's top.
        params.bottomMargin = height;
        activity.footerView.setLayoutParams(params);
    }

    @Override
    public void onKeyboardHidden(int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.footerView
                .getLayoutParams();
        // The reported height is ignored here. The margin always returns to 0, so the footer goes
        // back to the bottom edge.
        params.bottomMargin = 0;
        activity.footerView.setLayoutParams(params);
    }
}
