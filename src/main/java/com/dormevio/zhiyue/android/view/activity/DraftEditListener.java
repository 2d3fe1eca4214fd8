/*
 * Result handler that opens an editor chosen by draft type: post drafts start the draft activity
 * through DraftIntents2, second-hand and tougao drafts go to DraftNavigator, and any other draft
 * shows a message that comments cannot be edited yet.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.exception.ApiException2;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.view.action.ShareDispatcher;
import com.dormevio.zhiyue.android.view.activity.admin.DraftNavigator;
import com.dormevio.zhiyue.android.view.activity.intent.DraftIntents2;

class DraftEditListener implements ShareDispatcher.VendorResultHandler {
   final DraftActivity draftActivity;

   DraftEditListener(DraftActivity activity) {
      this.draftActivity = activity;
   }

   @Override
   public void onResult(Object o) {
      Draft draft;
      // A null result does nothing.
      if(o != null) {
         draft = (Draft)o;
         if(draft instanceof PostDraft) {
            PostDraft ecape_draft = (PostDraft)draft;
            DraftIntents2.startDraftActivity(this.draftActivity, this.draftActivity.zhiyueApplication, ecape_draft);
         } else if(draft instanceof SecondHandTougaoDraft) {
            SecondHandTougaoDraft article_draft = (SecondHandTougaoDraft)draft;

            try {
               DraftNavigator.startEdit(this.draftActivity, article_draft);
            } catch (ApiException2 e) {
               e.printStackTrace();
            }
         } else if(draft instanceof TougaoDraft) {
            TougaoDraft article_draft = (TougaoDraft)draft;

            try {
               DraftNavigator.startEdit(this.draftActivity, article_draft);
            } catch (ApiException2 e) {
               Logger2.error("FrameActivity", "failed to start PublishActivity, json error");
            }
         } else {
            this.draftActivity.showMessage("评论暂时不能编辑");
         }
      }

   }

   @Override
   public int getType(Object o) {
      return 2;
   }
}
