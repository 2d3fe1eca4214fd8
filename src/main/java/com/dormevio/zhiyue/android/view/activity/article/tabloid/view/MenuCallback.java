/*
 * Carries out the option picked in a comment's action sheet, read as an integer tag on the tapped
 * view, for the comment and adapter held by the CommentMenuClickListener that made this callback.
 * Tags 0 to 4 do these things in order: open the talk screen, put an @ mention draft in the input
 * bar, copy the text, open the report screen, or start a delete whose answer goes to
 * MenuDeleteCallback. Any other tag does nothing.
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
import com.dormevio.zhiyue.android.view.widget.CommentInputBar;

/**
 * Runs the choice from the detail screen's comment menu built by CommentMenuClickListener.
 */
class MenuCallback implements MenuDialog.ActionSheetListener {
    /**
     * Gives every option the comment and the adapter's activity, article ids and model;
     * MenuDeleteCallback reaches the same comment through this field.
     */
    final CommentMenuClickListener parent;

    MenuCallback(final CommentMenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSelected(final View view) {
        // The tag is unboxed, so each menu view needs an Integer tag; a view without one throws
        // here instead of falling to default.
        switch ((int) ((Integer) view.getTag())) {
            case 0:
                // view replies / view conversation
                TabloidCommentTalkActivity.start(parent.adapter.activity, parent.comment.getId(),
                        parent.adapter.articleId, parent.adapter.articleItemId);
                break;
            case 1:
                // The draft is set only when the hosting activity is the article detail screen; on
                // any other activity this choice does nothing.
                if (parent.adapter.activity instanceof TabloidArticleDetailActivity) {
                    ((TabloidArticleDetailActivity) parent.adapter.activity).getCommentInputBar()
                            .setDraft(CommentInputBar.CommentDraft.create("@" + parent.comment.getUserName(),
                                    parent.adapter.articleId, parent.adapter.articleItemId,
                                    parent.comment.getId()));
                }
                break;
            case 2:
                final ClipboardManager cmb = (ClipboardManager) parent.adapter.activity
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // The comment's raw text goes to the clipboard under a fixed label, then a short
                // toast confirms the copy.
                cmb.setPrimaryClip(ClipData.newPlainText("TABLOID_ARTICLE_COMMENT_CONTENT", parent.comment.getText()));
                Toast.makeText(parent.adapter.activity, "复制成功", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                InformActivity.start(parent.adapter.activity, parent.comment.getId(), 2);
                break;
            case 4:
                // The list is not touched here; it changes only when the server answers, in
                // MenuDeleteCallback, which gets this instance to reach the comment and adapter.
                new DeleteCommentTask(parent.adapter.zhiyueModel, parent.comment.getId())
                        .execute(new MenuDeleteCallback(this));
                break;
            default:
                break;
        }
    }
}
