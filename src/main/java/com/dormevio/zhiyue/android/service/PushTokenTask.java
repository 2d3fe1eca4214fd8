/*
 * Subclasses fix the token type through the constructor; the class declares no abstract methods.
 * doInBackground commits the token in the background, and onPostExecute sets the application's
 * flag on the main thread.
 */
package com.dormevio.zhiyue.android.service;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Reports a push vendor's token to the server with the vendor's token type ("2" Xiaomi and "3"
 * Huawei are the receivers' own; "4" JPush, "5" XG). The app's token flag is set once the server
 * answers with code 0.
 */
abstract class PushTokenTask extends AsyncTask<Void, Void, Boolean> {

    final String token;
    final String type;

    PushTokenTask(String token, String type) {
        this.token = token;
        this.type = type;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // The model is looked up when the task runs, not at construction, so a model created in
        // between is still used.
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        // A missing model or a blank token ends the task as not committed, without sending a
        // request.
        if (model == null || StringUtils.isBlank(token)) {
            return false;
        }
        try {
            ActionMessage am = model.commitToken(token, type);
            // Only code 0 counts; a null reply or any other code gives false.
            return am != null && am.getCode() == 0;
        } catch (Exception e) {
            Logger2.error("PushTokenTask", e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean committed) {
        // A false result leaves the flag unchanged rather than clearing it.
        if (committed != null && committed) {
            ZhiyueApplication.getInstance().setTokenCommitted(true);
        }
    }
}
