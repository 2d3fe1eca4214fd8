/*
 * Opens the adapter's delete confirmation for a card on long press, but only for an admin user and
 * only when the atom has clip meta. It passes the article title, the article item id and the clip
 * meta id.
 */
package com.dormevio.zhiyue.android.view.activity.card;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

class CardLongClickListener implements View.OnLongClickListener {
    final FeedListAdapter adapter;
    final CardMetaAtom atom;

    CardLongClickListener(FeedListAdapter adapter, CardMetaAtom atom) {
        this.adapter = adapter;
        this.atom = atom;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.host.getApp().getUser() != null
                && adapter.host.getApp().getUser().isAdmin()) {
            if (atom != null && atom.getClip() != null
                    && atom.getClip().getMeta() != null) {
                adapter.confirmDeleteArticle(atom.getArticleTitle(), atom.getArticleItemId(),atom.getClip().getMeta().getId());
            }
        }
        // Returns false on every path, so the long press is reported as not consumed even when the
        // dialog was shown.
        return false;
    }
}
