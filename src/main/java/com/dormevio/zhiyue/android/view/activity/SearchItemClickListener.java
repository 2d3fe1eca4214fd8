/*
 * Item click handler for SquareSearchActivity's hot keywords list: the keyword at the clicked
 * position is read from hotKeywordsAdapter and passed to search.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SquareSearchActivity activity;

    SearchItemClickListener(SquareSearchActivity squareSearchActivity) {
        this.activity = squareSearchActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        String str = this.activity.hotKeywordsAdapter.getKeyword(i);
        // Blank entries, such as the empty string SearchKeywordsCallback adds to an odd-sized
        // list, are ignored; the exit call is made here because the early return skips the one at
        // the end.
        if (StringUtils.isBlank(str)) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        this.activity.search(str);
        NBSEventTraceEngine.onItemClickExit();
    }
}
