/*
 * Holds contacts as ContactBean entries, each a name with a list of phone numbers. Every field has
 * a setter, so the object can be filled field by field on the device as well as read.
 */
package com.dormevio.zhiyue.android.model.meta.userfollow;

import java.io.Serializable;
import java.util.List;

public class LocalContactMeta implements Serializable {
	private List<ContactBean> contact;

	public List<ContactBean> getContact() {
		return contact;
	}

	public void setContact(List<ContactBean> contact) {
		this.contact = contact;
	}

	public static class ContactBean implements Serializable {
		private String name;
		private List<String> phoneNumbers;

		public String getName() {
			return name;
		}

		public List<String> getPhoneNumbers() {
			return phoneNumbers;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPhoneNumbers(List<String> phoneNumbers) {
			this.phoneNumbers = phoneNumbers;
		}
	}
}
