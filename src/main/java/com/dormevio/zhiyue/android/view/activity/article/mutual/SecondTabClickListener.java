/*
 * Switches the mutual page's user list to the second tab's data when that tab is clicked, keeping
 * the page's shared selectedTab, selectedTabIndex and activated states in step with the other tab
 * listeners.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

// 第二个标签
@NBSInstrumented
class SecondTabClickListener implements View.OnClickListener {
    final MutualPage header;

    SecondTabClickListener(MutualPage header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A repeat click on the selected tab does nothing. Otherwise data comes from the map under
        // the string key "1", and a missing entry gives the adapter null.
        if (v != header.selectedTab) {
            v.setActivated(true);
            // 切换为第二个标签的列表数据
            header.userAdapter.setData(header.map.get(String.valueOf(1)) == null ? null : (ArrayList) header.map.get(String.valueOf(1)));
            header.selectedTab.setActivated(false);
            // Set to shoppingTab rather than v, so this listener must be attached to shoppingTab
            // for the identity check above to work.
            header.selectedTab = header.shoppingTab;
            header.selectedTabIndex = 1;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
