/*
 * Click handler bound to one history row that opens TabloidEarlyArticlesActivity for that row's
 * issue, passing its tabloid id and title.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidHistoryBean;

class HistoryItemClickListener implements View.OnClickListener {
    final TabloidHistoryAdapter adapter;
    /**
     * Captured when the row is bound, so a click opens the issue the row showed at bind time.
     */
    final TabloidHistoryBean tabloidHistoryBean;

    HistoryItemClickListener(TabloidHistoryAdapter adapter, TabloidHistoryBean tabloidHistoryBean) {
        this.adapter = adapter;
        this.tabloidHistoryBean = tabloidHistoryBean;
    }

    @Override
    public void onClick(View v) {
        TabloidEarlyArticlesActivity.start(adapter.activity, tabloidHistoryBean.getTabloidId(), tabloidHistoryBean.getTitle());
    }
}
