/*
 * Paged list adapter for a user's comments on OtherProfileCommentsActivity. It keeps the owning
 * activity only to build each row's holder and look up the row's views; loading and binding go to
 * the delegate and callback passed to the base class.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

/** The user's comments, a page at a time; each row is a CommentViewHolder. */
class CommentsListAdapter extends PagedListAdapter<MixFeedItemBvo> {
    final OtherProfileCommentsActivity owner;

    /**
     * owner is kept for creating holders, while activity goes to the base class.
     */
    CommentsListAdapter(OtherProfileCommentsActivity owner, OtherProfileCommentsActivity activity, int layoutId,
            LoadMoreListView listView, View headerView, AdapterDelegate<MixFeedItemBvo> delegate,
            AdapterCallback callback) {
        super(activity, layoutId, listView, headerView, delegate, callback);
        this.owner = owner;
    }

    @Override
    public BaseCommentAdapter.ItemViewHolder createHolder(View view, int layoutResId) {
        // CommentViewHolder is an inner class of the activity, so it needs an enclosing instance,
        // which owner supplies.
        OtherProfileCommentsActivity.CommentViewHolder holder = owner.new CommentViewHolder();
        holder.avatarView = (ImageView) view.findViewById(R.id.accounts_user_avatar);
        holder.nameView = (TextView) view.findViewById(R.id.accounts_user_name);
        holder.timeView = (TextView) view.findViewById(R.id.accounts_item_time);
        holder.contentView = (TextView) view.findViewById(R.id.accounts_user_content);
        holder.zanView = (TextView) view.findViewById(R.id.accounts_item_count);
        holder.zanIcon = (ImageView) view.findViewById(R.id.accounts_item_image);
        holder.imageContainer = (FrameLayout) view.findViewById(R.id.accounts_item_images);
        // CommentsViewBinder expects this holder as the row's tag and skips rows whose tag is
        // anything else.
        return holder;
    }
}
