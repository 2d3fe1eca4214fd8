/*
 * Click handler that closes the at-user search screen by finishing it. It sets no result, unlike
 * the row click handler, which returns the chosen user.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
 class CloseSearchClickListener implements View.OnClickListener {
        final AtUserSearchActivity host ;
        CloseSearchClickListener(AtUserSearchActivity searchActivity){
            host = searchActivity;
        }
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            host.finish();
            NBSEventTraceEngine.onClickEventExit();
        }
    };
