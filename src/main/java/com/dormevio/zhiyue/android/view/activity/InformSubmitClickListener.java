/*
 * Submits a report when clicked. It reads the checked reason button and takes the reason from that
 * button's tag, or from the trimmed free-text input when the tag is "其它". It then starts a
 * CommentActionTask with the target id, report type and reason, and the task's result goes to
 * InformSubmitCallback.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.action.CommentActionTask;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 提交举报信息
 */
@NBSInstrumented
class InformSubmitClickListener implements View.OnClickListener {
	final String targetId;

	final int informType;

	final InformActivity activity;

	InformSubmitClickListener(InformActivity activity, String targetId,
			int informType) {
		this.activity = activity;
		this.targetId = targetId;
		this.informType = informType;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		int sid = activity.reasonGroup.getCheckedRadioButtonId();
		// With no button checked, the id is -1 and nothing is sent. Each early return closes the
		// click trace first, so trace enter and exit stay paired.
		if (sid < 0) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		String reason = "";
		RadioButton btn = (RadioButton) activity.findViewById(sid);
		Object tag = btn.getTag();
		if ("其它".equals(tag)) {
			reason = activity.otherReasonInput.getText().toString().trim();
			// An empty "其它" text shows the input hint instead of submitting.
			if (TextUtils.isEmpty(reason)) {
				activity.showHint(R.string.inform_et_hint);
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
		} else if (tag != null) {
			reason = (String) tag;
		}

		// This also stops a button with a null tag, which leaves the reason as an empty string.
		if (TextUtils.isEmpty(reason)) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		new CommentActionTask(activity, targetId, informType, reason,
				activity.app.getZhiyueModel()).setCallback(
				new InformSubmitCallback(this)).execute();
		NBSEventTraceEngine.onClickEventExit();
	}
}
