/*
 * Offers admin users a delete dialog on a long press of a list row. It maps positions the same way
 * as the click listener, first removing header views and then one row for a shown headline. It
 * proceeds only when the mapped atom has a clip with meta; that meta id, the article's item id and
 * its title go to showDeleteConfirm.
 */
package com.dormevio.zhiyue.android.view.activity.main.cardlist;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.Logger2;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MainListController controller;
    final CardLink cardLink;

    ItemLongClickListener(MainListController controller, CardLink cardLink) {
        this.controller = controller;
        this.cardLink = cardLink;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // Signed-out users and non-admins skip everything and fall through to return false.
        if (controller.activity.getZhiyueModel().getUser() != null
                && controller.activity.getZhiyueModel().getUser().isAdmin()) {

            int posi = position
                    - ((ListView)controller.listView.getRefreshableView()).getHeaderViewsCount();
            if (controller.adapter.isHeadlineShown()) {
                posi = posi - 1;
            }
            if (posi >= 0
                    && posi < cardLink.size()
                    && cardLink.getAtom(posi).getClip() != null
                    && cardLink.getAtom(posi).getClip().getMeta() != null) {
                controller.showDeleteConfirm(cardLink.getAtom(posi)
                                .getArticleTitle(),
                        cardLink.getAtom(posi).getArticle().getItemId(),
                        cardLink.getAtom(posi).getClip().getMeta().getId());
                // Returning true consumes the long press, so the normal item click is not
                // delivered as well.
                return true;

            } else {
                // Out-of-range rows, and atoms without clip meta, only log the values used in the
                // mapping.
                Logger2.debug("MainListViewController", "unclickable");
                Logger2.debug("MainListViewController",
                        "listView.getRefreshableView().getHeaderViewsCount() = "
                                + ((ListView)controller.listView.getRefreshableView())
                                .getHeaderViewsCount());
                Logger2.debug("MainListViewController", "position = "
                        + posi);
                Logger2.debug("MainListViewController", "cardLink.size() = "
                        + cardLink.size());
            }
        }
        // Reports the long press as not consumed when no dialog was shown.
        return false;
    }
}
