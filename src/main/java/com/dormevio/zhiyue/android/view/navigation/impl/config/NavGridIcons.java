/*
 * Supplies one shared IconConfig that maps each grid navigation item kind to its nav_grid
 * drawable. The static initializer fills it once at class load, and every call returns that same
 * instance.
 */
package com.dormevio.zhiyue.android.view.navigation.impl.config;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.navigation.clip.state.IconConfig;

public class NavGridIcons {

	private static final IconConfig drawableConfig = new IconConfig();

	static {
		drawableConfig.setHome(R.drawable.nav_grid_home);
		drawableConfig.setLike(R.drawable.nav_grid_like);
		drawableConfig.setDiscuss(R.drawable.nav_grid_discuss);
		drawableConfig.setChatting(R.drawable.nav_grid_chatting);
		drawableConfig.setPostNew(R.drawable.nav_grid_postnew);
		// Icons include a QR scan entry that has no counterpart in the color tables.
		drawableConfig.setQrAppScan(R.drawable.nav_grid_qrappscan);
		drawableConfig.setOrder(R.drawable.nav_grid_order);
	}

	public static IconConfig getGridIcons() {
		return drawableConfig;
	}
}
