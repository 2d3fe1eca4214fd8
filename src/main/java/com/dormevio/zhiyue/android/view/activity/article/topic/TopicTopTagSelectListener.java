/*
 * Forwards a tag choice from the pinned tagView to the owner's selectTag by index;
 * TopicTagSelectListener does the same for headTagView.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

class TopicTopTagSelectListener implements NormalListTagView.TagSelectListener {
    final TopicHeaderHolder owner;

    TopicTopTagSelectListener(TopicHeaderHolder topicHeaderHolder) {
        this.owner = topicHeaderHolder;
    }

    @Override
    public void onTagSelected(int i, String str) {
        this.owner.selectTag(this.owner.tagView, i);
    }
}
