/*
 * Handles the "talentRank" action, whose three parameters are a type id, a rank name and a user
 * id, by passing them unchanged to the ranking screen.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.vip.master.MasterRankActivity;

public class TalentRankAction extends ActivityAction {

    static int paramCount = 3;

    Activity activity;

    public TalentRankAction(Activity activity) {
        super("talentRank", paramCount);
        this.activity = activity;
    }

    public String getTypeId() {
        return this.getParam(0);
    }

    public String getRankName() {
        return this.getParam(1);
    }

    public String getUserId() {
        return this.getParam(2);
    }

    @Override
    public void execute() {
        String typeId = getTypeId();
        String rankName = getRankName();
        String userId = getUserId();

        // No parameter is checked for blank, so empty values reach the ranking screen as they are.
        MasterRankActivity.start(activity, typeId, rankName, userId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
