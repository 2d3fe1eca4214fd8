/*
 * Base holder for a discovered-user row. It looks up the row's five views once, when it is
 * created. Subclasses implement setData to fill those views from one item.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;

/** A row of the discovered users (discovery_item): avatar, name, area, title and content. */
abstract class DiscoverViewHolder extends BaseCommentAdapter.ItemViewHolder {
    final View itemView;
    ImageView avatarImage;
    TextView nameText;
    TextView areaText;
    TextView titleText;
    TextView contentText;

    DiscoverViewHolder(View view) {
        // itemView and the base's rootView both point to the row view.
        itemView = view;
        rootView = view;
        // Lookups happen once, here, so rebinding a recycled row costs no findViewById calls.
        avatarImage = (ImageView) view.findViewById(R.id.accounts_user_avatar);
        nameText = (TextView) view.findViewById(R.id.accounts_user_name);
        areaText = (TextView) view.findViewById(R.id.accounts_user_area);
        titleText = (TextView) view.findViewById(R.id.accounts_user_title);
        contentText = (TextView) view.findViewById(R.id.accounts_user_content);
    }

    /** Shows the row's item. */
    protected abstract void setData(Object data);
}
