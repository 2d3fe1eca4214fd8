/*
 * Holds one static RelativeLayout.LayoutParams that matches the parent in both dimensions; every
 * user shares the same instance.
 */
package com.dormevio.zhiyue.android.utils;

import android.widget.RelativeLayout;

/**
 * 用于全屏显示布局 RelativeLayout.LayoutParams
 * 
 */
public class FullScreenLayoutParams {

	public final static RelativeLayout.LayoutParams FULL_SCREEN = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.MATCH_PARENT);

}
