/*
 * Toggles the search activity's delete icon from the text length after each edit; only
 * afterTextChanged does any work.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The expert search box: the clear icon shows only while there is text to clear.
 */
class ExpertTextWatcher implements TextWatcher {
	final ExpertSearchActivity searchActivity;

	ExpertTextWatcher(ExpertSearchActivity activity) {
		searchActivity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Example: deleting the last character leaves length 0 and hides the icon; typing one
		// character shows it again.
		searchActivity.deleteIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
