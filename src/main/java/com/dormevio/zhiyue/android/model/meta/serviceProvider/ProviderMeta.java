/*
 * A provider's id, name and image as strings, filled by deserialization or built at once with the
 * three-argument constructor; there are no setters.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.io.Serializable;

public class ProviderMeta implements Serializable {
	private String provider_id;
	private String name;
	private String image;

	public ProviderMeta() {
	}

	public ProviderMeta(String provider_id, String name, String image) {
		this.provider_id = provider_id;
		this.name = name;
		this.image = image;
	}

	public String getProvider_id() {
		return provider_id;
	}

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}
}
