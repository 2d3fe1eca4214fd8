/*
 * Deprecated holder of a shared IconConfig. It registers the same nav_split_grid drawables as
 * NavSplitIcons, in a separate instance filled once at class load.
 */
package com.dormevio.zhiyue.android.view.navigation.impl.config;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.navigation.clip.state.IconConfig;

@Deprecated
public class NavSplitIconsLegacy {
	private static final IconConfig drawableConfig = new IconConfig();

	static {
		drawableConfig.setHome(R.drawable.nav_split_grid_home);
		drawableConfig.setLike(R.drawable.nav_split_grid_like);
		drawableConfig.setDiscuss(R.drawable.nav_split_grid_discuss);
		drawableConfig.setChatting(R.drawable.nav_split_grid_chatting);
		drawableConfig.setPostNew(R.drawable.nav_split_grid_postnew);
		drawableConfig.setQrAppScan(R.drawable.nav_split_grid_qrappscan);
		drawableConfig.setOrder(R.drawable.nav_split_grid_order);
	}

	public static IconConfig getLegacySplitIcons() {
		return drawableConfig;
	}
}
