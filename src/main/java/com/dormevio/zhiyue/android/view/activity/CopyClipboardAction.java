/*
 * Defines the "copyClipboard" activity action: its first parameter is copied to the clipboard and
 * a success toast is shown.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.system.ClipboardHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;

public class CopyClipboardAction extends ActivityAction {
    Activity activity;
    /**
     * Action id passed to the superclass; the coupon and dating actions also use the value 1.
     */
    static int actionId = 1;

    public CopyClipboardAction(Activity activity) {
        super("copyClipboard", actionId);
        this.activity = activity;
    }

    public String getCopyText() {
        return getParam(0);
    }

    @Override
    public void execute() {
        String urlTxt = getCopyText();
        // Blank text does nothing at all: no copy and no toast.
        if (StringUtils.isNotBlank(urlTxt)) {
            new ClipboardHelper(activity).copy(urlTxt);
            ToastHelper.showToastResource(activity, R.string.copy_success);
        }
    }

}
