/*
 * Handles the job resume response for ModifyJobSummary. On code 0 it passes the parsed bean to
 * fillResume; on any other code it shows the server message if there is one.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.model.meta.job.JobResumeBean;
import com.okhttplib.HttpResult;
import com.okhttplib.callback.JsonResponseHandler;

import java.io.IOException;

class ResumeCallback extends JsonResponseHandler {
    final ModifyJobSummary activity;

    ResumeCallback(ModifyJobSummary modifyJobSummary) {
        activity = modifyJobSummary;
    }

    @Override
    public void onResponse(HttpResult response) throws IOException {
        super.onResponse(response);
        if (response.isSuccessful()) {
            JobResumeBean data = (JobResumeBean) response.getData();
            // A successful HTTP response with no parsed body is ignored without a toast.
            if (data == null) return;
            if (data.getCode() == 0) {
                activity.fillResume(data);
            } else {
                String message = data.getMessage();
                if (!TextUtils.isEmpty(message)) {
                    activity.showToast(message);
                }
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return JobResumeBean.class;
    }
}
