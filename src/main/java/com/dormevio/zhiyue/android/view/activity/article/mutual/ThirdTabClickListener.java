/*
 * Switches the mutual page's user list to the third tab's data when that tab is clicked. It
 * updates the page's selectedTab, selectedTabIndex and activated states, which the first and
 * second tab listeners also use.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

// 第三个标签
@NBSInstrumented
class ThirdTabClickListener implements View.OnClickListener {
    final MutualPage header;

    ThirdTabClickListener(MutualPage header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Nothing happens if this tab is already selected. Otherwise data is read from the map
        // under the string key "2", and null is passed on if absent.
        if (v != header.selectedTab) {
            v.setActivated(true);
            // 切换为第三个标签的列表数据
            header.userAdapter.setData(header.map.get(String.valueOf(2)) == null ? null : (ArrayList) header.map.get(String.valueOf(2)));
            header.selectedTab.setActivated(false);
            // Set to otherTab rather than v, so v and otherTab must be the same view for later
            // clicks to compare correctly.
            header.selectedTab = header.otherTab;
            header.selectedTabIndex = 2;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
