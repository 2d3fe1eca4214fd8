/*
 * Removes a dismissed feed item from the adapter's card link and redraws the list, then asks the
 * server to kill that feed through a KillFeedCallback that holds this handler.
 */
package com.dormevio.zhiyue.android.view.activity.card;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.FeedItemHelper;

class AtomRemoveHandler implements FeedItemHelper.ItemActionListener {

    final FeedListAdapter adapter;

    AtomRemoveHandler(FeedListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAtomKilled(MixFeedItemBvo mixFeedItemBvo) {
        this.adapter.feedModel.getCardLink().removeAtom(mixFeedItemBvo);
        // This must follow removeAtom so the pin counts are recounted on the shortened atom list
        // before the server request goes out.
        this.adapter.notifyDataSetChanged();
        ZhiyueApplication.getInstance().getApiClient().userkillNewFeed(this, mixFeedItemBvo.getDynamic().getKid(), new KillFeedCallback(this));
    }
}
