/*
 * A Button that mirrors its own visibility onto one linked view set through setLinkage. With
 * linkedSameVisibility the linked view gets the same value. Otherwise the linked view is hidden
 * (GONE) when the button becomes VISIBLE and shown in any other case. For example,
 * setVisibility(INVISIBLE) with the flag false makes the linked view VISIBLE.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class LinkageButton extends Button {
	
	private View linkedView;
	private boolean linkedSameVisibility = false;
	
	public LinkageButton(Context context) {
		super(context);
		init();
	}
	
	public LinkageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public LinkageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void init(){
		addTextChangedListener(new LinkageTextWatcher(this));
	}
	
	public void setLinkage(View linkedView, boolean linkedSameVisibility) {
		this.linkedView = linkedView;
		this.linkedSameVisibility = linkedSameVisibility;
	}

	@Override
	public void setVisibility(int visibility) {
		if(linkedView != null)
			linkedView.setVisibility(linkedSameVisibility ? visibility : visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
		super.setVisibility(visibility);
	}
	
}
