/*
 * Click handler that empties the search field and puts the cursor back into it, with the work
 * wrapped between the trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearInputClickListener implements View.OnClickListener {
	final EditText editText;
	final SquareSearchResultActivity activity;

	ClearInputClickListener(SquareSearchResultActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		this.editText.setText("");
		// The focusable flags are set before requestFocus because requestFocus has no effect on a
		// view that cannot take focus.
		this.editText.setFocusable(true);
		this.editText.setFocusableInTouchMode(true);
		this.editText.requestFocus();
		NBSEventTraceEngine.onClickEventExit();
	}
}
