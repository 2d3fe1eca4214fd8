/*
 * Menu action under the key "chooseArea" that opens the location select screen from the given
 * activity, passing -1, and ignores activity results.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

public class ChooseAreaMenuAction extends ActivityAction {
    static int menuType = 0;
    Activity activity;

    public ChooseAreaMenuAction(Activity activity) {
        super("chooseArea", menuType);
        this.activity = activity;
    }

    @Override
    public void execute() {
        SquareLocationSelectActivity.start(activity, -1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
