/*
 * Sets the hosting activity's window alpha back to 1.0 when a popup is dismissed, reading the
 * window through the popup holder's context, which must be an Activity for the cast to succeed.
 */
package com.dormevio.zhiyue.android.expert;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class WindowAlphaResetListener implements PopupWindow.OnDismissListener {
    final BackgroundDimPopup popupHolder;

    WindowAlphaResetListener(BackgroundDimPopup popup) {
        this.popupHolder = popup;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = (((Activity)popupHolder.context).getWindow()).getAttributes();
        lp.alpha = 1.0f;
        (((Activity)popupHolder.context).getWindow()).setAttributes(lp);
    }
}
