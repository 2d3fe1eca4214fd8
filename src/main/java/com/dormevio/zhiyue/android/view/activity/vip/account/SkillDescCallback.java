/*
 * Handles the server's answer to saving the description typed in WhatICanDoActivity. If retCode is
 * not 1, the response's atk text is shown. If retCode is 1 and the ActionMessage has code 0,
 * descString goes to returnJobResult. Any other outcome shows the message's text or a fixed retry
 * text.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

/**
 * The server's answer to saving what I can do: saved, the text goes back to the caller; refused,
 * its message is shown and the screen stays.
 */
class SkillDescCallback extends e<ActionMessage> {
    final WhatICanDoActivity activity;
    /**
     * The text that was sent, kept so that the success path returns exactly that text.
     */
    final String descString;

    SkillDescCallback(WhatICanDoActivity activity, String descString) {
        this.activity = activity;
        this.descString = descString;
    }

    @Override
    public void onResponse(a_2 response) throws IOException {
        super.onResponse(response);
        if (response == null) {
            return;
        }
        // Checked before the body, so a failed call never reaches returnJobResult.
        if (response.getRetCode() != 1) {
            ToastHelper.showToastIfNotNull(activity, response.atk());
            return;
        }
        ActionMessage message = response.getData() instanceof ActionMessage ? (ActionMessage) response.getData() : null;
        if (message != null && message.getCode() == 0) {
            activity.returnJobResult(descString);
        } else if (message != null && StringUtils.isNotBlank(message.getMessage())) {
            ToastHelper.showToastIfNotNull(activity, message.getMessage());
        } else {
            ToastHelper.showToastIfNotNull(activity, "保存失败，请重试");
        }
    }

    @Override
    public Class<ActionMessage> parserResultBean() {
        return ActionMessage.class;
    }
}
