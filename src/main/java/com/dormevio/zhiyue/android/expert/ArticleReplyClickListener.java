/*
 * On a tap, counts a reply click and starts a reply to the holder's article in the host screen's
 * comment input bar. The draft is built from a fixed prefix string, the article's id and item id,
 * and the literal "0". The host is found by testing the context against three activity types. Each
 * of them gets the area id first and then the draft. Any other context falls back to opening the
 * article through the holder with true.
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
class ArticleReplyClickListener implements View.OnClickListener {
    final TopicFeedHolder adapter;
    final Context context;

    ArticleReplyClickListener(TopicFeedHolder adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        new ArticleStatsTracker().trackClick(ArticleStatsTracker.ReplyMenuType.REPLY);
        // The draft gets the article's id and item id, and "0" passed as a literal last argument.
        CommentInputBar.CommentDraft2 draft = CommentInputBar.CommentDraft2.create("\u56de\u590d\u697c\u4e3b\uff1a", adapter.article.getId(), adapter.article.getItemId(), "0");
        // Stays "0" when the holder has no feed item or the item has no area description, so
        // setAreaId always gets a value.
        String areaId = "0";
        if (adapter.feedItem != null && adapter.feedItem.getAreaDesc() != null)
            areaId = adapter.feedItem.getAreaDesc().getAreaId();
        // The first matching type wins, and in each branch the area id is set before startReply so
        // the reply starts with the area already in place.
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
            // No input bar to reply in, so the article is opened with true instead.
            adapter.openArticle(context, adapter.article, true);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
