/*
 * Carries out the action picked from a comment's more menu by reading the selected item's Integer
 * tag. The actions are reply, like toggle, report screen, copy to clipboard with a toast, and
 * delete. It reaches the comment and its row holder through the MoreMenuClickListener that opened
 * the menu, and passes delete results to DeleteCommentCallback.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentlist;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.system.ClipboardHelper;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.DeleteCommentTask;
import com.dormevio.zhiyue.android.view.action.LikeService;
import com.dormevio.zhiyue.android.view.activity.InformActivity;
import com.dormevio.zhiyue.android.view.activity.preview.MenuDialog;

class MoreMenuItemClickListener implements MenuDialog.ActionSheetListener {

    final MoreMenuClickListener outer;

    MoreMenuItemClickListener(MoreMenuClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSelected(View v) {
        // The tag holds the flag given to the MenuItem, for example 4 for delete; a flag outside 0
        // to 4 does nothing.
        Integer flag = (Integer) v.getTag();
        if (flag == 0) {
            // Replying needs an adapter reply listener; without one this choice has no effect.
            if (outer.commentHolder.adapter.replyListener != null) {
                outer.commentHolder.adapter.replyListener.onReply(outer.comment.getId(), outer.comment.getUserName());
            }
        } else if (flag == 2) {
            // This is the same like path as a direct tap on the like button: the button is
            // disabled and the icon's selected state is sent with a LikeCallback.
            outer.commentHolder.likeButton.setEnabled(false);
            outer.commentHolder.likeButton.setClickable(false);
            int newState = outer.commentHolder.likeIcon.isSelected() ? 1 : 0;
            new LikeService(ZhiyueApplication.getApp().getZhiyueModel()).toggleLike(outer.comment.getId(), newState, outer.commentHolder.adapter.areaId,
                    outer.commentHolder.adapter.new LikeCallback(outer.comment, outer.commentHolder.likeButton, outer.commentHolder.likeCountText, outer.commentHolder.agreeAvatars, newState));

        } else if (flag == 3) {
            InformActivity.start(outer.commentHolder.adapter.activity, outer.comment.getId(), 2);
        } else if (flag == 1) {
            new ClipboardHelper(outer.commentHolder.adapter.activity).copy(outer.comment.getText());
            ToastHelper.showToastResource(outer.commentHolder.adapter.activity, R.string.copy_success);
        } else if (flag == 4) {
            // The delete runs as a task; the toast, list removal and redraw happen later in
            // DeleteCommentCallback.
            DeleteCommentTask task = new DeleteCommentTask(outer.commentHolder.adapter.zhiyueModel, outer.comment.getId());
            task.start(new DeleteCommentCallback(this));
        }
    }
}
