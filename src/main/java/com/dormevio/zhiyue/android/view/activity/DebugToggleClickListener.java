/*
 * Counts rapid clicks on AboutActivity and flips BuildConfig.DEBUG once five land within the
 * activity's period. It then saves the new state through userSettings and shows a toast. The click
 * state lives in the activity's firstClickTime and count fields rather than in this listener.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.widget.Toast;

import com.dormevio.zhiyue.android.utils.BuildConfig;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DebugToggleClickListener implements View.OnClickListener {
	final AboutActivity activity;

	DebugToggleClickListener(AboutActivity aboutActivity) {
		activity = aboutActivity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		long now = System.currentTimeMillis();
		// A firstClickTime of 0 means no window is open, so this click opens one.
		if (activity.firstClickTime == 0L) {
			activity.firstClickTime = now;
			activity.count = activity.count + 1;
		} else if (System.currentTimeMillis() - activity.firstClickTime > activity.period) {
			activity.count = 1;
			activity.firstClickTime = now;
		} else {
			activity.count = activity.count + 1;
			// 连续点击5次切换调试模式
			if (activity.count >= 5) {
				BuildConfig.DEBUG = !BuildConfig.DEBUG;
				if (BuildConfig.DEBUG) {
					activity.userSettings.setDebugMode(true);
					Toast.makeText(activity, "\u5f00\u542f\u8c03\u8bd5\u6a21\u5f0f", Toast.LENGTH_SHORT).show();
				} else {
					activity.userSettings.setDebugMode(false);
					Toast.makeText(activity, "\u5173\u95ed\u8c03\u8bd5\u6a21\u5f0f", Toast.LENGTH_SHORT).show();
				}

				// Both fields are reset so the next five quick clicks toggle the mode back.
				activity.firstClickTime = 0L;
				activity.count = 0;
			}
		}

		NBSEventTraceEngine.onClickEventExit();
	}
}
