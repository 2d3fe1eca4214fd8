/*
 * Routes taps in the clip tag filter strip. Tapping a single tag opens the clip's menu item
 * filtered by that tag, and the selector action launches ClipTagFilterSelectorActivity for the
 * same clip.
 */
package com.dormevio.zhiyue.android.view.activity.card;

import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.view.activity.main.sub.tagfilter.ClipTagFilterSelectorActivity;
import com.dormevio.zhiyue.android.view.navigation.impl.GridMenuLauncher;
import com.dormevio.zhiyue.android.view.widget.ClipTagFilterView;

class FilterClickListener implements ClipTagFilterView.ClipTagFilterListener {
    final FeedListAdapter adapter;

    FilterClickListener(FeedListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFilterTagClick(ClipTagFilterMeta tag) {
        new GridMenuLauncher(this.adapter.host.context).openMenuItem(this.adapter.clip, tag.getTagId(), tag.getName(), false);
    }

    @Override
    public void onOpenFilterSelector() {
        // The clip's id and title are passed alongside the clip object itself.
        ClipTagFilterSelectorActivity.launch(this.adapter.host.context, this.adapter.clip.getClipId(), this.adapter.clip.getTitle(), this.adapter.clip);
    }
}
