/*
 * Fetches the discover page's data in QueryTask's query step. The result is stored in the
 * QueryResult that the callback, DiscoverLoadCallback, then receives.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverDiscover;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/** The discover page's groups from the server. */
class DiscoverLoadTask extends QueryTask<DiscoverDiscover> {
    /**
     * The API takes the count as a string.
     */
    static final String COUNT = "20";

    final DiscoverDiscoverActivity activity;

    DiscoverLoadTask(DiscoverDiscoverActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        result.result = ZhiyueApplication.getInstance().getZhiyueModel().getApi().getDiscoverDiscover(COUNT);
    }
}
