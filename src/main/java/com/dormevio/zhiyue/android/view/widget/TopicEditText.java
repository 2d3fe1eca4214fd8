/*
 * An edit text that keeps the cursor and selection from starting before topicEnd, and keeps a
 * parent set by setRequestEventView from intercepting touches during a gesture.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.utils.ViewUtils;

public class TopicEditText extends MentionEditText {

	private ViewGroup parent;
	int topicStart;
	int topicEnd;

	public TopicEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewUtils.attachHideKeyboardOnCancel(this, context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// DOWN and MOVE block interception by the parent and UP and CANCEL release it; nothing
		// happens until a parent is supplied.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (parent != null)
					parent.requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				if (parent != null)
					parent.requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_UP:
				if (parent != null)
					parent.requestDisallowInterceptTouchEvent(false);
				break;
			case MotionEvent.ACTION_CANCEL:
				if (parent != null)
					parent.requestDisallowInterceptTouchEvent(false);
				break;
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void setRequestEventView(ViewGroup parent) {
		this.parent = parent;
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		// A caret before topicEnd jumps to the end of the text, and a range has its start moved to
		// topicEnd; e.g. with topicEnd 5 and 12 characters, a caret at 3 goes to 12 and 2..8
		// becomes 5..8.
		if (selStart < topicEnd) {
			if (selStart == selEnd) {
				int length = getText().toString().length();
				setSelection(length);
				selEnd = length;
				selStart = length;
			} else {
				selStart = topicEnd;
				setSelection(topicEnd, selEnd);
			}
		}
		super.onSelectionChanged(selStart, selEnd);
	}

	public void setTopicPos(int start, int end) {
		topicStart = start;
		topicEnd = end;
	}
}
