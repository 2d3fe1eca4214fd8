/*
 * Runs the start-up request in the background, signs the user in from the returned data and
 * publishes it as progress before the task ends. The callback therefore sees onPreExecute, then
 * possibly onUpdate, then onResult. The same Result instance given to onUpdate comes back in
 * onResult.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

/**
 * The splash's start-up request: asks the server for the app's start-up data (the signed-in user,
 * the area, the authorization). When that fails the callback's onStartupFailed runs, still in the
 * background, so the splash can load what it needs otherwise; the result then carries the error
 * and no start-up data. The callback gets the result on the main thread.
 */
public class SplashInitTask extends BaseAsyncTask<Void, SplashInitTask.Result, SplashInitTask.Result> {

    /**
     * Both fields can be null together when the server returned no data without throwing.
     */
    public static class Result {
        public AppStartup startupData;
        public Exception error;
    }

    public interface Callback {
        void onPreExecute();

        void onStartupFailed();

        void onUpdate(Result result);

        void onResult(Result result);
    }

    final ZhiyueApplication application;

    final Callback callback;

    public SplashInitTask(ZhiyueApplication application, Callback callback) {
        this.application = application;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callback != null) {
            callback.onPreExecute();
        }
    }

    @Override
    protected Result doInBackground(Void... params) {
        Result result = new Result();
        try {
            result.startupData = application.getApi().getAppStartup(application.getClientId(),
                    application.getAppKey(), application.getClientDeviceId());
            // Sign-in comes before publishing, so onUpdate on the main thread already finds the
            // user manager signed in.
            if (result.startupData != null) {
                application.getUserManager().signIn(result.startupData);
                publishProgress(result);
            }
        } catch (Exception e) {
            // If signIn throws after the data arrived, both fields are set and onStartupFailed
            // below is not called, because startupData is non-null.
            result.error = e;
        }
        // Covers both a thrown request and a null response. It runs on the background thread, so
        // the callback must not touch views here.
        if (result.startupData == null && callback != null) {
            callback.onStartupFailed();
        }
        return result;
    }

    @Override
    protected void onProgressUpdate(Result... values) {
        // The length check keeps a progress call with no values from failing.
        if (callback != null && values.length > 0) {
            callback.onUpdate(values[0]);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
