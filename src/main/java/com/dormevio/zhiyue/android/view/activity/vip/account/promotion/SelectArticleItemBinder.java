/*
 * Binds one feed item in the article picker. It finds the article inside the item, then fills the
 * row's ArticleViewHolder with title, summary, clip name and time, and shows or hides the image
 * block. It also highlights the row whose id equals the activity's articleId and attaches a
 * SelectArticleItemClickListener. Items that are neither "article" nor "subjectArticle", or that
 * carry no article, get only the base binding.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.ItemBinder;

class SelectArticleItemBinder extends ItemBinder<MixFeedItemBvo> {
    final MyRedPackageSelectArticleActivity activity;

    SelectArticleItemBinder(MyRedPackageSelectArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindView(View view, MixFeedItemBvo item, BaseCommentAdapter.ItemEvent itemEvent) {
        super.bindView(view, item, itemEvent);
        ArticleBvo article = null;
        if (StringUtils.equals(item.getType(), "article")) {
            article = item.getArticle();

        } else if (StringUtils.equals(item.getType(), "subjectArticle")) {
            // A subjectArticle takes its article from the subject; a missing subject leaves
            // article null.
            article = item.getSubject() != null ? item.getSubject().getArticleBvo() : null;
        }

        if (article != null) {
            view.setOnClickListener(new SelectArticleItemClickListener(this, item, article));

            // The holder is read from the view's tag, so the row must already carry an
            // ArticleViewHolder tag when bindView runs.
            MyRedPackageSelectArticleActivity.ArticleViewHolder vh = (MyRedPackageSelectArticleActivity.ArticleViewHolder) view.getTag();
            // vh.itemView is shown only for items that already have a user red packet, the same
            // condition the click listener rejects.
            if(item.getUserRedPacket() != null) {
                vh.itemView.setVisibility(View.VISIBLE);
            } else {
                vh.itemView.setVisibility(View.GONE);
            }
            // The holder fields are reused for other roles: authorName shows the title, timeText
            // the summary, commentCount the clip name and likeCount the article time.
            vh.authorName.setText(article.getTitle());
            vh.timeText.setText(article.getSummary());
            String clipName = String.format("来自 %1$s", article.getClipName());
            vh.commentCount.setText(clipName);
            // The article time is multiplied by 1000L, so the product is computed as a long and
            // does not overflow int range.
            vh.likeCount.setText(DateUtils.formatTime(article.getArticleTime() * 1000L));

            // The image block hides only when imageId is blank and imageIds is null or empty.
            // Otherwise imageId is shown, falling back to the first entry of imageIds.
            if(!StringUtils.isNotBlank(article.getImageId()) && (article.getImageIds() == null || article.getImageIds().size() <= 0)) {
                vh.imageContainer.setVisibility(View.GONE);
            } else {
                vh.imageContainer.setVisibility(View.VISIBLE);

                String avatarViewUrl = null;
                if (StringUtils.isNotBlank(article.getImageId())) {
                    avatarViewUrl = article.getImageId();
                } else if(article.getImageIds() != null && article.getImageIds().size() > 0) {
                    avatarViewUrl = (String) article.getImageIds().get(0);
                }
                ImageLoader.getInstance().displayImage(avatarViewUrl, vh.avatarImage, ImageLoader.getSquareOptions());

                // The count badge appears only with two or more imageIds and shows their number,
                // e.g. 3.
                if(article.getImageIds()!= null && article.getImageIds().size() > 1) {
                    vh.viewCount.setVisibility(View.VISIBLE);
                    vh.viewCount.setText(String.valueOf(article.getImageIds().size()));
                } else {
                    vh.viewCount.setVisibility(View.GONE);
                }
            }

            // The selected article gets the blue drawable; other rows get a plain colour, which
            // also clears a highlight left on a reused row.
            if(StringUtils.equals(activity.articleId, article.getItemId())){
                vh.bottomBar.setBackgroundResource(R.drawable.shape_f_2_g_2_blue);
            }else {
                vh.bottomBar.setBackgroundColor(activity.getResources().getColor(R.color.iOS7_m__district));
            }

            vh.actionBar.setVisibility(View.GONE);
        }
    }

}
