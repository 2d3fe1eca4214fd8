/*
 * Sends a name, phone and email to the user manager's contact update through the loader's model,
 * and returns the contact it gives back as the task's result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.user.Contact;

class ContactUpdateTask extends ContactLoader.ContactTask {
	final ContactLoader loader;
	final String name;
	final String phone;
	final String email;

	ContactUpdateTask(ContactLoader loader, String name, String phone,
			String email) {
		loader.super();
		this.loader = loader;
		this.name = name;
		this.phone = phone;
		this.email = email;
	}

	@Override
	protected Contact queryContact() throws Exception {
		return loader.zhiyueModel.getUserManager().contactUpdate(name, phone,
				email);
	}
}
