/*
 * Routes the ranking screen's sign button. A logged-in user goes to the sign screen and an
 * anonymous one goes to login for a result. The two paths use different request codes,
 * REQUEST_SIGN and REQUEST_SIGN_RESULT, so the two returns arrive under distinct codes.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.help.MutualSignActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

// rank 排行榜签到键
@NBSInstrumented
class RankingSignClickListener implements View.OnClickListener {
    final MutualRankingActivity activity;

    RankingSignClickListener(MutualRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The sign screen is started from activity.getActivity(), while login is started with the
        // activity itself.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 判断用户是否已登录
        if (!ZhiyueApplication.getInstance().getZhiyueModel().getUser().isAnonymous()) {
            // 进入签到页面
            MutualSignActivity.start(activity.getActivity(), MutualRankingActivity.REQUEST_SIGN);
        } else {
            // 进入登录
            VipLoginActivity.startLoginForResult(activity, MutualRankingActivity.REQUEST_SIGN_RESULT);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
