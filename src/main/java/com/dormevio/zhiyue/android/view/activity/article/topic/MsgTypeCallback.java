/*
 * Receives new-message types from AppCountsManager and posts the tip update to the topic page's UI
 * thread.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.model.manager.AppCountsManager;

class MsgTypeCallback implements AppCountsManager.NewMsgCallback {
    final TopicHeaderHolder topicPage;

    MsgTypeCallback(TopicHeaderHolder page) {
        this.topicPage = page;
    }

    @Override
    public void msgType(String s) {
        // A missing or finishing activity drops the message, so no view is touched after the
        // screen closes.
        if (this.topicPage.activity == null || this.topicPage.activity.isFinishing()) {
            return;
        }
        this.topicPage.activity.runOnUiThread(new MsgTipRunnable(this, s));
    }
}
