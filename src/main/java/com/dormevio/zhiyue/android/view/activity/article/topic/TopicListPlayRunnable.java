/*
 * Resumes app-wide video playback when run, but only while the owner's autoPlay flag is set.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.ZhiyueApplication;

class TopicListPlayRunnable implements Runnable {
    final TopicHeaderHolder owner;

    TopicListPlayRunnable(TopicHeaderHolder topicHeaderHolder) {
        this.owner = topicHeaderHolder;
    }

    @Override
    public void run() {
        if (this.owner.autoPlay) {
            ZhiyueApplication.getInstance().resumeVideoPlay();
        }
    }
}
