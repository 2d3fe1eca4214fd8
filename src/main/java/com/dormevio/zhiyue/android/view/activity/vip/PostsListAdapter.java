/*
 * Paged list adapter for OtherProfilePostsActivity's posts. For each new row view, the base class
 * calls createHolder. This adapter fills an OtherProfilePostsActivity.PostViewHolder with that
 * row's views. PostsViewBinder later finds the holder through the view's tag and writes the post's
 * data into these fields.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

/** The user's posts, a page at a time; each row (item_list_posts) is a PostViewHolder. */
class PostsListAdapter extends PagedListAdapter<MixFeedItemBvo> {
    final OtherProfilePostsActivity owner;

    /**
     * owner supplies the enclosing instance for the inner PostViewHolder class. activity and the
     * remaining arguments go unchanged to PagedListAdapter.
     */
    PostsListAdapter(OtherProfilePostsActivity owner, OtherProfilePostsActivity activity, int layoutId,
            LoadMoreListView listView, View headerView, AdapterDelegate<MixFeedItemBvo> delegate,
            AdapterCallback callback) {
        super(activity, layoutId, listView, headerView, delegate, callback);
        this.owner = owner;
    }

    @Override
    public BaseCommentAdapter.ItemViewHolder createHolder(View view, int layoutResId) {
        // PostViewHolder is an inner class of the activity, so it must be created through an
        // instance; owner provides it.
        OtherProfilePostsActivity.PostViewHolder holder = owner.new PostViewHolder();
        // Each field is looked up by id in the inflated row. An id absent from the layout leaves
        // that field null. The field names, not the ids, match how PostsViewBinder uses the views.
        holder.titleText = (TextView) view.findViewById(R.id.tv_ilha_article_title);
        holder.contentText = (TextView) view.findViewById(R.id.tv_ilha_article_content);
        holder.timeText = (TextView) view.findViewById(R.id.tv_ilha_createTime);
        holder.areaText = (TextView) view.findViewById(R.id.tv_ilha_article_from);
        holder.statusText = (TextView) view.findViewById(R.id.tv_ilha_member_status);
        holder.likeCountText = (TextView) view.findViewById(R.id.tv_ilha_score_ding);
        holder.tagText = (TextView) view.findViewById(R.id.tv_ilha_pics_count);
        holder.commentCountText = (TextView) view.findViewById(R.id.tv_ilha_member_ding);
        holder.shareText = (TextView) view.findViewById(R.id.tv_ilha_member_cancel);
        holder.imageView = (ImageView) view.findViewById(R.id.iv_ilha_pics);
        holder.imageContainer = (FrameLayout) view.findViewById(R.id.fl_ilha_pic);
        holder.likeLayout = (LinearLayout) view.findViewById(R.id.ll_ilha_ding);
        holder.commentLayout = (LinearLayout) view.findViewById(R.id.ll_ilha_parent);
        return holder;
    }
}
