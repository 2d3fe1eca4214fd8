/*
 * The commit runs off the main thread in doInBackground, and onPostExecute records a success on
 * the main thread. Every failure, from missing input to a thrown exception, ends as false and
 * leaves the application's flag as it was.
 */
package com.dormevio.zhiyue.android.service;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Reports the Getui client id to the server (token type "1"). The app's token flag is set once the
 * server answers with code 0.
 */
class CommitClientIdTask extends AsyncTask<Void, Void, Boolean> {

    static final String TOKEN_TYPE_GETUI = "1";

    final GetuiPushMessageService service;
    final ZhiyueModel model;
    final String clientId;

    CommitClientIdTask(GetuiPushMessageService service, ZhiyueModel model, String clientId) {
        this.service = service;
        this.model = model;
        this.clientId = clientId;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // A missing model or a blank id skips the network call entirely.
        if (model == null || StringUtils.isBlank(clientId)) {
            return false;
        }
        try {
            ActionMessage am = model.commitToken(clientId, TOKEN_TYPE_GETUI);
            // Only code 0 counts as committed; a null reply or any other code gives false.
            return am != null && am.getCode() == 0;
        } catch (Exception e) {
            Logger2.error("GetuiPushMessageService", e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean committed) {
        // The null check guards the unboxing of the Boolean result.
        if (committed != null && committed) {
            ZhiyueApplication.getInstance().setTokenCommitted(true);
        }
    }
}
