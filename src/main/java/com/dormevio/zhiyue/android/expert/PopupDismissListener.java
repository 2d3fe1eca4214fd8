/*
 * Restores the host activity window to full opacity when the radius popup closes, undoing the 0.7
 * alpha set by RadiusPickerPopup.show.
 */
package com.dormevio.zhiyue.android.expert;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final RadiusPickerPopup owner;

    PopupDismissListener(RadiusPickerPopup popupWindow) {
        this.owner = popupWindow;
    }

    @Override
    public void onDismiss() {
        // The owner's context must be an Activity, or this cast throws.
        WindowManager.LayoutParams params = ((Activity) owner.context).getWindow().getAttributes();
        params.alpha = 1.0F;
        ((Activity) owner.context).getWindow().setAttributes(params);
    }
}
