/*
 * Forwards a tag choice from the head tag view to the owner's selectTag with the chosen index; the
 * label is unused.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

class TopicTagSelectListener implements NormalListTagView.TagSelectListener {
    final TopicHeaderHolder owner;

    TopicTagSelectListener(TopicHeaderHolder topicHeaderHolder) {
        this.owner = topicHeaderHolder;
    }

    @Override
    public void onTagSelected(int i, String str) {
        this.owner.selectTag(this.owner.headTagView, i);
    }
}
