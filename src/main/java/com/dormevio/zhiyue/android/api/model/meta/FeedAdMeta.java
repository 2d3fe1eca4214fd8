/*
 * Holds a feed ad's title, brand, picture, ad picture and logo as strings, readable only through
 * getters; nothing in this class sets them.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class FeedAdMeta implements Serializable {
	private String title;
	private String brand;
	private String pic;
	private String advertPic;
	private String logo;

	public String getTitle() {
		return title;
	}

	public String getBrand() {
		return brand;
	}

	public String getPic() {
		return pic;
	}

	public String getAdvertPic() {
		return advertPic;
	}

	public String getLogo() {
		return logo;
	}
}
