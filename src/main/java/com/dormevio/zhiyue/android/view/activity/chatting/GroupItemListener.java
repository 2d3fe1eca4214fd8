/*
 * Binds a group row and decides what a tap does. A row counts as one of my groups when its
 * position is below activity.myGroupCount, because those are listed first. A tap on my group opens
 * its chat through ChattingLauncher. A tap on a recommended group calls joinGroup, and
 * GroupJoinCallback then handles the result.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;

/**
 * Binds a group's row: its icon (the avatar placeholder for none), its name, and under my own
 * groups "已加入"; a tap opens the chat of one of my groups, or joins a recommended one.
 */
class GroupItemListener implements BaseCommentAdapter.AdapterDelegate<Object> {
    final DiscoverGroupNewActivity activity;

    GroupItemListener(DiscoverGroupNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindView(View view, Object item, BaseCommentAdapter.ItemEvent event) {
        // Rows with any other item or holder are left as they are.
        if (!(item instanceof GroupMeta) || !(view.getTag() instanceof DiscoverGroupNewActivity.GroupItemViewHolder)) {
            return;
        }
        final GroupMeta group = (GroupMeta) item;
        // Example: with myGroupCount 3, positions 0 to 2 count as mine and position 3 is the first
        // recommended group.
        final boolean mine = event.getPosition() < activity.myGroupCount;
        DiscoverGroupNewActivity.GroupItemViewHolder holder = (DiscoverGroupNewActivity.GroupItemViewHolder) view.getTag();
        // Uses ImageLoader's avatar options, which also cover a missing icon.
        ImageLoader.getInstance().displayImage(group.getIcon(), holder.iconImage, ImageLoader.getIosAvatarOptions());
        holder.nameText.setText(group.getName());
        holder.countText.setText(mine ? "已加入" : "加入");
        // The listener is replaced on every bind, so a recycled row acts on its current group.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mine) {
                    ChattingLauncher.startGroupChatting(activity, group.getName(), group.getId());
                } else {
                    activity.joinGroup(group);
                }
            }
        });
    }
}
