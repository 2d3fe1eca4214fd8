package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * An administrator's removal of one item from a column. The server's answer (or the error) reaches
 * the callback on the main thread; a code of 0 means the item is removed.
 */
public class ClipDeleteRequest {

    public interface Callback {
        void handle(Exception e, ActionMessage actionMessage);
    }

    /**
     * The same callback under the name the card and grid screens use.
     */
    public interface ClipDeleteCallback extends Callback {
    }

    final String itemId;

    public ClipDeleteRequest(ZhiyueModel zhiyueModel, String itemId) {
        this.itemId = itemId;
    }

    public ClipDeleteRequest(ZhiyueApplication application, String itemId) {
        this.itemId = itemId;
    }

    public void execute(final Callback callback) {
        new ActionTask() {
            @Override
            protected ActionMessage performAction() throws Exception {
                return ZhiyueApplication.getInstance().getApi().userRemoveItem(itemId);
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
