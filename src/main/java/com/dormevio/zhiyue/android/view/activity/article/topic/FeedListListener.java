/*
 * Reacts to the topic feed list's refresh and load-more events by clearing badges and asking the
 * topic page to redraw its list.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.view.badge.ClipActionHelper;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

import java.util.List;

class FeedListListener implements PagedListAdapter.AdapterCallback {
    final TopicHeaderHolder topicPage;

    FeedListListener(TopicHeaderHolder page) {
        this.topicPage = page;
    }

    @Override
    public void onRefreshed(boolean flag) {
        ClipActionHelper.clearClipBadge(this.topicPage.activity, this.topicPage.clipId);
        // The sort badge is cleared only when the page shows the first tab's sort, so other tabs
        // keep it.
        if (this.topicPage.TAB_SORTS.get(0).equals(this.topicPage.sort)) {
            ClipActionHelper.clearSortBadge(this.topicPage.activity, this.topicPage.clipId);
        }
        // refreshList gets true here and false from onLoadedMore, which lets it tell a refresh
        // from an appended page.
        this.topicPage.refreshList(true);
    }

    @Override
    public void onLoadedMore(List<Object> list) {
        this.topicPage.refreshList(false);
    }
}
