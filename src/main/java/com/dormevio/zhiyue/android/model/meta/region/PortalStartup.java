package com.dormevio.zhiyue.android.model.meta.region;

import java.io.Serializable;

public class PortalStartup implements Serializable {
	private PortalRegion region;

	public PortalRegion getRegion() {
		return region;
	}
}
