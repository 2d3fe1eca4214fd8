/*
 * Opens the adapter's link in the in-app browser with a time query parameter built from the row's
 * formatted date with every dash removed.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.adapter;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DateLinkClickListener implements View.OnClickListener {

    /**
     * The adapter reference lets the click read linkUrl as it is when tapped, not as it was at
     * bind time.
     */
    final DateLinkAdapter adapter;
    final String date;

    DateLinkClickListener(DateLinkAdapter adapter, String date) {

        this.adapter = adapter;
        this.date = date;
    }

    @Override
    public void onClick(View v) {
        // The trace engine calls bracket the click work, so exit runs after the browser is
        // started.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // replace removes every "-", so a dashed date is sent as digits only.
        SimpleBorwser.start(adapter.sR.getContext(), "", adapter.linkUrl + "?time=" + date.replace("-", ""));
        NBSEventTraceEngine.onClickEventExit();
    }
}
