/*
 * Fetches the user's contact record through the loader's model, as the query step of the loader's
 * inner ContactTask base.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.user.Contact;

class ContactGetTask extends ContactLoader.ContactTask {
	final ContactLoader loader;

	ContactGetTask(ContactLoader loader) {
		// The qualified super call binds the inner ContactTask base to this loader as its
		// enclosing instance.
		loader.super();
		this.loader = loader;
	}

	@Override
	protected Contact queryContact() throws Exception {
		return loader.zhiyueModel.getUserManager().contactGet();
	}
}
