/*
 * Builds an alert dialog with one single-line text field and keeps two optional callbacks. 确定
 * calls both: the text callback first, then the submit callback with the post id. 跳过 has no
 * listener, so the dialog only closes.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Asked after a post that carries no area: the user may name the area of the post. 确定 hands the
 * typed text to the callback, 跳过 closes the dialog without one.
 */
public class InputDialog {

    /** Told that the post with the given id was submitted. */
    public interface PostConfirmListener {
        void onSubmitted(String postId);
    }

    /**
     * Set through the first setCallback overload; which overload runs depends on the argument's
     * declared type.
     */
    PostConfirmDialog.PostConfirmListener callback;
    String postId;

    public void setCallback(PostConfirmDialog.PostConfirmListener callback) {
        this.callback = callback;
    }

    /** Told only that the post was confirmed, with its id. */
    PostConfirmListener submitCallback;

    public void setCallback(PostConfirmListener callback) {
        this.submitCallback = callback;
    }

    public Dialog createDialog(Activity activity, String postId) {
        // Kept on the instance and read when 确定 is clicked, so calling createDialog again changes
        // the id that an earlier dialog reports.
        this.postId = postId;
        EditText input = new EditText(activity);
        input.setSingleLine(true);
        input.setHint("填写所在区域（如小区、街道）");
        return new AlertDialog.Builder(activity)
                .setTitle("发布成功")
                .setView(input)
                .setPositiveButton("确定", new ConfirmClick(this, input))
                .setNegativeButton("跳过", null)
                .create();
    }

    /** 确定: the typed text goes to the callback. */
    static class ConfirmClick implements DialogInterface.OnClickListener {
        final InputDialog owner;
        final EditText input;

        ConfirmClick(InputDialog owner, EditText input) {
            this.owner = owner;
            this.input = input;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (owner.callback != null) {
                // The text is trimmed and may be empty.
                owner.callback.onConfirm(input.getText().toString().trim());
            }
            if (owner.submitCallback != null) {
                // Called even when no text callback is set.
                owner.submitCallback.onSubmitted(owner.postId);
            }
        }
    }
}
