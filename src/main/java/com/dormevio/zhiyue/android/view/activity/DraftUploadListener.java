/*
 * Result handler that uploads the draft it receives through DraftUploadService, ignoring a null
 * result.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.service.draft.DraftUploadService;
import com.dormevio.zhiyue.android.view.action.ShareDispatcher;

class DraftUploadListener implements ShareDispatcher.VendorResultHandler {
   final DraftActivity draftActivity;

   DraftUploadListener(DraftActivity activity) {
      this.draftActivity = activity;
   }

   @Override
   public void onResult(Object o) {
      if(o != null) {
         Draft article_draft = (Draft)o;
         DraftUploadService.upload(this.draftActivity, article_draft, false);
      }

   }

   @Override
   public int getType(Object o) {
      return 1;
   }
}
