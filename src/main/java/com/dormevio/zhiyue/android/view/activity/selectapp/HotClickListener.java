/*
 * Click handler that ViewHolder.bind attaches to the hot area of a row that is not the current
 * app. It asks the adapter to switch to that row's app id, inside NBS trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.selectApp.SelectAppItemMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HotClickListener implements View.OnClickListener {
    final SelectAppAdapter.ViewHolder holder;
    final SelectAppItemMeta meta;

    HotClickListener(SelectAppAdapter.ViewHolder holder, SelectAppItemMeta meta) {
        this.holder = holder;
        this.meta = meta;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Reaches the adapter through the holder's adapter field, which points at the enclosing
        // SelectAppAdapter.
        holder.adapter.selectApp(meta.getAppId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
