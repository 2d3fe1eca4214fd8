/*
 * Binds a feed item's comment action: it prepares the item, then hands the tap to FeedItemHelper's
 * comment flow in the topic list activity's context.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.AdapterSupport;
import com.dormevio.zhiyue.android.view.commen.FeedItemHelper;
import com.dormevio.zhiyue.android.view.commen.ItemBinder;

class FeedItemCommentHandler extends ItemBinder<MixFeedItemBvo> {
    final TopicListActivity activity;

    FeedItemCommentHandler(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(View view, MixFeedItemBvo item, AdapterSupport.ItemEvent event) {
        MixFeedItemBvo org = item;

        // A null item is ignored, so the tap does nothing.
        if (org != null) {
            // 如果是专辑feeditem
            if (org.getType().equals("subjectArticle")) {
                org.getSubject().setClipId(activity.clipId);
                org.getSubject().setSubjectId(activity.subjectId);

            }
            // The show-comment flag is set before the helper runs, so the helper sees it.
            org.setShowComment(true);
            new FeedItemHelper(activity.getActivity()).onCommentClick(view, org,
                    event, null);

        }
    }
}
