/*
 * Receives the outcome of the set-default-address request started by the adapter. It brackets the
 * request with the manager's progress listener and turns the result into the manager's success or
 * error callback.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class SetDefaultCallback implements QueryTask.QueryCallback {
    final AddressListManager.AddressAdapter adapter;

    SetDefaultCallback(AddressListManager.AddressAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handle(Exception ex, Object result, int queryId) {
        // The result is cast to ActionMessage, so a result of another type throws
        // ClassCastException here.
        onResult(ex, (ActionMessage) result, queryId);
    }

    @Override
    public void onBegin() {
        if (this.adapter.manager.progressListener != null) {
            this.adapter.manager.progressListener.onLoadStart();
        }
    }

    public void onResult(Exception ex, ActionMessage message, int queryId) {
        // Progress is closed before any outcome check, so the load indicator ends on success and
        // failure alike.
        if (this.adapter.manager.progressListener != null) {
            this.adapter.manager.progressListener.onLoadFinish();
        }
        // An exception or a missing message reports an error with null text.
        if (ex != null || message == null) {
            if (this.adapter.manager.callback != null) {
                this.adapter.manager.callback.onError(null);
                return;
            }
            return;
        }
        // Code 0 counts as success; any other code passes the server's message to onError.
        switch (message.getCode()) {
            case 0:
                if (this.adapter.manager.callback != null) {
                    this.adapter.manager.callback.onSuccess();
                    return;
                }
                return;
            default:
                if (this.adapter.manager.callback != null) {
                    this.adapter.manager.callback.onError(message.getMessage());
                    return;
                }
                return;
        }
    }
}
