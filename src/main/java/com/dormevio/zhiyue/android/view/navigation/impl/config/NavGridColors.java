/*
 * Supplies one shared ColorConfig that maps each grid navigation item kind to its own nav_grid
 * color resource. The static initializer fills it once when the class loads, and every call
 * returns that same instance.
 */
package com.dormevio.zhiyue.android.view.navigation.impl.config;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ColorConfig;

public class NavGridColors {

	private static final ColorConfig colorConfig = new ColorConfig();

	static {
		colorConfig.setHome(R.color.nav_grid_item_home);
		colorConfig.setLike(R.color.nav_grid_item_like);
		colorConfig.setDiscuss(R.color.nav_grid_item_discuss);
		colorConfig.setChatting(R.color.nav_grid_item_chatting);
		colorConfig.setPostNew(R.color.nav_grid_item_postnew);
		colorConfig.setOrder(R.color.nav_grid_item_order);
	}

	/**
	 * Callers share this instance, so a setter called on it changes the colors seen by all of
	 * them.
	 */
	public static ColorConfig getGridColors() {
		return colorConfig;
	}
}
