/*
 * Handles the draft action dialog for the draft at the activity's stored offset: choice 0
 * dispatches with the publish handlers, 1 with the edit handlers, and 2 removes the draft, each
 * then closing the dialog. Dispatch goes through ShareDispatcher with the user id and role, plus
 * either a result handler or a permission callback.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.DialogInterface;

import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ArticlePostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.view.action.ShareDispatcher;

class DraftMenuListener implements DialogInterface.OnClickListener {
   final DraftActivity draftActivity;

   DraftMenuListener(DraftActivity activity) {
      this.draftActivity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // An offset of -1 means no row was selected; an offset at or past the list size also does
      // nothing and leaves the dialog open.
      if(this.draftActivity.offset != -1 && this.draftActivity.offset < this.draftActivity.drafts.size()) {
         Draft articleDraft = this.draftActivity.drafts.get(this.draftActivity.offset);
         switch(which) {
         case 0:
            // Article drafts (ArticlePostDraft or ArticleDraft) use the admin callbacks and the
            // overload without the activity; every other draft passes the activity and a result
            // handler.
            if(!(articleDraft instanceof ArticlePostDraft) && !(articleDraft instanceof ArticleDraft)) {
               ShareDispatcher.dispatch(this.draftActivity.zhiyueModel, this.draftActivity, this.draftActivity.publishHandler, articleDraft, this.draftActivity.zhiyueModel.getUserId(), this.draftActivity.zhiyueApplication.getUserRole());
            } else {
               ShareDispatcher.dispatch(this.draftActivity.zhiyueModel, this.draftActivity.publishAdminCallback, articleDraft, this.draftActivity.zhiyueModel.getUserId(), this.draftActivity.zhiyueApplication.getUserRole());
            }

            this.draftActivity.actionDialog.dismiss();
            return;
         case 1:
            if(!(articleDraft instanceof ArticlePostDraft) && !(articleDraft instanceof ArticleDraft)) {
               ShareDispatcher.dispatch(this.draftActivity.zhiyueModel, this.draftActivity, this.draftActivity.editHandler, articleDraft, this.draftActivity.zhiyueModel.getUserId(), this.draftActivity.zhiyueApplication.getUserRole());
            } else {
               ShareDispatcher.dispatch(this.draftActivity.zhiyueModel, this.draftActivity.editAdminCallback, articleDraft, this.draftActivity.zhiyueModel.getUserId(), this.draftActivity.zhiyueApplication.getUserRole());
            }

            this.draftActivity.actionDialog.dismiss();
            return;
         case 2:
            // Removal is by index, so later drafts shift down one place before the list is
            // redrawn.
            this.draftActivity.drafts.remove(this.draftActivity.offset);
            this.draftActivity.updateDraftList();
            this.draftActivity.actionDialog.dismiss();
            return;
         // Any other choice leaves everything as it was, the open dialog included.
         default:
         }
      }

   }
}
