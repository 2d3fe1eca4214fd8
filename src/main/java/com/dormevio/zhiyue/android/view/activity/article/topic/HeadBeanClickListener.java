/*
 * Toggles following of a topic from its header. A logged-out or anonymous user is sent to login;
 * otherwise the view's selected state decides whether the presenter follows or unfollows.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListHeadMainBean;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HeadBeanClickListener implements View.OnClickListener {

    final TopicListHeadMainBean headBean;

    final TopicHeaderPresenter presenter;


    HeadBeanClickListener(TopicHeaderPresenter presenter, TopicListHeadMainBean headBean) {
        this.presenter = presenter;
        this.headBean = headBean;

    }

    @Override
    public void onClick(View v) {
NBSEventTraceEngine.onClickEventEnter(v, this);
this.onClickImpl(v);
NBSEventTraceEngine.onClickEventExit();
    }

    private void onClickImpl(View v) {
        // Any of the three cases (no model, no user, anonymous user) opens login and stops, so the
        // follow calls never run without a signed-in user.
        if (presenter.model == null || presenter.model.getUser() == null
                || presenter.model.getUser().isAnonymous()) {
            VipLoginActivity.start(presenter.activity);
            return;
        }

        // A selected view stands for a topic already followed, so tapping it unfollows; an
        // unselected one follows.
        if (v.isSelected()) {
            presenter.unfollowTopic(v, headBean);
        } else {
            presenter.followTopic(v, headBean);
        }
    }
}
