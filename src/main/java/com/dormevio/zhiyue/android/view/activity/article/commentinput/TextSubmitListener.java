/*
 * Handles the keyboard's send or done action in the comment box. After the login, restriction and
 * readiness checks, it builds a text draft for the current target from the box's text. The draft
 * is handed to DraftUploadService with the controller's area id, and blank text shows a toast
 * instead. Unlike CommentInputCallback, it neither hides the input nor resets the target.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentinput;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.draft.TextCommentDraft;
import com.dormevio.zhiyue.android.service.draft.DraftUploadService;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.ShareDispatcher;

class TextSubmitListener implements TextView.OnEditorActionListener {
    final CommentInputViewController controller;

    TextSubmitListener(CommentInputViewController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (!controller.ensureLoggedIn())
            return false;
        // Returning true claims the action, so a restricted or not-ready user gets no default
        // editor handling. A failed login returns false instead.
        if (ShareDispatcher.isUserRestricted(controller.zhiyueModel.getUser(), controller.activity))
            return true;
        if (controller.readyCallback != null && !controller.readyCallback.isReady())
            return true;

        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
            String text = textView.getText().toString();
            if (StringUtils.isNotBlank(text)) {
                TextCommentDraft draft = new TextCommentDraft(System.currentTimeMillis(),
                        controller.currentTarget.articleId,
                        controller.currentTarget.articleItemId,
                        controller.currentTarget.commentId,
                        text, false, 0);
                draft.setAreaId(controller.areaId);
                DraftUploadService.upload(controller.activity, draft, false);
                return true;
            } else {
                ToastHelper.showToastIfNotNull(controller.activity, "评论内容不能为空");
                return false;
            }
        }

        // Other editor actions are not handled, so the editor's default handling applies to them.
        return false;
    }
}
