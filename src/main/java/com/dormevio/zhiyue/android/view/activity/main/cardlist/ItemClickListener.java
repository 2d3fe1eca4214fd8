/*
 * Opens the article behind a tapped list row and records a view statistic for it. The adapter
 * position is mapped back to an index in the bound card link by subtracting the ListView header
 * rows and, when the headline carousel is shown, one more row. Rows that map outside the card link
 * only produce debug logs.
 */
package com.dormevio.zhiyue.android.view.activity.main.cardlist;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.activity.main.CardFrameHost;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ItemClickListener implements AdapterView.OnItemClickListener {
    final MainListController controller;
    final CardLink cardLink;

    ItemClickListener(MainListController controller, CardLink cardLink) {
        this.controller = controller;
        this.cardLink = cardLink;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Example: position 3 with one header view and the headline shown gives 3 - 1 - 1 = 1, the
        // second atom; position 1 under the same setup gives -1 and is ignored.
        int posi = position
                - ((ListView)controller.listView.getRefreshableView()).getHeaderViewsCount();
        if (controller.adapter.isHeadlineShown()) {
            posi = posi - 1;
        }
        // Any row mapping below zero or at or past cardLink.size(), such as rows after the last
        // atom, is rejected here.
        if (posi >= 0 && posi < cardLink.size()) {
            CardMetaAtom cardMetaAtom = cardLink.getAtom(posi);
            controller.dataController.openAtom(cardMetaAtom);
            // The statistic uses the atom's article id, the page's clipInfo, its pin flag and an
            // article type derived from the atom's article.
            StatisticalUtil.executeIvTask(CardFrameHost.createArticleAction(cardMetaAtom
                    .getArticleId(), controller.clipInfo, cardMetaAtom.isPin(),
                    0, 0, ActionFactory.articleType(cardMetaAtom.getArticle())));
        } else {
            Logger2.debug("MainListViewController", "unclickable");
            Logger2.debug("MainListViewController",
                    "listView.getRefreshableView().getHeaderViewsCount() = "
                            + ((ListView)controller.listView.getRefreshableView())
                            .getHeaderViewsCount());
            Logger2.debug("MainListViewController", "position = " + posi);
            Logger2.debug("MainListViewController", "cardLink.size() = "
                    + cardLink.size());
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
