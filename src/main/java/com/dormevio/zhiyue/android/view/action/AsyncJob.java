/*
 * Gives subclasses a callback contract around AsyncTask: the worker thread reports through
 * inBackground, and the main thread reports through onResult and then onCompleted. Every hook
 * checks first whether a callback was given.
 */
package com.dormevio.zhiyue.android.view.action;

import android.os.AsyncTask;

/**
 * A platform AsyncTask that reports to a TaskCallback: inBackground from the worker thread when
 * the subclass's doInBackground calls super, then onResult and onCompleted on the main thread.
 */
public abstract class AsyncJob<T> extends AsyncTask<Void, Void, T> {

    /**
     * May be null, and each hook checks for that, so a job without a callback still runs.
     */
    protected final TaskCallback<T> callback;

    public AsyncJob(TaskCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    protected T doInBackground(Void... params) {
        // A subclass must call super from its own doInBackground for inBackground to fire. The
        // null returned here is only the base result.
        if (callback != null) {
            callback.inBackground();
        }
        return null;
    }

    @Override
    protected void onPostExecute(T result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
            callback.onCompleted();
        }
    }
}
