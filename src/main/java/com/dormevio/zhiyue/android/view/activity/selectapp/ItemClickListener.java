/*
 * Click handler for the recommended first row, attached only when that app is not the current one.
 * It asks the adapter to switch to that app id, inside NBS trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.selectApp.SelectAppItemMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ItemClickListener implements View.OnClickListener {
    final SelectAppAdapter adapter;
    final SelectAppItemMeta meta;

    ItemClickListener(SelectAppAdapter adapter, SelectAppItemMeta meta) {
        this.adapter = adapter;
        this.meta = meta;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        adapter.selectApp(meta.getAppId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
