package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.io.Serializable;

public class ProviderMeta implements Serializable {
	private String provider_id;
	private String name;
	private String image;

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
