/*
 * Groups three HostItem entries, main, image and backup, each read through its own getter.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class HostQueryResult implements Serializable {
	private HostItem main;
	private HostItem image;
	private HostItem backup;

	public HostItem getMain() {
		return main;
	}

	public HostItem getImage() {
		return image;
	}

	public HostItem getBackup() {
		return backup;
	}
}
