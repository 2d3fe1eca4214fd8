/*
 * Serializes the given action with JsonWriter and posts it through the application's API on a
 * background thread. The Boolean result records whether the call returned without throwing; no
 * onPostExecute reads it here.
 */
package com.dormevio.zhiyue.android.view.action;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.utils.trace.TraceAction;

/**
 * Sends one user action, as JSON, to the statistics endpoint. A failure is only logged.
 */
public class TraceActionTask extends AsyncTask<Void, Void, Boolean> {

    final TraceAction traceAction;

    final ZhiyueModel zhiyueModel;

    public TraceActionTask(TraceAction traceAction, ZhiyueModel zhiyueModel) {
        this.traceAction = traceAction;
        this.zhiyueModel = zhiyueModel;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // A null action sends no request and reports false.
        if (traceAction == null) {
            return false;
        }
        try {
            ZhiyueApplication.getInstance().getApi().traceAction(JsonWriter.toJson(traceAction));
            // True means only that the call did not throw; the response itself is not inspected.
            return true;
        } catch (Exception e) {
            Logger2.error("TraceActionTask", e);
            return false;
        }
    }
}
