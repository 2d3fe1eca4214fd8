/*
 * Opens the tag-filtered menu view of the adapter's clip when a tag in the header tag list is
 * tapped, passing the tag's id and name.
 */
package com.dormevio.zhiyue.android.view.activity.card;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.navigation.impl.GridMenuLauncher;
import com.dormevio.zhiyue.android.view.widget.TagListView;

class TagClickListener implements TagListView.TagSelectListener {
    final FeedListAdapter adapter;

    TagClickListener(FeedListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onTagClick(ClipMeta.Tag tag) {
        new GridMenuLauncher(this.adapter.host.context).openMenuItemWithTag(this.adapter.clip, tag.getId(), tag.getName());
    }
}
