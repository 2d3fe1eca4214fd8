/*
 * Acts on the entry picked from CommentOptionsClickListener's menu, switching on the selected
 * view's Integer tag just as CommentMenuItemListener does. The one difference is that a delete
 * reports to CommentOptionsDeleteCallback, which also refreshes the whole list.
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

class CommentOptionsItemListener implements MenuDialog.ActionSheetListener {
    final CommentOptionsClickListener parent;

    CommentOptionsItemListener(final CommentOptionsClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSelected(final View view) {
        // A null tag throws NullPointerException on unboxing; tags outside 1 to 4 reach default
        // and are ignored.
        switch ((int) ((Integer) view.getTag())) {
            case 1:
                // Reply acts only inside TabloidCommentTalkActivity. The draft holds "@" plus the
                // comment's user name, along with the article id, the article item id and the
                // replied comment's id.
                if (parent.adapter.activity instanceof TabloidCommentTalkActivity) {
                    ((TabloidCommentTalkActivity) parent.adapter.activity).getInputHelper().
                            setDraft(CommentDraft2.create("@" + parent.comment.getUserName(),
                                    parent.adapter.articleId, parent.adapter.articleItemId,
                                    parent.comment.getId()));
                }
                break;
            case 2:
                final ClipboardManager cmb = (ClipboardManager) parent.adapter.activity
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // The clipboard service is fetched from the adapter's activity on each copy, and
                // the comment text is stored under a fixed label.
                cmb.setPrimaryClip(ClipData.newPlainText("TABLOID_ARTICLE_COMMENT_CONTENT", parent.comment.getText()));
                Toast.makeText(parent.adapter.activity, "复制成功", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                // The request uses the adapter's zhiyueModel and the comment id. This listener is
                // handed to the callback so it can reach both again.
                new DeleteCommentTask(parent.adapter.zhiyueModel, parent.comment.getId()).execute(new CommentOptionsDeleteCallback(this));
                break;
            case 3:
                // Tag 3 opens the report screen for the comment id with a fixed argument of 2,
                // then falls into the empty default.
                InformActivity.start(parent.adapter.activity, parent.comment.getId(), 2);
            default:
        }
    }
}
