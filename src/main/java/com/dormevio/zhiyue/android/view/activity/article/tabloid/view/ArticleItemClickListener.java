/*
 * Handles a tap on an article row: it first closes the comment input if the host
 * TabloidListActivity is showing it. It then opens the article and reports a tracking event, but
 * only when at least 2500 ms have passed since the last recorded tap. The timestamp is the
 * adapter's clickTime, so one throttle covers every row of that adapter rather than each row
 * alone.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidItemArticleBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 文章项点击监视器
 */
@NBSInstrumented
class ArticleItemClickListener implements View.OnClickListener {

    /**
     * Its clickTime field holds the throttle timestamp that every row listener of this adapter
     * reads and writes.
     */
    final TabloidArticleAdapter adapter;
    final TabloidItemArticleBean bean;
    /**
     * The row position at bind time, sent with the tracking event.
     */
    final int position;

    /**
     * 构造函数
     *
     * @param adapter  小报文章列表适配器
     * @param bean     小报文章数据实体
     * @param position 文章项位置
     */
    ArticleItemClickListener(TabloidArticleAdapter adapter, TabloidItemArticleBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (adapter.activity instanceof TabloidListActivity) {
            if (((TabloidListActivity) adapter.activity).getCommentInputBar().isInputShowing()) {
                ((TabloidListActivity) adapter.activity).getCommentInputBar().hideInput();
            }
        }
        long nowClickTime = System.currentTimeMillis();
        // Example: the last recorded tap was at 10000 ms. A tap at 11000 is ignored and moves the
        // mark to 11000, and a tap at 13000 is ignored too because 2000 < 2500. A tap at 13600
        // opens the article.
        if ((nowClickTime - adapter.clickTime) >= (2500L)) {
            adapter.clickTime = nowClickTime;
            // 跳转文章页
            adapter.tabloidHelper.openTabloidArticle(String.valueOf(bean.getTabloidItemId()), String.valueOf(bean.getArticleId()));
            // 统计上报
            StatisticalUtil.report(new ActionFactory.TrackEvent("tabloid_article", String.valueOf(bean.getTabloidItemId()), position, ActionFactory.SourceType.NORMAL.getValue(), null));
        } else {
            // Ignored taps also move the mark, so steady rapid tapping keeps the window closed
            // until the taps pause for 2500 ms.
            adapter.clickTime = nowClickTime;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
