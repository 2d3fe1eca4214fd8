/*
 * Menu action under the key "closePage" that finishes the host activity. When the host is a
 * FixNavActivity it does nothing, so that screen stays open.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

public class CloseMenuAction extends ActivityAction {
    static int menuType = 0;
    Activity activity;

    public CloseMenuAction(Activity activity) {
        super("closePage", menuType);
        this.activity = activity;
    }

    @Override
    public void execute() {
        if (!(activity instanceof FixNavActivity)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
