/*
 * Styles a run of text as a link with no underline and a fixed color, and on a tap asks the holder
 * to open the given article with false as the last argument. The tap handling is wrapped in the
 * tracing engine's enter and exit hooks.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleLinkSpan extends ClickableSpan {
    final TopicFeedHolder adapter;
    final Context context;
    final ArticleBvo article;

    ArticleLinkSpan(TopicFeedHolder adapter, Context context, ArticleBvo article) {
        this.adapter = adapter;
        this.context = context;
        this.article = article;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The parent sets its default link style first, so the underline and color set after it
        // are the ones that apply.
        super.updateDrawState(ds);
        //去下划线
        ds.setUnderlineText(false);
        //设置字体颜色
        ds.setColor(context.getResources().getColor(R.color.iOS7_a__district));
    }

    @Override
    public void onClick(View widget) {
        NBSEventTraceEngine.onClickEventEnter(widget, this);
        // ArticleReplyClickListener calls the same method with true when there is no input bar to
        // reply in; this span always passes false.
        adapter.openArticle(context, article, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
