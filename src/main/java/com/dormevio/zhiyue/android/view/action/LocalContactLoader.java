/*
 * Reads the device's contacts through the content resolver and packs those with at least one valid
 * phone number into a LocalContactMeta. loadContacts runs this through LocalContactTask so the
 * queries happen in the background. For each contact, a second query fetches its phone rows by
 * contact id.
 */
package com.dormevio.zhiyue.android.view.action;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.dormevio.zhiyue.android.model.meta.userfollow.LocalContactMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class LocalContactLoader {
    private Context context;

    public LocalContactLoader(Context context) {
        this.context = context;
    }

    public void loadContacts(QueryTask.QueryCallback callback) {
        new LocalContactTask(this)
                .setCallback(callback)
                .execute();
    }

    final LocalContactMeta readLocalContacts() {
        LocalContactMeta localContactMeta = new LocalContactMeta();

        List<LocalContactMeta.ContactBean> contacts = new ArrayList<>();

        ContentResolver resolver=context.getContentResolver();
        Cursor cursor=resolver.query(ContactsContract.Contacts.CONTENT_URI
                , null, null, null, null);

        // No cursor, or no contacts at all, returns null rather than an empty meta, so callbacks
        // must handle a null result.
        if ((cursor == null) || (cursor.getCount() == 0)) {
            return null;
        }

        while (cursor.moveToNext()) {
            String contactId = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts._ID));
            String username = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

            LocalContactMeta.ContactBean contactBean=new LocalContactMeta.ContactBean();
            contactBean.setName(username);
            // The contact id is concatenated into the selection, giving one phone query per
            // contact.
            Cursor phoneCursor = context.getContentResolver()
                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                    + "=" + contactId, null, null);

            // Contacts without phone rows are skipped, and their cursor is closed before moving
            // on.
            if (phoneCursor == null || phoneCursor.getCount() <= 0) {
                if (phoneCursor != null) {
                    phoneCursor.close();
                }
                continue;
            }

            List<String> phoneList = new ArrayList<>();
            while (phoneCursor.moveToNext()) {
                String number = phoneCursor.getString(phoneCursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // Spaces are removed only for validation. The number is stored as read, so a
                // number with inner spaces keeps them if its stripped form passes.
                if (StringUtils.isPhoneNumber(ViewUtils.removeSpaces(number))) {
                    phoneList.add(number);
                }
            }
            // A contact is added only if at least one number passed, so the result may hold fewer
            // contacts than the cursor.
            if (phoneList.size() > 0) {
                contactBean.setPhoneNumbers(phoneList);
                contacts.add(contactBean);
            }
            phoneCursor.close();
        }

        cursor.close();
        localContactMeta.setContact(contacts);
        return localContactMeta;
    }
}
