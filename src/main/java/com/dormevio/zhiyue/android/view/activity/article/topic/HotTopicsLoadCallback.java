/*
 * Turns the result of the hot topic query into clickable topic chips on the post screen. handle
 * casts the result and passes it to renderTopics. renderTopics returns early if the activity is
 * gone, and hides the topic area on an error or an empty result. Otherwise it builds chips,
 * records them in the activity's topicViews map by subject id, and adds them to changeLineView.
 * Every chip gets a HotTopicClickListener that points back to this callback, which is how the
 * listener reaches the activity.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;

import java.util.HashMap;
import java.util.List;

class HotTopicsLoadCallback implements QueryTask.QueryCallback {
    final SubjectPostActivity postActivity;

    HotTopicsLoadCallback(SubjectPostActivity activity) {
        this.postActivity = activity;
    }

    @Override
    public void handle(Exception exc, Object result, int count) {
        renderTopics(exc, (TopicAttentionMain) result, count);
    }

    @Override
    public void onBegin() {
    }

    public void renderTopics(Exception exc, final TopicAttentionMain topicAttentionMain, int count) {
        if (this.postActivity == null || this.postActivity.isFinishing()) {
            return;
        }
        if (exc != null || topicAttentionMain == null) {
            this.postActivity.topicLayout.setVisibility(View.GONE);
            return;
        }
        List<TopicListBean> items = topicAttentionMain.getItems();
        if (items != null && items.size() > 0) {
            int size = items.size();
            if (this.postActivity.topicViews != null) {
                this.postActivity.topicViews.clear();
            } else {
                // The map is reused across loads, and on first use it is sized to the item count.
                this.postActivity.topicViews = new HashMap(size);
            }
            // Items whose canContribute is 0 are skipped, and the loop stops at index 10, so only
            // the first ten positions can produce chips. For example, with 20 items where item 3
            // cannot take posts, indices 0 to 2 and 4 to 9 give nine chips.
            for (int i = 0; i < size; i++) {
                TopicListBean topicListBean = items.get(i);
                if (topicListBean.getCanContribute() == 0) {
                    continue;
                } else if (i >= 10) {
                    break;
                } else {
                    TextView textView = new TextView(this.postActivity);
                    textView.setText("#" + topicListBean.getTitle() + "#");
                    // Padding is density times 10 horizontally and density times 5 vertically, so
                    // with a density of 3 it is 30 by 15 pixels.
                    textView.setPadding(this.postActivity.density * 10, this.postActivity.density * 5, this.postActivity.density * 10, this.postActivity.density * 5);
                    textView.setBackgroundResource(R.drawable.shape_hot_topic);
                    textView.setOnClickListener(new HotTopicClickListener(this, textView, topicListBean));
                    // A repeated subject id replaces the earlier map entry, but both chips are
                    // still added to the layout.
                    this.postActivity.topicViews.put(topicListBean.getSubjectId(), textView);
                    this.postActivity.changeLineView.addView(textView);
                }
            }
            // The area is shown only when at least one chip was made, so a list where no item can
            // take posts hides it.
            if (this.postActivity.topicViews == null || this.postActivity.topicViews.size() <= 0) {
                this.postActivity.topicLayout.setVisibility(View.GONE);
            } else {
                this.postActivity.topicLayout.setVisibility(View.VISIBLE);
            }
            // The "more" view opens the full subject search.
            this.postActivity.findViewById(R.id.tv_aps_more).setOnClickListener(new SubjectSearchClickListener(this));
            return;
        }
        this.postActivity.topicLayout.setVisibility(View.GONE);
    }

}
