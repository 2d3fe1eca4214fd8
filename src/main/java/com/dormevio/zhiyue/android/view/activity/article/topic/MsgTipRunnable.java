/*
 * Shows the reply tip on the topic page for a new message type. MsgTypeCallback runs it on the UI
 * thread.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

class MsgTipRunnable implements Runnable{
    final MsgTypeCallback callback;
    final String type;
    MsgTipRunnable(MsgTypeCallback callback,String type){
        this.callback = callback;
        this.type = type;
    }
    @Override
    public void run() {
        // The tip is made visible first, so a type other than "11" through "14" shows it with
        // whatever text it already had.
        callback.topicPage.replayView.setVisibility(View.VISIBLE);
        if ("11".equals(type)) {
            callback.topicPage.replayView.setText("有人赞了你的话题动态");
        } else if ("12".equals(type)) {
            callback.topicPage.replayView.setText("有人评论了你的话题动态");
        } else if ("13".equals(type)) {
            callback.topicPage.replayView.setText("有人赞了你的评论");
        } else if ("14".equals(type)) {
            callback.topicPage.replayView.setText("有人回复了你的评论");
        }
    }
}
