/*
 * Receives the result of DiscoverLoadTask. A usable answer goes to showDiscover. An error, a null
 * result, or an answer with no groupWithUsers list shows a notice instead.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverDiscover;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/** The discover page came back and is shown; a failure (or an answer without groups) is told. */
class DiscoverLoadCallback implements QueryTask.QueryCallback<DiscoverDiscover> {
    final DiscoverDiscoverActivity activity;

    DiscoverLoadCallback(DiscoverDiscoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, DiscoverDiscover result, int count) {
        // A result without groupWithUsers is treated as a failure, so showDiscover never sees a
        // null list.
        if (e != null || result == null || result.getGroupWithUsers() == null) {
            // Shows the exception's message when there is one, otherwise "加载失败".
            activity.notice(e != null && e.getMessage() != null ? e.getMessage() : "加载失败");
            return;
        }
        activity.showDiscover(result);
    }
}
