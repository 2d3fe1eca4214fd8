/*
 * Splash settings: a picture, its width and height, a splashTime value and a LinkBvo. All are
 * read-only, and units are not stated here.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class AppResource implements Serializable {
	private String splash;
	private int splashWidth;
	private int splashHeight;
	private int splashTime;
	private LinkBvo splashLink;

	public String getSplash() {
		return splash;
	}

	public int getSplashWidth() {
		return splashWidth;
	}

	public int getSplashHeight() {
		return splashHeight;
	}

	public int getSplashTime() {
		return splashTime;
	}

	public LinkBvo getSplashLink() {
		return splashLink;
	}
}
