/*
 * Reports the outcome of a product delete. onBegin shows the presenter's progress dialog. onResult
 * hides it, then reloads the list and shows a fixed success toast on code 0. It shows a fixed
 * failure toast on any error, a null message or any non-zero code.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class ServiceDeleteResultCallback implements QueryTask.QueryCallback {
    final ServiceDeleteConfirmListener confirmListener;

    ServiceDeleteResultCallback(ServiceDeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void onResult(Exception e, ActionMessage msg, int index) {
        // The progress dialog may be null here, so both showProgress and hideProgress are guarded.
        if (this.confirmListener.controller.progressDialog != null) {
            this.confirmListener.controller.progressDialog.hideProgress();
        }
        if (e == null && msg != null) {
            // For example, code 0 calls loadData(true) and then shows the success toast. Code 1
            // shows the failure toast and leaves the list as it was.
            switch (msg.getCode()) {
                case 0:
                    this.confirmListener.controller.listAdapter.loadData(true);
                    ToastHelper.showToastIfNotNull(this.confirmListener.controller.activity, "\u5220\u9664\u6210\u529f");
                    return;
                default:
                    ToastHelper.showToastIfNotNull(this.confirmListener.controller.activity, "\u5220\u9664\u5931\u8d25");
                    return;
            }
        }
        // Reached when an exception was passed in or the message is null.
        ToastHelper.showToastIfNotNull(this.confirmListener.controller.activity, "\u5220\u9664\u5931\u8d25");
    }

    @Override
    public void handle(Exception e, Object result, int queryId) {
        onResult(e, (ActionMessage) result, queryId);
    }

    @Override
    public void onBegin() {
        if (this.confirmListener.controller.progressDialog != null) {
            this.confirmListener.controller.progressDialog.showProgress();
        }
    }
}
