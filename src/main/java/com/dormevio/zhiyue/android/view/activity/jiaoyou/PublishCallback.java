/*
 * Callback for DraftPublishTask that shows a shared loading dialog when the upload starts. When
 * the upload ends, it re-enables the page's ok button and closes the dialog. It then either shows
 * the error message or passes the returned image ids to doPublish.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;

class PublishCallback implements QueryTask.QueryCallback {
    final JiaoyouEditPage owner;

    PublishCallback(JiaoyouEditPage owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Exception e, Object result, int code) {
        this.handleResult(e, (ActionMessage)result, code);
    }

    @Override
    public void onBegin() {
        // The dialog is built once and kept on the page, so later uploads reuse it.
        if (this.owner.loadingDialog == null) {
            this.owner.loadingDialog = ClickDialog.createLoadingDialog(this.owner.getActivity(), this.owner.getActivity().getLayoutInflater(), R.string.msg_sending);
        }

        this.owner.loadingDialog.show();
    }

    public void handleResult(Exception e, ActionMessage message, int code) {
        this.owner.okButton.setClickable(true);
        // Dismissing is skipped while the activity is finishing, because touching a dialog whose
        // window is going away can throw.
        if (this.owner.loadingDialog != null && this.owner.loadingDialog.isShowing() && !this.owner.getActivity().isFinishing()) {
            this.owner.loadingDialog.dismiss();
        }

        // A non-zero code means an upload error, and its message is shown. A null message only
        // re-enables the button.
        if (message != null && message.getCode() != 0) {
            this.owner.showToast(message.getMessage());
        } else if (message != null) {
            // On success the message carries the uploaded image ids
            String msg = message.getMessage();
            if (!TextUtils.isEmpty(msg)) {
                this.owner.doPublish(msg);
            }
        }

    }
}
