/*
 * Handles the save-resume response: it re-enables the save button, then finishes ModifyJobSummary
 * on code 0 or toasts the non-empty server message on any other code.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.okhttplib.HttpResult;
import com.okhttplib.callback.JsonResponseHandler;

import java.io.IOException;

class SaveCallback extends JsonResponseHandler {
    final ModifyJobSummary activity;

    SaveCallback(ModifyJobSummary modifyJobSummary) {
        activity = modifyJobSummary;
    }

    @Override
    public void onResponse(HttpResult response) throws IOException {
        super.onResponse(response);
        // Re-enabled before any checks, so an unsuccessful or empty response still leaves the
        // button usable for another attempt.
        activity.saveButton.setClickable(true);
        if (response.isSuccessful() && response.getData() != null) {
            ActionMessage resp = (ActionMessage) response.getData();
            if (resp.getCode() == 0) {
                activity.finish();
            } else {
                String message = resp.getMessage();
                if (!TextUtils.isEmpty(message)) {
                    activity.showToast(message);
                }
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return ActionMessage.class;
    }
}
