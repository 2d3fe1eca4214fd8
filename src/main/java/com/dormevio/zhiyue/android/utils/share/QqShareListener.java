/*
 * Turns QQ share callbacks into toasts: success and error each show a string resource, while a
 * cancel shows nothing.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.content.Context;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QqShareListener implements IUiListener {

    private Context context;

    public QqShareListener(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete(Object o) {
        // context.getString runs before the helper's null check, so the context must be non-null
        // here.
        ToastHelper.showToastIfNotNull(context, context.getString(R.string.text_share_succeed));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(UiError uiError) {
        ToastHelper.showToastIfNotNull(context, context.getString(R.string.text_share_fail));
    }

}
