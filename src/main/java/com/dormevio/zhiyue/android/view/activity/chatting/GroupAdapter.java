/*
 * Lists groups, my own first and then the recommended ones. Each row view gets an inner
 * GroupItemViewHolder of the owner activity, whose fields are looked up in the layout once. The
 * delegate, GroupItemListener, fills them later.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;

/** My groups, then the recommended ones; each row is a GroupItemViewHolder. */
class GroupAdapter extends BaseCommentAdapter<Object> {
    final DiscoverGroupNewActivity owner;

    GroupAdapter(DiscoverGroupNewActivity owner, Activity activity, int layoutId, View headerView, View footerView,
            ListView listView, AdapterDelegate<Object> delegate) {
        super(activity, layoutId, headerView, footerView, listView, delegate);
        this.owner = owner;
    }

    @Override
    public BaseCommentAdapter.ItemViewHolder createHolder(View view, int layoutResId) {
        // GroupItemViewHolder is an inner class of DiscoverGroupNewActivity, so owner creates it.
        DiscoverGroupNewActivity.GroupItemViewHolder holder = owner.new GroupItemViewHolder();
        holder.itemView = view;
        holder.iconImage = (ImageView) view.findViewById(R.id.accounts_user_avatar);
        // Both fields point to the same ImageView, so either one reaches the icon.
        holder.avatarImage = holder.iconImage;
        holder.nameText = (TextView) view.findViewById(R.id.accounts_user_name);
        holder.subtitleText = (TextView) view.findViewById(R.id.accounts_user_title);
        holder.descText = (TextView) view.findViewById(R.id.accounts_user_content);
        // The area view serves as countText, which GroupItemListener fills with "已加入" or "加入".
        holder.countText = (TextView) view.findViewById(R.id.accounts_user_area);
        return holder;
    }
}
