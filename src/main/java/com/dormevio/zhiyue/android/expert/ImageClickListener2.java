/*
 * Opens the image viewer when a picture in a feed article is tapped, and, when the feed item
 * carries a subject, first builds a tracking event whose entry depends on where the feed came
 * from. The holder, context and URL list are fixed at construction; the int handed to the viewer
 * is read from the clicked view's tag. NBSEventTraceEngine enter and exit calls bracket the click.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.activity.intent.ImgViewerIntents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class ImageClickListener2 implements View.OnClickListener {
    final FeedArticleHolder2 holder;
    final Context context;
    /**
     * A raw List, passed unchanged to the image viewer in both branches.
     */
    final List imageUrls;

    ImageClickListener2(FeedArticleHolder2 holder, Context context, List imageUrls) {
        this.holder = holder;
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public void onClick(View v) {

        NBSEventTraceEngine.onClickEventEnter(v, this);
        ActionFactory.TrackEvent event;
        // Only an item with both a feed item and a subject gets an event; otherwise the viewer
        // opens with nulls for the event arguments and holder.defaultId stays unchanged.
        if (holder.feedItem != null && holder.feedItem.getSubject() != null) {
            // Stores the article id on the shared holder as a side effect of the click;
            // holder.article is dereferenced without a null check here and below, so it must be
            // set.
            holder.defaultId = holder.article.getId();
            String from = holder.feedItem.getFrom();
            // The from string picks the entry: "hotArticle" gives TRENDINGLIST, "profile" and
            // "from_article_posts" are handled below, and any other value falls to a clip event.
            if (StringUtils.equals(from, "hotArticle")) {
                event = ActionFactory.buildEvent(ActionFactory.EventEntry.TRENDINGLIST, holder.article.getItemId(),
                        holder.feedItem.getPostion(), ActionFactory.getArticleExtra(holder.article));
            } else if (StringUtils.equals(from, "profile")) {
                UserInfo user = holder.article.getCreator();
                // A missing creator yields an empty author id instead of null.
                String authorId = user != null ? user.getUserId() : "";
                String userId = ZhiyueApplication.getInstance().getUserManager().getUserId();
                // VIPCENTER_OTHER when the author id equals the id from the application's user
                // manager, USER_ACTIVITYS otherwise.
                event = ActionFactory.buildEvent(StringUtils.equals(authorId, userId) ? ActionFactory.EventEntry.VIPCENTER_OTHER : ActionFactory.EventEntry.USER_ACTIVITYS,
                        holder.article.getItemId(),
                        holder.feedItem.getPostion(),
                        ActionFactory.getArticleExtra(holder.article));
            } else if (StringUtils.equals(from, "from_article_posts")) {
                event = ActionFactory.buildEvent(ActionFactory.EventEntry.ARTICLEPOSTLIST, holder.article.getItemId(),
                        holder.feedItem.getPostion(), ActionFactory.getArticleExtra(holder.article));
            } else {
                // Unlike the other branches, this passes the subject's clip id and subject id
                // instead of the article extra.
                event = ActionFactory.buildClipEvent(holder.feedItem.getSubject().getClipId(), holder.article.getItemId(),
                        holder.feedItem.getPostion(), holder.feedItem.getSubject().getSubjectId());
            }
            // Set after the branch so all four kinds of event carry the same detail.
            event.detail = "img";
            // Feed tracking runs only when feed info exists; the article id falls back to an empty
            // string when the subject has no article, and the last argument is the fixed "2".
            if (holder.feedItem.getFeedInfo() != null) {
                FeedInfoBvo feedInfoBvo = holder.feedItem.getFeedInfo();
                StatisticalUtil.trackFeedClick(feedInfoBvo.getFeedId(),
                        feedInfoBvo.getPosition(), holder.feedItem.getType(),
                        holder.feedItem.getSubject().getArticleBvo() != null ? holder.feedItem.getSubject().getArticleBvo().getId() : "", "2");
            }
            // Unboxes the tag, so the view must carry an Integer under R.id.image_delete; a
            // missing tag throws NullPointerException and another type throws ClassCastException.
            int i = (Integer) v.getTag(R.id.image_delete);
            ImgViewerIntents.openImagesWithStamp(context, imageUrls, i, event, false);
        } else {
            int i = (Integer) v.getTag(R.id.image_delete);
            ImgViewerIntents.openImages(context, imageUrls, i, null, null, null, false);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
