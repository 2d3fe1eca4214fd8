/*
 * Adapts any removal to ActionTask: a subclass returns the server's ActionMessage from remove.
 * execute wraps that in a new ActionTask each time, so one request object can be executed more
 * than once.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * One removal on the server, run in the background. The server's answer (or the error) reaches the
 * callback on the main thread; a code of 0 means the thing is removed.
 */
public abstract class RemoveRequest {

    public interface Callback {
        void handle(Exception e, ActionMessage actionMessage);
    }

    abstract ActionMessage remove() throws Exception;

    public void execute(final Callback callback) {
        new ActionTask() {
            @Override
            protected ActionMessage performAction() throws Exception {
                return remove();
            }
        }.setCallback(new ActionTask.ActionTaskCallback() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, ActionMessage actionMessage) {
                if (callback != null) {
                    callback.handle(error, actionMessage);
                }
            }
        }).execute();
    }
}
