package com.dormevio.zhiyue.android.view.activity.main.grid;

import android.view.View;
import android.view.View.OnLongClickListener;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

class GridItemLongClickListener implements OnLongClickListener {
    final GridAdapter adapter;
    final CardMetaAtom atom;

    GridItemLongClickListener(GridAdapter adapter, CardMetaAtom atom) {
        this.adapter = adapter;
        this.atom = atom;
    }

    /**
     * Same admin and clip-meta checks as the card long click, with the user taken from the host
     * model. The long press is consumed only when the dialog is shown.
     */
    @Override
    public boolean onLongClick(View v) {
        if (adapter.host.getModel().getUser() != null && adapter.host.getModel().getUser().isAdmin()
                && atom.getClip() != null
                && atom.getClip().getMeta() != null) {
            adapter.confirmDelete(atom.getArticleTitle(), atom.getArticle().getItemId(), atom.getClip().getMeta().getId());
            return true;
        }
        return false;
    }
}
