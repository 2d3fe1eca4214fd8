/*
 * Checks in the background that the current user can be loaded. It reports success through one
 * optional callback, set by chaining setCallback before execute.
 */
package com.dormevio.zhiyue.android.view.action;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Loads the signed-in user (the cached copy first, else the server's) so that the navigation bars
 * can show the avatar. The callback is told only when the load succeeded; with nobody signed in,
 * or after a failure or a cancel, it is not called.
 */
public class LoadUserTask extends AsyncTask<Void, Void, Boolean> {

    public interface LoadUserCallback {
        void success();
    }

    final ZhiyueApplication app;

    LoadUserCallback callback;

    public LoadUserTask(ZhiyueApplication app) {
        this.app = app;
    }

    public LoadUserTask setCallback(LoadUserCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        ZhiyueModel model = app.getZhiyueModel();
        String userId = model.getUserId();
        // With no signed-in id, no query is made at all and the result is false.
        if (StringUtils.isBlank(userId)) {
            return false;
        }
        try {
            // LOCAL_FIRST lets a cached user answer without a network call. A null user or any
            // exception counts as not loaded.
            return model.queryUser(userId, CachedProvider.LoadMode.LOCAL_FIRST) != null;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean loaded) {
        // The isCancelled check keeps a cancelled load from reaching the callback even if this
        // method still runs.
        if (loaded != null && loaded && callback != null && !isCancelled()) {
            callback.success();
        }
    }
}
