/*
 * Calls the owner's loadList with a refresh flag fixed at construction, so a list load can be
 * scheduled as a Runnable.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

class TopicListRefreshRunnable implements Runnable {
    final boolean refresh;
    final TopicHeaderHolder owner;

    TopicListRefreshRunnable(TopicHeaderHolder topicHeaderHolder, boolean refresh) {
        this.owner = topicHeaderHolder;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        this.owner.loadList(this.refresh);
    }
}
