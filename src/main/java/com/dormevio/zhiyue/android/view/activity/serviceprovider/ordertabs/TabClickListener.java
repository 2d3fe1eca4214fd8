/*
 * Click handler that holds a fixed tab index and forwards each click to
 * OrderTabController.selectTab, between the NBSEventTraceEngine enter and exit calls that bracket
 * the click for tracing.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider.ordertabs;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TabClickListener implements View.OnClickListener {
	final int tabIndex;
	final OrderTabController controller;
	 TabClickListener(OrderTabController orderTabController, int i) {
		controller = orderTabController;
		tabIndex = i;
	}
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		controller.selectTab(tabIndex);
		NBSEventTraceEngine.onClickEventExit();

	}
}
