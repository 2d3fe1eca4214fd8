/*
 * Binds each discover row by the type of its item. A GroupMeta shows its name and opens its
 * members through DiscoverIntents. A GroupMetas shows a fixed title plus one text line per group,
 * and opens the group list. The container is emptied on every bind and the click listener is
 * replaced, so a recycled row keeps nothing from its earlier item.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMetas;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;

/**
 * Binds a discover row: a group (its name; a tap opens its chat), or the row of all groups (their
 * names; a tap opens the group list).
 */
class DiscoverItemListener implements BaseCommentAdapter.AdapterDelegate<Object> {
    final DiscoverDiscoverActivity activity;
    final LayoutInflater inflater;

    DiscoverItemListener(DiscoverDiscoverActivity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    public void bindView(View view, Object item, BaseCommentAdapter.ItemEvent event) {
        // Only rows made by DiscoverAdapter carry this holder; others are skipped.
        if (!(view.getTag() instanceof DiscoverDiscoverActivity.DiscoverItemViewHolder)) {
            return;
        }
        DiscoverDiscoverActivity.DiscoverItemViewHolder holder = (DiscoverDiscoverActivity.DiscoverItemViewHolder) view.getTag();
        // Without this, each rebind of a recycled row would append the group names again.
        holder.container.removeAllViews();
        if (item instanceof GroupMeta) {
            final GroupMeta group = (GroupMeta) item;
            holder.titleText.setText(group.getName());
            // setOnClickListener replaces the earlier listener, so a recycled row never opens its
            // previous item.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A group with users: its members, listed by the group's id as their type.
                    DiscoverType type = new DiscoverType();
                    // The group's id doubles as the discover type. DiscoverUserActivity gets it
                    // back through DiscoverIntents.getDiscoverType.
                    type.setType(group.getId());
                    type.setName(group.getName());
                    activity.startActivity(DiscoverIntents.createDiscoverUserIntent(activity, type));
                }
            });
        } else if (item instanceof GroupMetas) {
            holder.titleText.setText("群组");
            GroupMetas groups = (GroupMetas) item;
            // Null items leave the container empty, but the row still opens the group list.
            if (groups.getItems() != null) {
                for (GroupMeta group : groups.getItems()) {
                    // Passing the container with attachToRoot false gives the view the container's
                    // layout params without adding it. addView then adds it once.
                    TextView name = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, holder.container, false);
                    name.setText(group.getName());
                    holder.container.addView(name);
                }
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DiscoverGroupNewActivity.start(activity);
                }
            });
        }
    }
}
