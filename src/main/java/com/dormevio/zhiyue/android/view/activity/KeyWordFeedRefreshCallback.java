/*
 * Handles a first-page response for the keyword feed. It ends loading, and when response.atg()
 * holds and the body is a MixFeedBvo with an article list, it stores the inform value and next
 * page key. It then replaces the list with the articles, or, if there are none, clears the list
 * and shows the empty hint.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.okhttplib.a.e;

import java.io.IOException;
import java.util.List;

class KeyWordFeedRefreshCallback extends e {

    final KeyWordFeedActivity activity;

    KeyWordFeedRefreshCallback(KeyWordFeedActivity keyWordFeedActivity) {
        this.activity = keyWordFeedActivity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        // Loading ends before the checks, so a response that fails any of them still stops the
        // loading state.
        activity.feedList.finishLoading();
        if (response.atg()) {
            if (response.getData() != null && response.getData() instanceof MixFeedBvo) {
                MixFeedBvo mixFeedBvo = (MixFeedBvo) response.getData();
                List<MixFeedItemBvo> output = mixFeedBvo.getArticles();
                if (output != null) {
                    activity.inform = mixFeedBvo.getInform();
                    activity.pageKey = mixFeedBvo.getNext();
                    if (output.size() > 0) {
                        activity.feedList.setData(output);
                        // A next key of "-1" means there are no more pages, so load-more is turned
                        // off; any other key keeps it on.
                        boolean hasMore = !StringUtils.equals(activity.pageKey, "-1");
                        activity.feedList.setHasMore(hasMore);
                    } else {
                        // The list is cleared and then notified, so stale rows from an earlier
                        // keyword disappear before the empty hint shows.
                        activity.feedList.clear();
                        activity.feedList.notifyDataSetChanged();
                        activity.feedList.showEmptyHint("");
                    }
                }
            }
        }
    }

    @Override
    public Class parserResultListOrMap() {
        return super.parserResultListOrMap();
    }

    @Override
    public Class parserResultBean() {
        return MixFeedBvo.class;
    }
}
