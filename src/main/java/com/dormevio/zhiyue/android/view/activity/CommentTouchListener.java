/*
 * Hides or toggles the soft keyboard for the comment input view when a press starts on the
 * load-more list, and never reports the touch as handled.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.MotionEvent;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class CommentTouchListener implements LoadMoreListView.OnListTouchListener {
   final CommentActivity commentActivity;

   CommentTouchListener(CommentActivity activity) {
      this.commentActivity = activity;
   }

   @Override
   public boolean onTouchEvent(MotionEvent motionEvent) {
      // Only ACTION_DOWN triggers it, so moves and releases in the same gesture do not call the
      // keyboard helper again.
      if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
         ViewUtils.hideOrToggleSoftInput(this.commentActivity.inputView, this.commentActivity.getActivity().getApplicationContext(), true);
      }
      return false;
   }
}
