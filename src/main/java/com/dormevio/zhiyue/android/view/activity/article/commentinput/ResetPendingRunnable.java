/*
 * Posted after a login prompt. It clears pendingLogin only when more than 800 ms have passed since
 * the latest prompt, so newer prompts keep it set.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentinput;

class ResetPendingRunnable implements Runnable {
    final CommentInputViewController controller;

    ResetPendingRunnable(CommentInputViewController controller1) {
        this.controller = controller1;
    }

    @Override
    public void run() {
        if (System.currentTimeMillis() > controller.lastPromptTime + 800) {
            controller.pendingLogin = false;
        }
    }
}
