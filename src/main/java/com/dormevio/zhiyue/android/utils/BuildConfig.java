package com.dormevio.zhiyue.android.utils;

public class BuildConfig {

	/**
	 * Build debug ?
	 */
	public static boolean DEBUG = false;
	
}
