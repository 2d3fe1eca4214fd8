/*
 * Does the same reply flow as ArticleReplyClickListener, plus a mode switch: a nonzero mode opens
 * the article's comments through the holder instead of starting a reply. With mode 0 it builds the
 * draft, sets the area id and starts the reply in the host's input bar, or opens the article with
 * true when the context is none of the three hosts. The reply click is counted in both modes.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.widget.CommentInputBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReplyOrArticleClickListener implements View.OnClickListener {
    final TopicFeedHolder adapter;
    final int mode;
    final Context context;

    ReplyOrArticleClickListener(TopicFeedHolder adapter, int mode, Context context) {
        this.adapter = adapter;
        this.mode = mode;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Counted before the mode check, so both paths are tracked.
        new ArticleStatsTracker().trackClick(ArticleStatsTracker.ReplyMenuType.REPLY);
        // Any nonzero mode, not only 1, takes the comments path.
        if (mode != 0) {
            adapter.openArticleComments(context, adapter.article, true);
            // The exit hook runs before the early return so each enter is matched by an exit.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        CommentInputBar.CommentDraft2 draft = CommentInputBar.CommentDraft2.create("\u56de\u590d\u697c\u4e3b\uff1a", adapter.article.getId(), adapter.article.getItemId(), "0");
        // Stays "0" when there is no feed item or it has no area description.
        String areaId = "0";
        if (adapter.feedItem != null && adapter.feedItem.getAreaDesc() != null)
            areaId = adapter.feedItem.getAreaDesc().getAreaId();
        // The first matching host wins, and the area id is set before the draft starts.
        if (context instanceof FixNavActivity) {
            CommentInputBar inputBar = ((FixNavActivity) context).getInputBar();
            inputBar.setAreaId(areaId);
            inputBar.startReply(draft);
        } else if (context instanceof TopicMainActivity) {
            CommentInputBar inputBar = ((TopicMainActivity) context).getInputBar();
            inputBar.setAreaId(areaId);
            inputBar.startReply(draft);
        } else if (context instanceof TopicListActivity) {
            CommentInputBar inputBar = ((TopicListActivity) context).getInputBar();
            inputBar.setAreaId(areaId);
            inputBar.startReply(draft);
        } else {
            // No host input bar, so the article is opened with true instead.
            adapter.openArticle(context, adapter.article, true);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
