/*
 * Handles a click on one headline banner item. It first records a statistic, then opens the detail
 * screen for the entry at the same position in items. A headline with feed info is recorded as a
 * feed view, and one with only a link as a clip action. The adapter's page supplies the clipId and
 * activity.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker;
import com.dormevio.zhiyue.android.view.commen.FeedDetailLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

// 头条点击事件处理类
@NBSInstrumented
class HeadLineClickListener implements View.OnClickListener {
    final HeadLineBannerAdapter adapter;
    final HeadLine headLine;
    /**
     * Zero-based index into items, passed unchanged to the detail launcher.
     */
    final int position;
    /**
     * Entries must be FeedDetailLauncher.ArticleLink instances, because the click casts the entry
     * at position to that type.
     */
    final List items;

    HeadLineClickListener(HeadLineBannerAdapter adapter, HeadLine headLine, int position, List items) {
        this.adapter = adapter;
        this.headLine = headLine;
        this.position = position;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 记录点击头条统计信息
        if (headLine.getFeedInfo() != null) {
            StatisticalUtil.recordFeedView(headLine.getFeedInfo().getFeedId(), headLine.getFeedInfo().getPosition(), headLine.getType(), headLine.getLinkId(), "1");
        } else if (headLine.getLink() != null) {
            // The clip action takes a one-based position, so the item at index 2 is reported as 3.
            // A headline with neither feed info nor a link records nothing but still opens.
            StatisticalUtil.recordClipAction(ActionFactory.createClipAction(adapter.page.clipId, headLine.getLink().getId(), position + 1, ActionFactory.ActionType.UNKNOW));
        }

        // 打开文章详情页
        FeedDetailLauncher.start(adapter.page.activity, (FeedDetailLauncher.ArticleLink) items.get(position), ArticleStatsTracker.ContentTypeKind.HEADLINE, position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
