/*
 * Handles a next-page response for the keyword feed. It ends the loading state, then, if the body
 * is a MixFeedBvo with an article list, stores that page's inform value and next page key in the
 * activity and appends any articles. A next key of "-1" marks the last page.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.okhttplib.a.e;

import java.io.IOException;
import java.util.List;

class KeyWordFeedLoadMoreCallback extends e {

    final KeyWordFeedActivity activity;

    KeyWordFeedLoadMoreCallback(KeyWordFeedActivity keyWordFeedActivity) {
        this.activity = keyWordFeedActivity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        // finishLoading runs before any check, so a failed or empty response still ends the
        // loading state.
        activity.feedList.finishLoading();
        if (response.getData() != null && response.getData() instanceof MixFeedBvo) {
            MixFeedBvo mixFeedBvo = (MixFeedBvo) response.getData();
            List<MixFeedItemBvo> output = mixFeedBvo.getArticles();
            if (output != null) {
                activity.inform = mixFeedBvo.getInform();
                activity.pageKey = mixFeedBvo.getNext();
                if (output != null) {
                    activity.inform = mixFeedBvo.getInform();
                    activity.pageKey = mixFeedBvo.getNext();
                    // An empty list appends nothing and leaves hasMore as it was. For a non-empty
                    // page, a next key of "abc" keeps paging and "-1" stops it.
                    if (output.size() > 0) {
                        activity.feedList.appendData(output);
                        boolean hasMore = !StringUtils.equals(activity.pageKey, "-1");
                        activity.feedList.setHasMore(hasMore);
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
