/*
 * Only declares Callback, through which a comment row reports its position after it changed.
 */
package com.dormevio.zhiyue.android.view.activity.article;

/**
 * Helper of one comment row; Callback tells the screen that the row at a position changed.
 */
public class CommentItemHelper {

    public interface Callback {
        void onItemChanged(int position);
    }
}
