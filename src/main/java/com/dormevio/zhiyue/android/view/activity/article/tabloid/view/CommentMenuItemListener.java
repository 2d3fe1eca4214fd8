/*
 * Carries out the entry chosen in CommentMenuClickListener2's menu, dispatching on the Integer tag
 * of the selected view. Tag 1 puts an @-mention draft into the talk screen's input, and tag 2
 * copies the comment text to the clipboard. Tag 4 starts a delete whose result goes to
 * CommentDeleteCallback, and tag 3 opens the report screen.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.dormevio.zhiyue.android.view.action.DeleteCommentTask;
import com.dormevio.zhiyue.android.view.activity.InformActivity;
import com.dormevio.zhiyue.android.view.activity.preview.MenuDialog;
import com.dormevio.zhiyue.android.view.widget.CommentInputBar.CommentDraft2;

class CommentMenuItemListener implements MenuDialog.ActionSheetListener {
    final CommentMenuClickListener2 parent;

    CommentMenuItemListener(final CommentMenuClickListener2 menuListener) {
        parent = menuListener;
    }

    @Override
    public void onSelected(final View view) {
        // A null tag throws NullPointerException on unboxing; any value other than 1 to 4 reaches
        // default and does nothing.
        switch ((int) ((Integer) view.getTag())) {
            case 1:
                // Reply acts only inside TabloidCommentTalkActivity. The draft text is "@" plus
                // the comment's user name, so a name of x gives "@x", and the draft also carries
                // the article id, the article item id and the replied comment's id.
                if (parent.adapter.activity instanceof TabloidCommentTalkActivity) {
                    ((TabloidCommentTalkActivity) parent.adapter.activity)
                            .getInputHelper()
                            .setDraft(CommentDraft2.create("@" + parent.comment.getUserName(),
                                    parent.adapter.articleId, parent.adapter.articleItemId,
                                    parent.comment.getId()));
                }
                break;
            case 2:
                final ClipboardManager cmb = (ClipboardManager) parent.adapter.activity
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip holds the raw comment text under a fixed label.
                cmb.setPrimaryClip(ClipData.newPlainText(
                        "TABLOID_ARTICLE_COMMENT_CONTENT",
                        parent.comment.getText()));
                Toast.makeText(parent.adapter.activity, "复制成功", Toast.LENGTH_SHORT)
                        .show();
                break;
            case 4:
                // This listener is passed into the callback so that it can reach the adapter and
                // the comment through parent.
                new DeleteCommentTask(parent.adapter.zhiyueModel, parent.comment.getId())
                        .execute(new CommentDeleteCallback(this));
                break;
            case 3:
                // The comment id and a fixed argument of 2 are passed in, then control falls into
                // default, which only breaks.
                InformActivity.start(parent.adapter.activity, parent.comment.getId(), 2);
            default:
                break;
        }
    }
}
