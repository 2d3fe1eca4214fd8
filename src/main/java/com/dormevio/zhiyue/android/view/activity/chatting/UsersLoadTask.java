/*
 * Fetches one page of discovered users for the activity's discover type. The page mark is taken
 * when the task is built. A reload first resets the adapter's next to empty, which also tells
 * UsersLoadCallback to replace the list.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUsers;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/** One page of the users of the activity's discover type: the first (reload) or the next one. */
class UsersLoadTask extends QueryTask<DiscoverUsers> {
    final DiscoverUserActivity activity;
    final boolean reload;
    final boolean showProgress;
    final String offset;

    UsersLoadTask(DiscoverUserActivity activity, boolean reload, boolean showProgress) {
        this.activity = activity;
        this.reload = reload;
        this.showProgress = showProgress;
        DiscoverUserAdapter adapter = (DiscoverUserAdapter) activity.userAdapter;
        // The reset happens at construction and not in query. So the mark is already blank when
        // the reply reaches the callback.
        if (reload) {
            adapter.next = "";
        }
        // Captured now, so later changes to adapter.next do not alter this request.
        this.offset = adapter.next;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        // The discover-users list: type, page mark, (unused), user type.
        result.result = ZhiyueApplication.getInstance().getZhiyueModel().getApi()
                .getDiscoverUsers(activity.discoverType.getType(), offset, "", "");
    }
}
