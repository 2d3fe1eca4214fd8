package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class AddressDetailMeta implements Serializable {
	private String address_id;
	private String fullname;
	private String shipping_telephone;
	private String zone;
	private String city;
	private String region;
	private String address;

	public String getAddress_id() {
		return address_id;
	}

	public String getFullname() {
		return fullname;
	}

	public String getShipping_telephone() {
		return shipping_telephone;
	}

	public String getZone() {
		return zone;
	}

	public String getCity() {
		return city;
	}

	public String getRegion() {
		return region;
	}

	public String getAddress() {
		return address;
	}

	@JsonProperty("default")
	private boolean defaultAddress;

	public boolean isDefault() {
	    return defaultAddress;
	}
}
