/*
 * Implements Qc by hiding the soft keyboard tied to the activity's search field and then finishing
 * the SearchResultActivity.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.slidingmenu.lib.SlidingMenu;

class SearchResultMenuCloseListener implements SlidingMenu.e {

    final SearchResultActivity activity;

    SearchResultMenuCloseListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void Qc() {
        ViewUtils.hideOrToggleSoftInput(activity.searchEdit, activity, true);
        activity.finish();
    }
}
