/*
 * Pages a user's follow list into the inherited user list. onListCreated registers the scroll
 * listener and asks for the first page, and onScroll asks again whenever the last row is visible.
 * onPageLoaded appends the page's users and stores the next mark. The loading and ended flags keep
 * at most one FollowListTask running and stop requests after the last page.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.widget.AbsListView;
import android.widget.ListView;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.UserListFragment;

/**
 * 关注 / 粉丝：whom a user follows (type "0") or who follows them (type "1"), a page at a time
 * from the server as the list scrolls to its end. A tap opens that user's homepage.
 */
public class MyFollowFragment extends UserListFragment implements AbsListView.OnScrollListener {

    static final int PAGE_SIZE = 20;

    /** The server's mark of the next page; null before the first and after the last page. */
    String next;
    /**
     * Set while a FollowListTask runs. onPageLoaded clears it even on failure, so scrolling can
     * retry a failed page.
     */
    boolean loading;
    /**
     * True once a page came back with no next mark or no items; from then on loadPage requests
     * nothing.
     */
    boolean ended;

    public static MyFollowFragment newInstance(String userId, String type) {
        return withArgs(new MyFollowFragment(), userId, type);
    }

    @Override
    protected void onListCreated(ListView list) {
        list.setOnScrollListener(this);
        loadPage();
    }

    /** Whom the user follows for type "0"; the server's follow flag "0" asks for the fans. */
    String followFlag() {
        // Type "1" maps to flag "0"; any other type, null included, maps to "1".
        return "1".equals(type) ? "0" : "1";
    }

    final void loadPage() {
        if (loading || ended) {
            return;
        }
        loading = true;
        emptyView.setText("加载中…");
        new FollowListTask(this, userId, next, followFlag(), PAGE_SIZE).execute();
    }

    final void onPageLoaded(Exception e, UserFollowMetaList page) {
        loading = false;
        // Stops if the fragment was detached while the task ran, or if the inherited loaded check
        // rejects the result. In that case next and ended keep their old values.
        if (getActivity() == null || !loaded(e, page)) {
            return;
        }
        if (page.getItems() != null) {
            for (UserInfo user : page.getItems()) {
                addUser(user.getUserId(), user.getName());
            }
        }
        next = page.getNext();
        // A page of 20 users with a non-blank next keeps paging. A blank next, a null item list or
        // an empty item list ends paging.
        ended = StringUtils.isBlank(next) || page.getItems() == null || page.getItems().isEmpty();
        emptyView.setText("1".equals(type) ? "还没有粉丝" : "还没有关注");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires on every scroll callback while the last row is visible; loadPage's flags drop the
        // repeated calls.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadPage();
        }
    }
}
