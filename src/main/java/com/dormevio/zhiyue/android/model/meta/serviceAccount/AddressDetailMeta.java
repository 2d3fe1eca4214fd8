/*
 * An address record that Jackson fills through the no-argument constructor, or that the
 * seven-argument constructor builds directly in code. Property names follow the snake_case
 * getters, such as address_id and shipping_telephone, and there are no setters.
 */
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

	public AddressDetailMeta() {
	}

	/** An address as the editor writes it; address_id is null for a new one. */
	public AddressDetailMeta(String address_id, String fullname, String shipping_telephone, String zone, String city,
			String region, String address) {
		this.address_id = address_id;
		this.fullname = fullname;
		this.shipping_telephone = shipping_telephone;
		this.zone = zone;
		this.city = city;
		this.region = region;
		this.address = address;
	}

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

	/**
	 * default is a Java keyword, so the annotation maps that JSON key to this field; the
	 * seven-argument constructor never sets it, which leaves it false.
	 */
	@JsonProperty("default")
	private boolean defaultAddress;

	public boolean isDefault() {
	    return defaultAddress;
	}
}
