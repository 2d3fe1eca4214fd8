/*
 * Handles a click on one tag cell in the tag grid and updates the selection state kept on the
 * adapter's activity. When the activity's isWarmUser flag is false, up to three tags can be
 * toggled at once; they are tracked in parallel in selectedTagIds, selectedTagNames and
 * selectedViews. When the flag is true, only one tag is held, in selectedView and tagId. Each
 * branch sets the confirm button's enabled state to match whether any tag is selected, except the
 * over-limit branch, which changes nothing.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChildTagClickListener implements View.OnClickListener {
    /**
     * The cell whose tagView is activated or deactivated, the tag it stands for, and the adapter
     * that reaches the shared activity state are all fixed at construction.
     */
    final HelpTagSelectorActivity.TagSelectAdapter.TagGridItemHolder itemHolder;
    final ClipTagFilterMeta meta;
    final HelpTagSelectorActivity.TagSelectAdapter adapter;

    ChildTagClickListener(HelpTagSelectorActivity.TagSelectAdapter adapter, HelpTagSelectorActivity.TagSelectAdapter.TagGridItemHolder itemHolder, ClipTagFilterMeta meta) {
        this.adapter = adapter;
        this.itemHolder = itemHolder;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        // The trace engine's enter and exit calls bracket the handler, and every branch falls
        // through to the exit call at the end.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (!adapter.activity.isWarmUser) {
            // selectedViews maps a view to itself, so a lookup that returns v means this cell is
            // already selected.
            View selectedView = adapter.activity.selectedViews.get(v);
            // The size is read before any change, so the limit check below counts only tags
            // selected before this click.
            int selectedSize = adapter.activity.selectedTagIds.size();
            if (selectedView == v) {
                itemHolder.tagView.setActivated(false);
                adapter.activity.selectedTagIds.remove(meta.getTagId());
                adapter.activity.selectedTagNames.remove(meta.getName());
                adapter.activity.selectedViews.remove(v);
                // Confirm stays enabled while at least one tag remains selected.
                if (adapter.activity.selectedTagIds.size() == 0) {
                    adapter.activity.setConfirmEnabled(false);
                } else {
                    adapter.activity.setConfirmEnabled(true);
                }
            } else if (selectedSize > 2) {
                ToastHelper.showToastIfNotNull(adapter.activity, "最多只能选三个标签");
            } else {
                // 当前未选中的点选点亮
                itemHolder.tagView.setActivated(true);
                // Removing the entries before adding them keeps a single entry per tag in each
                // collection, even if this tag was already recorded.
                adapter.activity.selectedViews.remove(v);
                adapter.activity.selectedTagIds.remove(meta.getTagId());
                adapter.activity.selectedTagNames.remove(meta.getName());
                adapter.activity.selectedViews.put(v, v);
                adapter.activity.selectedTagIds.add(meta.getTagId());
                adapter.activity.selectedTagNames.add(meta.getName());
                adapter.activity.setConfirmEnabled(true);
            }
        } else {
            // Single-select mode with nothing chosen yet: this cell becomes the selection.
            if (adapter.activity.selectedView == null) {
                adapter.activity.selectedView = itemHolder.tagView;
                itemHolder.tagView.setActivated(true);
                adapter.activity.tagId = meta.getTagId();
                adapter.activity.setConfirmEnabled(true);
            } else if (adapter.activity.selectedView != itemHolder.tagView) {
                adapter.activity.selectedView.setActivated(false);
                itemHolder.tagView.setActivated(true);
                adapter.activity.selectedView = itemHolder.tagView;
                adapter.activity.tagId = meta.getTagId();
                adapter.activity.setConfirmEnabled(true);
            } else {
                itemHolder.tagView.setActivated(false);
                adapter.activity.selectedView = null;
                adapter.activity.tagId = "";
                adapter.activity.setConfirmEnabled(false);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
