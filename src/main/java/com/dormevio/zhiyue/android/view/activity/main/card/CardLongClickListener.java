/*
 * Offers admins deletion of a card's clipped article on long press, sending the request through
 * the owning controller's confirmDelete.
 */
package com.dormevio.zhiyue.android.view.activity.main.card;

import android.view.View;
import android.view.View.OnLongClickListener;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.activity.main.card.CardViewController.CardAdapter;

class CardLongClickListener implements OnLongClickListener {
    final CardAdapter adapter;
    final CardMetaAtom atom;

    CardLongClickListener(CardAdapter adapter, CardMetaAtom atom) {
        this.adapter = adapter;
        this.atom = atom;
    }

    @Override
    public boolean onLongClick(View v) {
        // The user comes from the card view's model. A missing or non-admin user, or an atom
        // without clip metadata, leaves the press ignored.
        if (adapter.owner.cardView.getModel().getUser() != null && adapter.owner.cardView.getModel().getUser().isAdmin() && atom.getClip() != null
                && atom.getClip().getMeta() != null)
            adapter.owner.confirmDelete(atom.getArticleTitle(), atom.getArticle().getItemId(),
                    atom.getClip().getMeta().getId());
        // False is returned in both cases, so the long press is reported as not consumed.
        return false;
    }
}
