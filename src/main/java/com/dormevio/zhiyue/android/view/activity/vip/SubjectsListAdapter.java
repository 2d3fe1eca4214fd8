/*
 * Page-by-page adapter for a user's topics. It extends PagedListAdapter with the list view,
 * header, row delegate and load callback it is given. Its only own work is building a row's
 * holder: a SubjectViewHolder whose text, image and image-container fields are looked up once from
 * the row's views. SubjectsViewBinder then fills those fields per item.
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

/** The user's topics, a page at a time; each row is a SubjectViewHolder. */
class SubjectsListAdapter extends PagedListAdapter<MixFeedItemBvo> {
    /**
     * Kept because SubjectViewHolder is an inner class of OtherProfileSubjectsActivity and needs
     * an enclosing instance to be created.
     */
    final OtherProfileSubjectsActivity owner;

    SubjectsListAdapter(OtherProfileSubjectsActivity owner, OtherProfileSubjectsActivity activity, int layoutId,
            LoadMoreListView listView, View headerView, AdapterDelegate<MixFeedItemBvo> delegate,
            AdapterCallback callback) {
        // The activity given here goes to the base adapter, while owner is kept only for building
        // holders.
        super(activity, layoutId, listView, headerView, delegate, callback);
        this.owner = owner;
    }

    @Override
    public BaseCommentAdapter.ItemViewHolder createHolder(View view, int layoutResId) {
        // The owner.new form attaches the holder to this owner instance.
        OtherProfileSubjectsActivity.SubjectViewHolder holder = owner.new SubjectViewHolder();
        holder.titleText = (TextView) view.findViewById(R.id.accounts_user_title);
        holder.contentText = (TextView) view.findViewById(R.id.accounts_user_content);
        holder.timeText = (TextView) view.findViewById(R.id.accounts_item_time);
        holder.areaText = (TextView) view.findViewById(R.id.accounts_user_area);
        holder.commentCountText = (TextView) view.findViewById(R.id.accounts_item_count);
        holder.topicText = (TextView) view.findViewById(R.id.accounts_user_name);
        holder.imageView = (ImageView) view.findViewById(R.id.accounts_item_image);
        // The image container is kept apart from the image, so the binder can hide the whole block
        // when a topic has no picture.
        holder.imageContainer = (FrameLayout) view.findViewById(R.id.accounts_item_images);
        return holder;
    }
}
