/*
 * Fills one topic row from a MixFeedItemBvo. It reads the row's SubjectViewHolder from the view's
 * tag and writes the topic's texts, post count, linked article title and time, and picture. A tap
 * on the row opens the linked article through the activity's linkHelper.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;

/** Binds a topic's row: title, text, time, picture and its count of posts; a tap opens it. */
class SubjectsViewBinder implements BaseCommentAdapter.AdapterDelegate<MixFeedItemBvo> {
    final OtherProfileSubjectsActivity activity;

    SubjectsViewBinder(OtherProfileSubjectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindView(View view, MixFeedItemBvo item, BaseCommentAdapter.ItemEvent event) {
        // Rows whose item or subject is null, or whose tag is not a SubjectViewHolder, are left
        // untouched with whatever they showed before.
        if (item == null || item.getSubject() == null
                || !(view.getTag() instanceof OtherProfileSubjectsActivity.SubjectViewHolder)) {
            return;
        }
        OtherProfileSubjectsActivity.SubjectViewHolder holder = (OtherProfileSubjectsActivity.SubjectViewHolder) view.getTag();
        TopicListBean subject = item.getSubject();
        final ArticleBvo article = subject.getArticleBvo();
        holder.topicText.setText(subject.getTitle());
        holder.contentText.setText(subject.getContent());
        // The count is joined with the suffix, so 5 becomes "5条动态".
        holder.commentCountText.setText(subject.getDynamicCount() + "条动态");
        if (article != null) {
            holder.titleText.setText(article.getTitle());
            // The 1000L makes the product a long; with an int product, any value above 2,147,483
            // would overflow.
            holder.timeText.setText(DateUtils.formatTime(article.getArticleTime() * 1000L));
        }
        // A blank image id hides the whole picture block rather than leaving an empty frame.
        if (StringUtils.isNotBlank(subject.getImageId())) {
            holder.imageContainer.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayUrl(subject.getImageId(), holder.imageView);
        } else {
            holder.imageContainer.setVisibility(View.GONE);
        }
        // A new listener replaces the old one on each bind, so a recycled row opens its current
        // article. The final article is captured, and a topic without one ignores taps.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (article != null) {
                    activity.linkHelper.openArticle(article, 0, false);
                }
            }
        });
    }
}
