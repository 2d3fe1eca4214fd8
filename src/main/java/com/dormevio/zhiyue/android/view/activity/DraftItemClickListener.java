/*
 * Click listener for one row of the draft list: it opens the action dialog and stores the row's
 * index as the activity's offset, which the dialog's choice handler reads.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DraftItemClickListener implements View.OnClickListener {
   final DraftActivity.AdapterHolder draftAdapterHolder;
   final int position;

   DraftItemClickListener(DraftActivity.AdapterHolder draftAdapterHolder, int position) {
      this.draftAdapterHolder = draftAdapterHolder;
      this.position = position;
   }

   @Override
   public void onClick(View view) {
      NBSEventTraceEngine.onClickEventEnter(view, this);
      // A position no longer inside the list is ignored, for example 3 after the list shrank to 3
      // items.
      if(this.position < this.draftAdapterHolder.draftActivity.drafts.size()) {
         this.draftAdapterHolder.draftActivity.actionDialog.show();
         this.draftAdapterHolder.draftActivity.offset = this.position;
      }

      NBSEventTraceEngine.onClickEventExit();
   }
}
