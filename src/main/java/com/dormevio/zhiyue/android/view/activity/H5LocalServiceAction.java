/*
 * Opens a service detail page from the "h5Local2" action, whose two parameters are a service id
 * and a list position, and logs the click. execute does nothing when the id is blank. Otherwise it
 * starts the detail page, parses the position and sends a home-page click log tagged "h5Search"
 * with the id and position.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.action.ActionFactory.HelpLogType;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;

public class H5LocalServiceAction extends ActivityAction {

    Activity activity;
    
    static int paramCount = 2;
    
    public H5LocalServiceAction(Activity activity) {
        super("h5Local2", paramCount);
        this.activity = activity;
    }
    
    public String getServiceId() {
        return this.getParam(0);
    }
    
    public String getPosition() {
        return this.getParam(1);
    }
    
    @Override
    public void execute() {
        String serviceId = getServiceId();
        if (StringUtils.isNotBlank(serviceId)) {
            ServiceDetailInfoActivity.start(activity, null, serviceId);
            int position = 0;
            try {
                // A missing or non-numeric position is swallowed and logged as 0, so "abc" still
                // yields a log with position 0.
                position = Integer.parseInt(getPosition());
            } catch(Exception e) {
            }
            
            StatisticalUtil.executeIvTask(ActionFactory.createClickLogTask(HelpLogType.HOME_PAGE.getValue(), serviceId, position, "h5Search"));
        }
    }

    /**
     * No screen is started for a result here, so results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
