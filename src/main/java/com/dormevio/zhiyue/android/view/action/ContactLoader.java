package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

/**
 * Reads and saves the signed-in user's contact details (name, phone, e-mail) through the user
 * manager. The callback gets the contact, or the error, on the main thread.
 */
public class ContactLoader {

    public interface SaveCallback {
        void onBegin();

        void onSaveResult(Exception exception, Contact contact);
    }

    final ZhiyueModel zhiyueModel;

    public ContactLoader(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    static class ContactResult {
        Exception error;
        Contact contact;
    }

    /**
     * Base of the two contact requests: a subclass gives the contact in queryContact.
     */
    abstract class ContactTask extends BaseAsyncTask<Void, Void, ContactResult> {

        SaveCallback callback;

        ContactTask withCallback(SaveCallback callback) {
            this.callback = callback;
            return this;
        }

        protected abstract Contact queryContact() throws Exception;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (callback != null) {
                callback.onBegin();
            }
        }

        @Override
        protected ContactResult doInBackground(Void... params) {
            ContactResult result = new ContactResult();
            try {
                result.contact = queryContact();
            } catch (Exception e) {
                result.error = e;
            }
            return result;
        }

        @Override
        protected void onPostExecute(ContactResult result) {
            super.onPostExecute(result);
            if (callback != null) {
                callback.onSaveResult(result.error, result.contact);
            }
        }
    }

    public void load(SaveCallback callback) {
        new ContactGetTask(this).withCallback(callback).execute();
    }

    public void save(String name, String phone, String email, SaveCallback callback) {
        new ContactUpdateTask(this, name, phone, email).withCallback(callback).execute();
    }
}
