/*
 * Layout that checks whether its host activity is one of three known screens with its input bar
 * showing. If so, it uses the next touch to hide that bar instead of passing the touch to its
 * children.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

public class EliminateInputView extends RelativeLayout {

	/**
	 * The context must be an Activity; any other context makes the constructors throw
	 * ClassCastException.
	 */
	Activity activity;

	public EliminateInputView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		activity = (Activity) context;
	}

	public EliminateInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (Activity) context;
	}

	public EliminateInputView(Context context) {
		super(context);
		activity = (Activity) context;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		// Returning true consumes the event, so while the bar is open, a tap aimed at a child only
		// closes the bar.
		if (activity instanceof FixNavActivity && ((FixNavActivity) activity).inputBar.isShowing()) {
			((FixNavActivity) activity).inputBar.hide();
			return true;
		} else if (activity instanceof TopicMainActivity && ((TopicMainActivity) activity).inputBar.isShowing()) {
			((TopicMainActivity) activity).inputBar.hide();
			return true;
		} else if (activity instanceof TopicListActivity && ((TopicListActivity) activity).inputBar.isShowing()) {
			((TopicListActivity) activity).inputBar.hide();
			return true;
		}

		return super.dispatchTouchEvent(event);
	}

}
