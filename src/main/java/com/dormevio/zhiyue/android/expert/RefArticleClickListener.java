/*
 * Opens the article a comment refers to when its block in CommentItemHolder is tapped, by calling
 * the holder's openItem.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefArticleClickListener implements View.OnClickListener {
    final CommentItemHolder holder;
    final Context context;
    final MixFeedItemBvo.RefArticle refArticle;
    final MixFeedItemBvo feedItem;
    final User user;

    /**
     * The holder, context, referenced article, feed item and feed user are captured when bindClip
     * sets the listener, so a click uses the item bound at that time.
     */
    RefArticleClickListener(CommentItemHolder holder, Context context, MixFeedItemBvo.RefArticle refArticle, MixFeedItemBvo feedItem, User user) {
        this.holder = holder;
        this.context = context;
        this.refArticle = refArticle;
        this.feedItem = feedItem;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // recommend is passed as false; the feed item's position and the feed user decide the
        // click event that openItem records.
        holder.openItem(context, refArticle.getItemId(), feedItem.getPostion(), false, user);
        NBSEventTraceEngine.onClickEventExit();
    }
}
