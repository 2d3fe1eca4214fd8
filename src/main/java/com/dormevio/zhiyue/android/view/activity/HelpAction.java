/*
 * Handles the "forHelp" action, whose one parameter is a help id. For a non-empty id it builds a
 * new draft stamped with the current time and fixed values, "20001" among them, and opens the
 * draft screen with it and the id.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.activity.admin.DraftNavigator;

public class HelpAction extends ActivityAction {
    Activity activity;

    public HelpAction(Activity activity) {
        super("forHelp", 1);
        this.activity = activity;
    }

    public String getHelpId() {
        return this.getParam(0);
    }

    @Override
    public void execute() {
        String helpId = getHelpId();
        if (!TextUtils.isEmpty(helpId)) {
            // Any exception from building the draft or starting the screen is swallowed, so a
            // failure leaves the user on the current screen.
            try {
                TougaoDraft draft = new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20001", null);
                DraftNavigator.start(activity, draft, helpId);
            } catch (Exception e) {
            }
        }
    }

}
