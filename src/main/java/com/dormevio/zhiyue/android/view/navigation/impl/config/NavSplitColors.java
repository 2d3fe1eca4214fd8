/*
 * Supplies one shared ColorConfig in which every split navigation item kind uses the same
 * nav_split_grid_item_bg color. It is filled once at class load and returned as the same instance
 * on each call.
 */
package com.dormevio.zhiyue.android.view.navigation.impl.config;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ColorConfig;

public class NavSplitColors {
	private static final ColorConfig colorConfig = new ColorConfig();

	static {
		colorConfig.setHome(R.color.nav_split_grid_item_bg);
		colorConfig.setLike(R.color.nav_split_grid_item_bg);
		colorConfig.setDiscuss(R.color.nav_split_grid_item_bg);
		colorConfig.setChatting(R.color.nav_split_grid_item_bg);
		colorConfig.setPostNew(R.color.nav_split_grid_item_bg);
		colorConfig.setOrder(R.color.nav_split_grid_item_bg);
	}

	public static ColorConfig getSplitColors() {
		return colorConfig;
	}
}
