/*
 * Prepares one hot feed item before it is drawn on the topic page. It copies page state onto the
 * item (clip, sort, tab, list position and follow states) and then hands the view to
 * FeedItemHelper, which does the actual binding. The view options object lives on
 * TopicHeaderHolder. It is created on the first bind and shared by all later binds.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.expert.VideoPairCell;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.FeedItemHelper;
import com.dormevio.zhiyue.android.view.commen.ItemBinder;

class HotFeedItemBinder extends ItemBinder<MixFeedItemBvo> {
    final TopicHeaderHolder topicPage;

    HotFeedItemBinder(TopicHeaderHolder page) {
        this.topicPage = page;
    }

    @Override
    public void bind(View view, MixFeedItemBvo feedItem, BaseCommentAdapter.ItemEvent itemEvent) {
        // A null item leaves the recycled view untouched.
        if (feedItem != null) {
            if (feedItem.getType().equals("subjectArticle")) {
                feedItem.getSubject().setClipId(this.topicPage.clipId);
                feedItem.getSubject().setSort(this.topicPage.sort);
            }
            feedItem.setShowComment(true);
            // The options are created once and reused, so every later bind sees the same options
            // with fromTopic set.
            if (this.topicPage.feedItemViewOptions == null) {
                this.topicPage.feedItemViewOptions = new FeedItemHelper.FeedItemViewOptions();
                this.topicPage.feedItemViewOptions.setFromTopic(true);
            }
            if (this.topicPage.recommendTab) {
                feedItem.isFromDing = true;
            } else {
                feedItem.isFromDing = false;
            }
            // Without an item event, the position falls back to 0.
            feedItem.setPostion(itemEvent != null ? itemEvent.getPosition() : 0);
            feedItem.setFrom("hot");
            if (feedItem.getSubject() != null) {
                ArticleBvo articleBvo = feedItem.getSubject().getArticleBvo();
                if (articleBvo != null && articleBvo.getCreator() != null) {
                    String userId = articleBvo.getCreator().getUserId();
                    // followStates maps a user id to a follow value stored as text. A blank or
                    // absent entry keeps the creator's own value. Otherwise the text, for example
                    // "1", is parsed and set as the creator's following value.
                    String str = this.topicPage.followStates.get(userId);
                    if (StringUtils.isNotBlank(str)) {
                        articleBvo.getCreator().setFollowing(Integer.parseInt(str));
                    }
                }
            }
            // Only a view whose tag is a VideoPairCell gets the item's video data here, in
            // addition to the FeedItemHelper binding below.
            if (view.getTag() instanceof VideoPairCell)
                ((VideoPairCell) view.getTag()).setData(feedItem.getVideoFeedItemBvo());
            // A new FeedItemHelper is built on every bind, and it binds with the shared options
            // from the topic page.
            new FeedItemHelper(this.topicPage.activity).attach(view, this.topicPage, this.topicPage).bindItem(view, feedItem, itemEvent, this.topicPage.feedItemViewOptions);
        }
    }
}
