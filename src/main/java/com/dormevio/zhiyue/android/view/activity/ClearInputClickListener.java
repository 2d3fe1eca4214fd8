package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearInputClickListener implements View.OnClickListener {
	final EditText val$editText;
	final SquareSearchResultActivity this$0;

	ClearInputClickListener(SquareSearchResultActivity squaresearchresultactivity, EditText edittext) {
		this.this$0 = squaresearchresultactivity;
		this.val$editText = edittext;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// After clearing, focusability is restored in both modes before requestFocus, since
		// requestFocus does nothing on a view that cannot take focus.
		this.val$editText.setText("");
		this.val$editText.setFocusable(true);
		this.val$editText.setFocusableInTouchMode(true);
		this.val$editText.requestFocus();
		NBSEventTraceEngine.onClickEventExit();
	}
}
