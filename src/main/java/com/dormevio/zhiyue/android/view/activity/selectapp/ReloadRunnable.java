/*
 * Posted by LocationCallback after a location timeout. It builds the list with the activity's lbs
 * as it stands when it runs.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

class ReloadRunnable implements Runnable {
    final LocationCallback callback;

    ReloadRunnable(LocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.initList(callback.activity.lbs);
    }
}
