/*
 * Click listener that makes a given TextView visible and keeps the about activity alongside it.
 * Clicking again leaves the view visible, as nothing here hides it.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShowTextOnClickListener implements View.OnClickListener {
   final AboutActivity aboutActivity;
   final TextView targetView;

   ShowTextOnClickListener(AboutActivity activity, TextView textView) {
      this.aboutActivity = activity;
      this.targetView = textView;
   }

   @Override
   public void onClick(View view) {
      NBSEventTraceEngine.onClickEventEnter(view, this);
      this.targetView.setVisibility(View.VISIBLE);
      NBSEventTraceEngine.onClickEventExit();
   }
}
