/*
 * View holder for one history row that looks up its icon, title, date and year-header views once
 * at creation, so TabloidHistoryAdapter can fill them on every bind without repeated findViewById
 * calls.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.a.a.m;
import cn.bingoogolapple.a.a.n;

import com.dormevio.zhiyue.android.R;

public class HistoryItemViewHolder extends n {
    ImageView iconView;
    TextView titleView;
    TextView dateView;
    /**
     * Year header container; the adapter shows it only on a row whose year differs from the row
     * above.
     */
    LinearLayout yearLayout;
    TextView yearView;
    /**
     * Root row view, kept so the adapter can attach the per-row click listener to the whole row.
     */
    View itemView;

    HistoryItemViewHolder(m adapter, View itemView) {
        super(adapter, itemView);
        this.itemView = itemView;
        iconView = (ImageView) itemView.findViewById(R.id.ico_paper_item_list);
        titleView = (TextView) itemView.findViewById(R.id.text_paper_item_list);
        dateView = (TextView) itemView.findViewById(R.id.date_paper_item_list);
        yearLayout = (LinearLayout) itemView.findViewById(R.id.layout_year_item_list);
        yearView = (TextView) itemView.findViewById(R.id.text_item_history_year);
    }
}
