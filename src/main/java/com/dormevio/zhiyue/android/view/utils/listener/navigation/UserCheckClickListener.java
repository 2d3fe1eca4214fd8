/*
 * Routes a tap according to who is signed in. The user is read from the application's model at
 * click time rather than at construction, so a login or logout after the listener is built still
 * changes the outcome.
 */
package com.dormevio.zhiyue.android.view.utils.listener.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.navigation.bar.ClipActionListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class UserCheckClickListener extends NavigationActionListener implements View.OnClickListener {
    private ZhiyueApplication application;

    public UserCheckClickListener(ClipActionListener navigator, ZhiyueApplication application) {
        super(navigator);
        this.application = application;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        ZhiyueModel zhiyueModel = application.getZhiyueModel();
        User user = zhiyueModel.getUser();
        // A missing user and an anonymous user are treated alike and get a refresh. Any other user
        // leads to the VIP action with a null argument.
        if (user == null || user.isAnonymous())
            navigator.onNavRefresh();
        else
            navigator.onVipActionChosen(null);

        NBSEventTraceEngine.onClickEventExit();
    }
}
