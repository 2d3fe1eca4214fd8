/*
 * Response callback that declares ActionMessage as its parse type and otherwise leaves onResponse
 * to the base class, so the reply is not acted on here.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

import java.io.IOException;

class NoopResponseCallback extends com.okhttplib.a.e<ActionMessage> {
    final SettingPresenter host;

    NoopResponseCallback(SettingPresenter host) {
        this.host = host;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
    }

    @Override
    public Class<ActionMessage> parserResultBean() {
        return ActionMessage.class;
    }
}
