/*
 * Base holder for a user row. The constructor looks up the avatar, name, area, title and content
 * views once from the row view, and subclasses implement setData to fill them for each item.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;

/** A row of a user list (discovery_item): avatar, name, place, title and a line of content. */
abstract class UserItemViewHolder extends BaseCommentAdapter.ItemViewHolder {
    ImageView avatarView;
    TextView nameView;
    TextView locationView;
    TextView titleView;
    TextView contentView;

    UserItemViewHolder(View view) {
        // Keeps the row in the inherited rootView field.
        rootView = view;
        // findViewById returns null when the layout lacks the id, so a subclass whose layout drops
        // a view must check for null before using it.
        avatarView = (ImageView) view.findViewById(R.id.accounts_user_avatar);
        nameView = (TextView) view.findViewById(R.id.accounts_user_name);
        locationView = (TextView) view.findViewById(R.id.accounts_user_area);
        titleView = (TextView) view.findViewById(R.id.accounts_user_title);
        contentView = (TextView) view.findViewById(R.id.accounts_user_content);
    }

    /** Shows the row's item. */
    protected abstract void setData(Object item);
}
