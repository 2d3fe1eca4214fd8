/*
 * Permission callback for draft uploads: when granted, the draft object is uploaded through
 * DraftUploadService; when denied, the draft screen shows a no-admin-permission message.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.service.draft.DraftUploadService;
import com.dormevio.zhiyue.android.view.action.ShareDispatcher;

class DraftAdminListener implements ShareDispatcher.Callback {
   final DraftActivity draftActivity;

   DraftAdminListener(DraftActivity activity) {
      this.draftActivity = activity;
   }

   @Override
   public void onGranted(Object o) {
      // A null object is skipped silently.
      if(o != null) {
         Draft article_draft = (Draft)o;
         DraftUploadService.upload(this.draftActivity, article_draft, false);
      }

   }

   @Override
   public void onDenied(Object o) {
      this.draftActivity.showMessage("没有管理员权限");
   }
}
