/*
 * Handles the reply to a quit-dating request for a SettingPresenter. On a code-0 ActionMessage it
 * reloads conversations and clears the user's dating flag and stored dating time. It then opens
 * FixNavActivity and finishes the host. A failure code that carries a message shows that message
 * as a toast.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

import java.io.IOException;

class QuitDatingCallback extends com.okhttplib.a.e<ActionMessage> {
    final SettingPresenter host;

    QuitDatingCallback(SettingPresenter host) {
        this.host = host;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        if (response.atg()) {
            ActionMessage message = (ActionMessage)response.getData();
            if (message != null) {
                // A reply that fails response.atg(), has no message, or fails with an empty
                // message is dropped without feedback.
                if (message.getCode() == 0) {
                    this.host.loadConversations();
                    ZhiyueApplication.getInstance().getZhiyueModel().getUser().setIsDatingUser(0);
                    // The dating time is reset to 0 for the current user id.
                    ZhiyueApplication.getInstance().getSettings().setDatingTime(ZhiyueApplication.getInstance().getZhiyueModel().getUserId(), 0L);
                    FixNavActivity.start(this.host.activity);
                    this.host.finish();
                } else if (!TextUtils.isEmpty(message.getMessage())) {
                    this.host.showToast(message.getMessage());
                }
            }

        }
    }

    @Override
    public Class<ActionMessage> parserResultBean() {
        return ActionMessage.class;
    }
}
