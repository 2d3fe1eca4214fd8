/*
 * Click handler that closes the message list screen by finishing MsgListActivity, with the body
 * kept between the NBSEventTraceEngine enter and exit calls that trace the click.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MsgListCloseListener implements View.OnClickListener {
	final MsgListActivity activity;

	MsgListCloseListener(MsgListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
