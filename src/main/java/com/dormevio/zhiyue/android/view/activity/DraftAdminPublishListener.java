/*
 * Permission callback that, once granted, opens the matching editor for a draft through
 * DraftNavigator, and on denial shows the no-admin-permission message. ArticlePostDraft is tested
 * first, then ArticleDraft, then SecondHandTougaoDraft; a draft that is none of these, or a null
 * object, leads to no action.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.exception.ApiException2;
import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ArticlePostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.view.action.ShareDispatcher;
import com.dormevio.zhiyue.android.view.activity.admin.DraftNavigator;

class DraftAdminPublishListener implements ShareDispatcher.Callback {
   final DraftActivity draftActivity;

   DraftAdminPublishListener(DraftActivity activity) {
      this.draftActivity = activity;
   }

   @Override
   public void onGranted(Object o) {
      Draft draft;
      if(o != null) {
         draft = (Draft)o;
         // Because this check comes first, a draft that is also an ArticleDraft takes this branch.
         if(draft instanceof ArticlePostDraft) {
            ArticlePostDraft ecape_draft = (ArticlePostDraft)draft;

            try {
               DraftNavigator.startEdit(this.draftActivity, ecape_draft);
            } catch (ApiException2 e) {
               Logger2.error("FrameActivity", "failed to start PublishActivity, json error");
               return;
            }
         } else {
            ArticleDraft article_draft;
            if(draft instanceof ArticleDraft) {
               article_draft = (ArticleDraft)draft;

               try {
                  DraftNavigator.startEdit(this.draftActivity, article_draft);
               } catch (ApiException2 e) {
                  Logger2.error("FrameActivity", "failed to start PublishActivity, json error");
               }
            } else if(draft instanceof SecondHandTougaoDraft) {
               SecondHandTougaoDraft article_draft1 = (SecondHandTougaoDraft)draft;

               try {
                  DraftNavigator.startEdit(this.draftActivity, article_draft1);
               } catch (ApiException2 e) {
                  e.printStackTrace();
               }
            }
         }
      }

   }

   @Override
   public void onDenied(Object o) {
      this.draftActivity.showMessage("没有管理员权限");
   }
}
