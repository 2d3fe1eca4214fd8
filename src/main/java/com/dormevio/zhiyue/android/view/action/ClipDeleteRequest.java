/*
 * Supplies RemoveRequest's remove step as the API's userRemoveItem call for the stored item id.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/** An administrator's removal of one item from a column. */
public class ClipDeleteRequest extends RemoveRequest {

    /**
     * The same callback under the name the card and grid screens use.
     */
    public interface ClipDeleteCallback extends Callback {
    }

    /**
     * The id of the item to remove, sent unchanged to the server.
     */
    final String itemId;

    public ClipDeleteRequest(ZhiyueModel zhiyueModel, String itemId) {
        this.itemId = itemId;
    }

    public ClipDeleteRequest(ZhiyueApplication application, String itemId) {
        this.itemId = itemId;
    }

    @Override
    ActionMessage remove() throws Exception {
        // Runs the server call on the calling thread and returns the server's ActionMessage. Any
        // exception it throws propagates to the caller.
        return ZhiyueApplication.getInstance().getApi().userRemoveItem(itemId);
    }
}
