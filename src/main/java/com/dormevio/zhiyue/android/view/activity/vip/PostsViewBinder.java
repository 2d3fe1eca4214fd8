/*
 * Fills a post row from its MixFeedItemBvo and sets the row's click action. The selection lives in
 * the activity's expandedItems, keyed by list position, so it survives row recycling. A pick
 * copies the post into the activity's draft through fillDraft and redraws the whole list so the
 * mark moves.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;

/**
 * Binds a post's row: title, summary, time, column and its picture. In the plain list a tap opens
 * the post; when picking a post for an ad (enterFlag bit 1 clear) a tap picks it, and the picked
 * row is marked.
 */
class PostsViewBinder implements BaseCommentAdapter.AdapterDelegate<MixFeedItemBvo> {
    final OtherProfilePostsActivity activity;

    PostsViewBinder(OtherProfilePostsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindView(View view, MixFeedItemBvo item, final BaseCommentAdapter.ItemEvent event) {
        // Items without an article, and views whose tag is not a PostViewHolder, are left
        // untouched.
        if (item == null || item.getArticle() == null
                || !(view.getTag() instanceof OtherProfilePostsActivity.PostViewHolder)) {
            return;
        }
        OtherProfilePostsActivity.PostViewHolder holder = (OtherProfilePostsActivity.PostViewHolder) view.getTag();
        final ArticleBvo article = item.getArticle();
        holder.titleText.setText(article.getTitle());
        holder.contentText.setText(article.getSummary());
        // The time is scaled by 1000 in long arithmetic, so 1,600,000,000 becomes
        // 1,600,000,000,000 without int overflow.
        holder.timeText.setText(DateUtils.formatTime(article.getArticleTime() * 1000L));
        holder.areaText.setText(article.getClipName());
        // The picture frame is hidden when there is no image id, so a recycled row does not keep
        // another post's picture.
        if (StringUtils.isNotBlank(article.getImageId())) {
            holder.imageContainer.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayUrl(article.getImageId(), holder.imageView);
        } else {
            holder.imageContainer.setVisibility(View.GONE);
        }
        // Bit 1 set (enterFlag 1 or 3) gives the plain list; bit 1 clear (0 or 2) gives picking.
        final boolean picking = (activity.enterFlag & 1) == 0;
        // The status is set on every bind, so a recycled row never keeps another row's "已选择" mark.
        holder.statusText.setText(picking && activity.expandedItems.get(event.getPosition()) ? "已选择" : "");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picking) {
                    // Clearing first keeps at most one row picked.
                    activity.expandedItems.clear();
                    activity.expandedItems.put(event.getPosition(), true);
                    activity.fillDraft(article);
                    // Redrawing every row removes the mark from the previously picked row.
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.linkHelper.openArticle(article, 0, false);
                }
            }
        });
    }
}
