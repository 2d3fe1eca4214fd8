/*
 * Handles the response to the red packet offer request for the question screen and names
 * RedPacketActionMessage as the class to parse into.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;
import com.okhttplib.a.e;
import com.okhttplib.a_2;
import java.io.IOException;

/**
 * Whether following the asker or agreeing earns a red packet: the offers are shown above the question.
 */
class RedPacketCallback extends e<RedPacketActionMessage> {
    final ArticleQuestionAnswersActivity activity;

    RedPacketCallback(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public Class parserResultBean() {
        return RedPacketActionMessage.class;
    }

    @Override
    public void onResponse(a_2 info) throws IOException {
        // The base handling runs first. The notice is shown only when info.atg() holds, the data
        // has the expected type and the screen is not finishing, so responses that arrive after
        // the screen closes are dropped.
        super.onResponse(info);
        if (info.atg() && info.getData() instanceof RedPacketActionMessage && !activity.isFinishing()) {
            activity.showRedPacketNotice(((RedPacketActionMessage) info.getData()).getData());
        }
    }
}
