/*
 * Makes the discover page's rows. Each row view gets an inner DiscoverItemViewHolder of the owner
 * activity, holding the row's title and its LinearLayout container. The delegate passed in,
 * DiscoverItemListener, later fills these views.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;

/** The discover page: a row per group, then a row of all groups; each row a DiscoverItemViewHolder. */
class DiscoverAdapter extends BaseCommentAdapter<Object> {
    final DiscoverDiscoverActivity owner;

    DiscoverAdapter(DiscoverDiscoverActivity owner, Activity activity, int layoutId, View headerView, View footerView,
            ListView listView, AdapterDelegate<Object> delegate) {
        super(activity, layoutId, headerView, footerView, listView, delegate);
        this.owner = owner;
    }

    @Override
    public BaseCommentAdapter.ItemViewHolder createHolder(View view, int layoutResId) {
        // The holder is an inner class of DiscoverDiscoverActivity, so owner creates it.
        DiscoverDiscoverActivity.DiscoverItemViewHolder holder = owner.new DiscoverItemViewHolder();
        holder.itemView = view;
        holder.titleText = (TextView) view.findViewById(R.id.accounts_user_title);
        // accounts_user_content must be a LinearLayout in this layout. DiscoverItemListener adds
        // group names into it.
        holder.container = (LinearLayout) view.findViewById(R.id.accounts_user_content);
        return holder;
    }
}
