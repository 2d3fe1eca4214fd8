/*
 * Receives the result of loading the groups. showMyGroups runs only when both the my-groups list
 * and the recommended list are present. Any other outcome shows a notice and lists nothing.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverMyGroups;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/** The groups came back and are listed; a failure (or an answer without the lists) is shown. */
class GroupsLoadCallback implements QueryTask.QueryCallback<DiscoverMyGroups> {
    final DiscoverGroupNewActivity activity;

    GroupsLoadCallback(DiscoverGroupNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, DiscoverMyGroups result, int count) {
        // A missing list of either kind counts as failure, so showMyGroups always gets both lists.
        if (e != null || result == null || result.getMyGroup() == null || result.getRecommendGroup() == null) {
            // Shows the exception's message when there is one, otherwise "加载失败".
            activity.notice(e != null && e.getMessage() != null ? e.getMessage() : "加载失败");
            return;
        }
        activity.showMyGroups(result);
    }
}
