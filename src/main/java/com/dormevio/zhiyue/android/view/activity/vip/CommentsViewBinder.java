/*
 * Fills a comment row from the holder kept in the row's tag and sets a tap that opens the
 * commented article. Rows with no comment or no matching holder are left untouched.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;

/**
 * Binds a comment's row: the commenter, the time, the text and its picture; a tap opens the
 * article that was commented.
 */
class CommentsViewBinder implements BaseCommentAdapter.AdapterDelegate<MixFeedItemBvo> {
    final OtherProfileCommentsActivity activity;

    CommentsViewBinder(OtherProfileCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindView(View view, final MixFeedItemBvo item, BaseCommentAdapter.ItemEvent event) {
        // Guards against items without a comment and against rows whose tag is not a
        // CommentViewHolder, such as a header.
        if (item == null || item.getComment() == null
                || !(view.getTag() instanceof OtherProfileCommentsActivity.CommentViewHolder)) {
            return;
        }
        OtherProfileCommentsActivity.CommentViewHolder holder = (OtherProfileCommentsActivity.CommentViewHolder) view.getTag();
        CommentBvo comment = item.getComment();
        holder.nameView.setText(comment.getName());
        // A feed item's comment carries its time in seconds.
        holder.timeView.setText(DateUtils.formatTime(comment.getCreateTime() * 1000L));
        holder.contentView.setText(comment.getText());
        if (StringUtils.isNotBlank(comment.getImage())) {
            // The comment's image URL, when present, goes into the avatar view at the 60 size with
            // the rounded avatar options.
            ImageLoader.getInstance().displayUrlSized60WithOptions(comment.getImage(), holder.avatarView, ImageLoader.getIosAvatarOptions());
        } else {
            // Setting the default also clears a picture left on a recycled row.
            holder.avatarView.setImageResource(R.drawable.default_avatar_ios7);
        }
        // The image container is always hidden, so no comment picture area is shown.
        holder.imageContainer.setVisibility(View.GONE);
        // A new listener is set on every bind and captures this row's item, so a recycled row
        // never opens an old article.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items without an article do nothing when tapped.
                if (item.getArticle() != null) {
                    activity.linkHelper.openArticle(item.getArticle(), 0, false);
                }
            }
        });
    }
}
