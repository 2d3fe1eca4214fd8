/*
 * Forwards the first touch of a comment row to the adapter's touch listener, when one is set. It
 * returns false so the row still gets its clicks and other gestures.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.MotionEvent;
import android.view.View;

class CommentTouchListener implements View.OnTouchListener {
   final CommentAdapter adapter;

   CommentTouchListener(CommentAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      if (event.getAction() == MotionEvent.ACTION_DOWN && adapter.touchListener != null)
         adapter.touchListener.onTouchDown();
      return false;
   }
}
