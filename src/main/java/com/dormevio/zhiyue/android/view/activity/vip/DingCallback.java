/*
 * Handles the answer to a pin or unpin request on OtherProfilePostsActivity. After the parent's
 * own handling, success reloads the first page of posts; any other outcome shows the best message
 * available.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

/** Pinned (or unpinned): told, and the list is loaded anew; refused: the message is shown. */
class DingCallback extends e<ActionMessage> {
    final OtherProfilePostsActivity activity;
    /**
     * Chooses the success text only; the same handling serves pinning and unpinning.
     */
    final boolean isDing;

    DingCallback(OtherProfilePostsActivity activity, boolean isDing) {
        this.activity = activity;
        this.isDing = isDing;
    }

    @Override
    public void onResponse(a_2 response) throws IOException {
        // The parent's handling runs first; a null response then ends here with no notice.
        super.onResponse(response);
        if (response == null) {
            return;
        }
        // Anything other than an ActionMessage in the data is treated as no message.
        ActionMessage message = response.getData() instanceof ActionMessage ? (ActionMessage) response.getData() : null;
        // Success needs both the outer return code 1 and the message's code 0.
        if (response.getRetCode() == 1 && message != null && message.getCode() == 0) {
            activity.notice(isDing ? "置顶成功" : "已取消置顶");
            // Reloads from an empty offset, so the new pin order shows from the first page.
            activity.loadPosts("", activity.TYPE, false, false);
        } else if (message != null && StringUtils.isNotBlank(message.getMessage())) {
            activity.notice(message.getMessage());
        } else {
            // Falls back to the text atk() gives, and to the fixed text when that is blank.
            activity.notice(StringUtils.isNotBlank(response.atk()) ? response.atk() : "操作失败");
        }
    }

    @Override
    public Class<ActionMessage> parserResultBean() {
        // Tells the parent class which type to parse the response data into.
        return ActionMessage.class;
    }
}
