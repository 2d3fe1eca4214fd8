/*
 * Starts a new expert search when Enter goes down in the search input. It copies the typed text
 * into keyword and resets next to 0, so the results replace the list.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener2 implements View.OnKeyListener {
	final ExpertSearchActivity searchActivity;

	SearchKeyListener2(ExpertSearchActivity activity) {
		searchActivity = activity;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			searchActivity.keyword = searchActivity.searchInput.getText().toString();
			searchActivity.next = 0;
			searchActivity.searchExperts();
		}

		// Returning false leaves the key event to the input's default handling.
		return false;
	}
}
