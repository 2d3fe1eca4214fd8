/*
 * Each topic cell gets its own listener, which holds that cell's TopicListBean.
 */
package com.dormevio.zhiyue.android.view.controller;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;

/**
 * A tap on a topic cell of the topic grid: the controller's listener is told which topic it was.
 */
class TopicItemClickListener implements View.OnClickListener {

    final ViewPagerGridViewController controller;
    final TopicListBean subject;

    TopicItemClickListener(ViewPagerGridViewController controller, TopicListBean subject) {
        this.controller = controller;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        // The controller's listener is read at tap time, so one set after the cells were built
        // still gets the tap; with none, the tap is ignored.
        if (controller.listener != null) {
            controller.listener.onTopicSelected(subject);
        }
    }
}
