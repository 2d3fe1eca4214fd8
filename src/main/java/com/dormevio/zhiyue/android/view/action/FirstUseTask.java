/*
 * Clears the application's first-time flag on a background thread. The activity is held only to
 * reach its Application, which must be a ZhiyueApplication for the cast to succeed.
 */
package com.dormevio.zhiyue.android.view.action;

import android.app.Activity;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * Records that the app has been used once, so later starts are no longer the first.
 */
public class FirstUseTask extends AsyncTask<Void, Void, Void> {

    final Activity activity;

    public FirstUseTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        ((ZhiyueApplication) activity.getApplication()).setFirstTime(false);
        return null;
    }
}
