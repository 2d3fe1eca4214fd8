/*
 * Adapter delegate that fills a discovered user's row. It reads the holder stored in the view's
 * tag and lets it show the item when it is a DiscoverViewHolder.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUser;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;

/** Binds a discovered user's row (avatar, name, area, title) through its holder. */
class UserAvatarListener implements BaseCommentAdapter.AdapterDelegate<DiscoverUser> {
    final DiscoverUserActivity activity;

    UserAvatarListener(DiscoverUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindView(View view, DiscoverUser item, BaseCommentAdapter.ItemEvent event) {
        // A view whose tag is missing or of another type is left unchanged.
        Object holder = view.getTag();
        if (holder instanceof DiscoverViewHolder) {
            ((DiscoverViewHolder) holder).setData(item);
        }
    }
}
