/*
 * Makes the hot topic chips on the post screen act as a single choice. Tapping a chip selects its
 * topic for the post, fills the editor with the chip's text and highlights the chip. The chip
 * selected before goes back to the normal background. The selection lives in the activity's
 * hotTopicView field, which this listener both reads and updates.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HotTopicClickListener implements View.OnClickListener {
    final HotTopicsLoadCallback parentCallback;
    final TextView textView;
    final TopicListBean bean;

    HotTopicClickListener(HotTopicsLoadCallback hotTopicsQueryTask, final TextView textView, final TopicListBean topicListBean) {
        this.parentCallback = hotTopicsQueryTask;
        this.textView = textView;
        this.bean = topicListBean;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (this.parentCallback.postActivity.hotTopicView != null) {
            // Tapping the chip that is already selected does nothing, so the text is not set
            // again.
            if (this.parentCallback.postActivity.hotTopicView == this.textView) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            } else {
                this.parentCallback.postActivity.hotTopicView.setBackgroundResource(R.drawable.shape_hot_topic);
            }
        }
        this.parentCallback.postActivity.subjectId = this.bean.getSubjectId();
        // Any nonzero mustHaveImage value makes a picture required.
        this.parentCallback.postActivity.requirePicture = this.bean.getMustHaveImage() != 0;
        this.parentCallback.postActivity.chooseTopicButton.setVisibility(View.GONE);
        // The chip text, such as "#Title#", is passed to the activity's setText, and then the
        // cursor moves to the end of the editor text.
        this.parentCallback.postActivity.setText(this.textView.getText().toString());
        this.parentCallback.postActivity.contentEditText.setSelection(this.parentCallback.postActivity.contentEditText.getText().length());
        this.textView.setBackgroundResource(R.drawable.shape_hot_topic_ee);
        // The chip is recorded last, so a later tap on another chip can reset this one.
        this.parentCallback.postActivity.hotTopicView = this.textView;
        NBSEventTraceEngine.onClickEventExit();
    }
}
