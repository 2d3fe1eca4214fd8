/*
 * Handles the "h5Local" action, whose three parameters are an id, a name and a list position. When
 * both id and name are non-blank it opens the detail page with the name and id, then sends a
 * home-page click log tagged "h5Search". If either is blank, nothing happens, log included.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.action.ActionFactory.HelpLogType;
import com.dormevio.zhiyue.android.view.activity.sp.SpDetailActivity;

public class H5LocalSpAction extends ActivityAction {

    Activity activity;
    
    static int paramCount = 3;
    
    public H5LocalSpAction(Activity activity) {
        super("h5Local", paramCount);
        this.activity = activity;
    }
    
    public String getSpId() {
        return this.getParam(0);
    }
    
    public String getSpName() {
        return this.getParam(1);
    }
    
    public String getPosition() {
        return this.getParam(2);
    }

    @Override
    public void execute() {
        String spId = getSpId();
        String spName = getSpName();
        if (StringUtils.isNotBlank(spId) && StringUtils.isNotBlank(spName)) {
            SpDetailActivity.start(activity, spName, spId);
            int position = 0;
            try {
                // An unparsable position falls back to 0 rather than aborting, so the log is still
                // sent after the page starts.
                position = Integer.parseInt(getPosition());
            } catch(Exception e) {
            }
            
            // The log carries the id, not the name.
            StatisticalUtil.executeIvTask(ActionFactory.createClickLogTask(HelpLogType.HOME_PAGE.getValue(), spId, position, "h5Search"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
