/*
 * On a dialog click, empties the draft activity's draft list and redraws it through
 * updateDraftList.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DraftClearListener implements ClickDialog.ClickListener {
   final DraftActivity draftActivity;

   DraftClearListener(DraftActivity activity) {
      this.draftActivity = activity;
   }

   @Override
   public void onClick(View view) {
      // The enter and exit trace calls wrap the handling; new click work belongs between them.
      NBSEventTraceEngine.onClickEventEnter(view, this);
      this.draftActivity.drafts.clear();
      // Clearing comes first so the redraw shows an empty list.
      this.draftActivity.updateDraftList();
      NBSEventTraceEngine.onClickEventExit();
   }
}
