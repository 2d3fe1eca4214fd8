/*
 * Base for the app's startup request. Subclasses supply fetchStartup, which queryStartup runs in
 * the background. On the main thread, handleResult applies an authorized startup to the
 * application before notifying the callback. Exceptions are printed and returned in StartupResult
 * rather than thrown.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.utils.UserPreferences;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

import java.text.SimpleDateFormat;

import org.apache.http.HttpException;

/**
 * 启动任务，获取AppStartup。
 *
 */
public abstract class StartupTask extends
        BaseAsyncTask {

    /**
     * Holds one outcome, either a startup on success or the caught error; both start as null.
     */
    public static class StartupResult {
        AppStartup startup = null;
        Exception error = null;
    }

    public interface StartupCallback {
        void onResult(AppStartup startup, Exception error);
    }

    static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    protected final ZhiyueApplication app;

    StartupCallback callback;

    public StartupTask(ZhiyueApplication app) {
        this.app = app;
        this.callback = null;
    }

    public StartupTask setCallback(StartupCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected Object doInBackground(Object[] params)
            throws HttpException, ApiException {
        return queryStartup((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((StartupResult) result);
    }

    /**
     * Any exception from fetchStartup is printed and stored in error, leaving startup null.
     */
    protected StartupResult queryStartup(Void... params) {
        StartupResult result = new StartupResult();
        try {
            result.startup = fetchStartup();
        } catch (Exception e) {
            e.printStackTrace();
            result.error = e;
        }
        return result;
    }

    protected void handleResult(StartupResult result) {
        super.onPostExecute(result);
        if (result.error == null && result.startup != null) {
            // Only an error-free, non-null startup with auth 0 marks the app authorized, refreshes
            // the stored VIP flag from the current user and notifies the app's startup listener.
            // Any other outcome leaves these untouched.
            if (result.startup.getAuth() == 0) {

                UserPreferences pref = app.getUserPreferences();
                // 是否vip
                if (app.getZhiyueModel().getUser().isVip()) {
                    pref.setVip(true); // 设置该用户为vip会员
                } else {
                    pref.setVip(false);
                }

                app.setAuthorized(true);
                if (app.getStartupListener() != null) {
                    app.getStartupListener().onStartupAuthorized();
                }
            }
        }

        // The callback is skipped if the task was cancelled. It receives both startup and error so
        // it can tell failure from success.
        if (callback != null && !isCancelled()) {
            callback.onResult(result.startup, result.error);
        }
    }

    protected abstract AppStartup fetchStartup() throws Exception;

}
