/*
 * Key listener on the search field that turns the Enter key into a tap on the search button and
 * then hides the soft keyboard.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class EnterKeyListener implements android.view.View.OnKeyListener {
	final EditText editText;
	final TextView searchButton;
	final SquareSearchResultActivity activity;

	EnterKeyListener(SquareSearchResultActivity activity, TextView searchButton, EditText editText) {
		this.activity = activity;
		this.searchButton = searchButton;
		this.editText = editText;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		// Only ACTION_DOWN counts, so one press submits once, not also on key up.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			this.searchButton.performClick();
			ViewUtils.hideOrToggleSoftInput(this.editText, this.activity, true);
		}
		// Returning false leaves the event unconsumed, so the field and any other handlers still
		// receive the Enter key.
		return false;
	}
}
