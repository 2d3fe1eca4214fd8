/*
 * Loads one page of a user's follow list in the background and hands it to the fragment. The
 * server call uses the given page mark, follow value and page size. onPostExecute always passes
 * both the error and the page to MyFollowFragment.onPageLoaded, which decides what to show.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

/**
 * One page of a user's follows or fans from the server.
 */
class FollowListTask extends BaseAsyncTask<Void, Void, UserFollowMetaList> {
    final MyFollowFragment fragment;
    final String userId;
    final String next;
    final String follow;
    /**
     * The page size sent to the server.
     */
    final int max;

    FollowListTask(MyFollowFragment fragment, String userId, String next, String follow, int max) {
        this.fragment = fragment;
        this.userId = userId;
        this.next = next;
        this.follow = follow;
        this.max = max;
    }

    @Override
    protected UserFollowMetaList doInBackground(Void... params) throws Exception {
        return ZhiyueApplication.getInstance().getZhiyueModel().getApi().userFollowList(userId, next, follow, max);
    }

    @Override
    protected void onPostExecute(UserFollowMetaList page) {
        // Called for failures too: page may be null there, with the error in getError().
        fragment.onPageLoaded(getError(), page);
    }
}
