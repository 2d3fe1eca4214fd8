/*
 * Switches the mutual page's user list to the first tab's data when that tab is clicked. It
 * updates the page's selectedTab, selectedTabIndex and activated states, which all three tab
 * listeners share.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

// 第一个标签
@NBSInstrumented
class FirstTabClickListener implements View.OnClickListener {
    final MutualPage header;

    FirstTabClickListener(MutualPage header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Clicking the tab that is already selected does nothing. Otherwise the data comes from
        // the page map under the string key "0", and a missing entry hands null to the adapter.
        if (v != header.selectedTab) {
            v.setActivated(true);
            // 切换为第一个标签的列表数据
            header.userAdapter.setData(header.map.get(String.valueOf(0)) == null ? null : (ArrayList) header.map.get(String.valueOf(0)));
            // The old tab is deactivated only after the new data is set. selectedTab becomes
            // lifeTab rather than v, so v and lifeTab must be the same view for the next
            // comparison to hold.
            header.selectedTab.setActivated(false);
            header.selectedTab = header.lifeTab;
            header.selectedTabIndex = 0;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
