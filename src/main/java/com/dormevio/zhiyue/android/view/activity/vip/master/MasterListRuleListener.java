/*
 * Opens the talent rules page in SimpleBorwser when the rules text is tapped. The title comes from
 * the talent_rule string, and the URL is the activity's ruleUrl.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MasterListRuleListener implements View.OnClickListener {
    final MasterListActivity activity;

    MasterListRuleListener(MasterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (StringUtils.isNotBlank(activity.ruleUrl)) {

        }
        String title = activity.getString(R.string.talent_rule);
        String url = activity.ruleUrl;
        // ruleUrl is passed exactly as TalentHomeCallback stored it, so a tap made before the home
        // page loads passes null.
        SimpleBorwser.start(activity, title, url);
        NBSEventTraceEngine.onClickEventExit();
    }
}
