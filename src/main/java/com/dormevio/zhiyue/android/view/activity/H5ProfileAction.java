/*
 * Handles the "h5Profile" action, whose two parameters are a profile id and a list position. For a
 * non-blank id it opens that user's info page through the quick start call, passing false as its
 * third argument, then sends a home-page click log tagged "h5Search".
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.action.ActionFactory.HelpLogType;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;

public class H5ProfileAction extends ActivityAction {

    Activity activity;
    
    static int paramCount = 2;
    
    public H5ProfileAction(Activity activity) {
        super("h5Profile", paramCount);
        this.activity = activity;
    }
    
    public String getProfileId() {
        return this.getParam(0);
    }
    
    public String getPosition() {
        return this.getParam(1);
    }
    
    @Override
    public void execute() {
        String profileId = getProfileId();
        // A blank id skips both the page and the log.
        if (StringUtils.isNotBlank(profileId)) {
            OtherUserInfoIntents.startOtherUserInfoQuick(activity, profileId, false);
            int position = 0;
            try {
                // A bad position string becomes 0: "" makes parseInt throw, and the log records
                // position 0.
                position = Integer.parseInt(getPosition());
            } catch(Exception e) {
            }
            
            StatisticalUtil.executeIvTask(ActionFactory.createClickLogTask(HelpLogType.HOME_PAGE.getValue(), profileId, position, "h5Search"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

}
