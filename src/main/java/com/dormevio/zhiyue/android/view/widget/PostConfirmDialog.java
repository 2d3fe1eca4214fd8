package com.dormevio.zhiyue.android.view.widget;

/** The dialog shown after a post: its confirmation carries the text the user gave. */
public class PostConfirmDialog {

    /** Told when the user confirms, with the text typed into the dialog. */
    public interface PostConfirmListener {
        void onConfirm(String text);
    }
}
