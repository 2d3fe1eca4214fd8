/*
 * Runnable for SquareSearchActivity's suggestion lookup: it clears the activity's handler and
 * runnable fields, then calls loadSuggest.
 */
package com.dormevio.zhiyue.android.view.activity;

class SearchClearRunnable implements Runnable {
    final SquareSearchActivity activity;

    SearchClearRunnable(SquareSearchActivity squareSearchActivity) {
        this.activity = squareSearchActivity;
    }

    @Override
    public void run() {
        this.activity.handler = null;
        this.activity.runnable = null;
        this.activity.loadSuggest();
    }
}
