/*
 * Does the same as SubjectLinkSpan: bold, colored, no underline, and a tap launches the topic list
 * with the subject and clip ids from subjectInfo, or from the topic bean when subjectInfo is null.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubjectTitleSpan extends ClickableSpan {
    final TopicFeedHolder adapter;
    final Context context;
    final SubjectArticleInfo subjectInfo;
    final TopicListBean topicBean;

    SubjectTitleSpan(TopicFeedHolder adapter, Context context, SubjectArticleInfo subjectInfo, TopicListBean topicBean) {
        this.adapter = adapter;
        this.context = context;
        this.subjectInfo = subjectInfo;
        this.topicBean = topicBean;
    }


    @Override
    public void updateDrawState(TextPaint ds) {
        // The parent styles first, so underline, bold and color set after it take effect.
        super.updateDrawState(ds);
        //去下划线
        ds.setUnderlineText(false);
        //设置字体为粗体
        ds.setFakeBoldText(true);
        //设置字体颜色
        ds.setColor(context.getResources().getColor(R.color.iOS7_h0__district));
    }

    @Override
    public void onClick(View widget) {
        NBSEventTraceEngine.onClickEventEnter(widget, this);
        String subId = "";
        String clipId = "";
        // subjectInfo wins, so the topic bean is read only when subjectInfo is null and must then
        // be non-null.
        if (subjectInfo != null) {
            subId = subjectInfo.getSubjectId();
            clipId = subjectInfo.getClipId();
        } else {
            subId = topicBean.getSubjectId();
            clipId = topicBean.getClipId();
        }
        // The holder's from and pos are read at tap time.
        TopicListActivity.launch(context, subId, clipId, adapter.from, adapter.pos);
        NBSEventTraceEngine.onClickEventExit();
    }
}
