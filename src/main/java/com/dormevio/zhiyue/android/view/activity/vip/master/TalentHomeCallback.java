/*
 * Receives the talent home page response for MasterListActivity. parserResultBean names
 * MasterHomeResult as the result type, and onResponse copies the share data and rule URL into the
 * activity and passes the talent list to its adapter.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import com.dormevio.zhiyue.android.model.meta.user.master.MasterHomeData;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterHomeResult;

import java.io.IOException;

class TalentHomeCallback extends com.okhttplib.a.e<MasterHomeResult> {
    final MasterListActivity activity;

    TalentHomeCallback(MasterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Class<MasterHomeResult> parserResultBean() {
        return MasterHomeResult.class;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        // Only when atg() is true and the result code is "0" does anything change. A null data
        // part leaves shareData, ruleUrl and the list as they were, and a missing talent user
        // leaves the adapter untouched.
        if (response.atg()) {
            MasterHomeResult homeResult = (MasterHomeResult) response.getData();
            if (homeResult != null && homeResult.getCode().equals("0")) {
                MasterHomeData homeData = homeResult.getData();
                if (homeData != null) {
                    activity.shareData = homeData.getTalentShare();
                    activity.ruleUrl = homeData.getRuleUrl();
                }
                if (homeData != null && homeData.getTalentUser() != null) {
                    activity.adapter.setData(homeData.getTalentUser().getTalents());
                }
            }
        }
    }
}
