package com.dormevio.zhiyue.android.view.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class EnterKeyListener implements android.view.View.OnKeyListener {
	final EditText val$editText;
	final TextView val$searchButton;
	final SquareSearchResultActivity this$0;

	EnterKeyListener(SquareSearchResultActivity squaresearchresultactivity, TextView textview, EditText edittext) {
		this.this$0 = squaresearchresultactivity;
		this.val$searchButton = textview;
		this.val$editText = edittext;
	}

	@Override
	public boolean onKey(View view, int i, KeyEvent keyevent) {
		// 66 is KEYCODE_ENTER and 0 is ACTION_DOWN, so one press submits once, not also on key up.
		if (i == 66 && keyevent.getAction() == 0) {
			this.val$searchButton.performClick();
			ViewUtils.hideOrToggleSoftInput(this.val$editText, this.this$0, true);
		}
		// Returns false so the key event still reaches other handlers.
		return false;
	}
}
