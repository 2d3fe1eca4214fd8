/*
 * Pairs the contact read and the contact save with one callback type, reusing the coupon screens'
 * CallbackTask. onBegin therefore fires before the request and onSaveResult after it. Each load or
 * save call builds a new task tied to this loader and starts it at once.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Contact;

/**
 * Reads and saves the signed-in user's contact details (name, phone, e-mail) through the user
 * manager. The callback gets the contact, or the error, on the main thread.
 */
public class ContactLoader {

    public interface SaveCallback extends CouponTasks.BeginCallback {
        void onSaveResult(Exception exception, Contact contact);
    }

    final ZhiyueModel zhiyueModel;

    public ContactLoader(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * Base of the two contact requests: a subclass gives the contact in queryContact.
     */
    abstract class ContactTask extends CouponTasks.CallbackTask<Contact, SaveCallback> {

        /**
         * Runs on the background thread; what it throws is handed to onSaveResult as the error.
         */
        protected abstract Contact queryContact() throws Exception;

        @Override
        protected Contact doInBackground(Void... params) throws Exception {
            return queryContact();
        }

        @Override
        void done(SaveCallback callback, Exception error, Contact contact) {
            callback.onSaveResult(error, contact);
        }
    }

    public void load(SaveCallback callback) {
        new ContactGetTask(this).withCallback(callback).execute();
    }

    public void save(String name, String phone, String email, SaveCallback callback) {
        new ContactUpdateTask(this, name, phone, email).withCallback(callback).execute();
    }
}
