/*
 * Chooses an item type value from an ItemTypeConfig. The choice follows a legacy type code and,
 * for the default code, whether the clip type is user defined. Only the two values the config
 * exposes can be returned.
 */
package com.dormevio.zhiyue.android.view.navigation.impl.config;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ItemTypeConfig;

public class NavItemTypes {
	public static int selectByType(int clipType, int legacyType, ItemTypeConfig config) {
		switch (legacyType) {
		// Codes 1 to 3 ignore clipType: 1 always yields the built-in value, while 2 and 3 yield
		// the user-defined value.
		case 1:
			return pickSecondary(clipType, config);
		case 2:
			return pickPrimary(clipType, config);
		case 3:
			return pickTertiary(clipType, config);
		// Code 0 and any unlisted code, such as 5, decide by clip type: user-defined clips get the
		// user-defined value, all others get the built-in one.
		case 0:
		default:
			return pickByClipType(clipType, config);
		}
	}

	private static int pickByClipType(int clipType, ItemTypeConfig config) {
		return ClipMeta.userDefinedType(clipType) ? config.getUserDefinedValue() : config.getBuiltInValue();
	}

	private static int pickSecondary(int clipType, ItemTypeConfig config) {
		return config.getBuiltInValue();
	}

	private static int pickPrimary(int clipType, ItemTypeConfig config) {
		return config.getUserDefinedValue();
	}

	private static int pickTertiary(int clipType, ItemTypeConfig config) {
		return config.getUserDefinedValue();
	}
}
