/*
 * Menu action under the key "chooseCity" that opens the app selection list from the given activity
 * with a null second argument, and ignores activity results.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.selectapp.SelectAppListActivity;

public class ChooseCityMenuAction extends ActivityAction {
    static int menuType = 0;
    Activity activity;

    public ChooseCityMenuAction(Activity activity) {
        super("chooseCity", menuType);
        this.activity = activity;
    }

    @Override
    public void execute() {
        SelectAppListActivity.start(activity, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
