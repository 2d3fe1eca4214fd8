/*
 * Back callback for the emoticon text editor of TabloidEarlyArticlesActivity; it holds the
 * activity but reads none of its state.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

class EarlyInputSendCallback implements EmoticonTextEdit.EmoticonBackCallback {
    final TabloidEarlyArticlesActivity activity;

    EarlyInputSendCallback(TabloidEarlyArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        // 返回时无需处理
    }
}
