/*
 * Handles a tap on a pinned feed row: it records a view statistic when the item links to an
 * article, then opens the item's detail screen from the adapter's host.
 */
package com.dormevio.zhiyue.android.view.activity.card;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.commen.FeedDetailLauncher;

class AtomClickListener implements View.OnClickListener {

    final FeedListAdapter adapter;
    final CardMetaAtom atom;

    AtomClickListener(FeedListAdapter adapter, CardMetaAtom atom) {
        this.adapter = adapter;
        this.atom = atom;
    }

    /**
     * The statistic needs a link type of exactly "article" and a non-blank link id, and passes the
     * clip id, link id, position and an UNKNOW source. The detail launch runs either way, and the
     * host's context must be an Activity or the cast throws ClassCastException.
     */
    public void onClick(View v) {
        MixFeedItemBvo mixFeedItemBvo = this.atom.getMixFeedItemBvo();
        if (mixFeedItemBvo != null && mixFeedItemBvo != null && StringUtils.isNotBlank(mixFeedItemBvo.getLinkType())
                && StringUtils.equals("article", mixFeedItemBvo.getLinkType()) && StringUtils.isNotBlank(mixFeedItemBvo.getLinkId())) {
            StatisticalUtil.executeIvTask(ActionFactory.buildAtomAction(mixFeedItemBvo.getClipId(), mixFeedItemBvo.getLinkId(), mixFeedItemBvo.getPostion(), ActionFactory.SourceType.UNKNOW));
        }
        FeedDetailLauncher.launch((Activity) adapter.host.getContext(), this.atom.getMixFeedItemBvo());
    }
}
