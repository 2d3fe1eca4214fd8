/*
 * Forwards a tap straight to the shared navigator's onNavClose between the click trace enter and
 * exit hooks, without checking whether the view is enabled.
 */
package com.dormevio.zhiyue.android.view.utils.listener.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.view.navigation.bar.ClipActionListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class NavCloseClickListener extends NavigationActionListener implements View.OnClickListener {

    public NavCloseClickListener(ClipActionListener navigator) {
        super(navigator);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        navigator.onNavClose();

        NBSEventTraceEngine.onClickEventExit();
    }
}
