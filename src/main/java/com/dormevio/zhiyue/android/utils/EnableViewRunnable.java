/*
 * Runnable that re-enables a view; disableTemporarily posts it three seconds after disabling the
 * view.
 */
package com.dormevio.zhiyue.android.utils;

import android.view.View;

final class EnableViewRunnable implements Runnable {
    final View view;

    EnableViewRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setEnabled(true);
    }
}
