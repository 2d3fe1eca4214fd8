/*
 * Reads the stored user id from the application's model in the background and, when there is one,
 * reloads that user remote-first. Any exception is returned as the task's result instead of being
 * thrown. onPostExecute maps a null result to success() and anything else to onFailed. Nothing is
 * delivered once the activity is finishing.
 */
package com.dormevio.zhiyue.android.view.action;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

/**
 * The vip splash's check of who is signed in: with a stored user id it reloads that user from the
 * server (so the user manager holds the user again); without one there is nobody to load. Either
 * way success() follows and the splash reads the user manager; a failed load goes to onFailed.
 */
public class VendorQueryTask extends BaseAsyncTask<Void, Void, Exception> {

    /**
     * Subclasses must implement success(); onFailed may be overridden, and otherwise it only logs
     * the error.
     */
    public abstract static class Callback {
        public abstract void success();

        public void onFailed(Exception exception) {
            Logger2.error("VendorQueryTask", exception);
        }
    }

    final Activity activity;

    final Callback callback;

    public VendorQueryTask(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected Exception doInBackground(Void... params) {
        ZhiyueModel model = ((ZhiyueApplication) activity.getApplication()).getZhiyueModel();
        String userId = model.getUserId();
        // A blank id is not an error: it returns null, which reaches success() just as a loaded
        // user does.
        if (StringUtils.isBlank(userId)) {
            return null;
        }
        try {
            // The returned user is not kept here; this task only cares whether the call threw.
            model.queryUser(userId, CachedProvider.LoadMode.REMOTE_FIRST);
            return null;
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Exception error) {
        super.onPostExecute(error);
        // A finishing activity gets neither callback, so a closing screen is not told to move on.
        if (callback == null || activity.isFinishing()) {
            return;
        }
        if (error == null) {
            callback.success();
        } else {
            callback.onFailed(error);
        }
    }
}
