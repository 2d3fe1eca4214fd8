/*
 * Reacts to a contact save by showing the header progress indicator when saving begins and hiding
 * it when a result arrives. An exception is reported as an error toast, and a null contact shows a
 * save-failed message. Only a returned contact leads on to activity.submitDraft().
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.ContactLoader.SaveCallback;

class ContactSaveCallback implements SaveCallback {

    final HelpTougaoActivity activity;

    ContactSaveCallback(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveResult(Exception exception, Contact contact) {
        // Progress is hidden before branching, so it clears on every outcome, success or failure.
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (exception != null) {
            ToastHelper.showErrorToast(activity.getActivity(), exception);
        } else if (contact == null) {
            activity.showMessage(activity.getString(R.string.save_contact_failed));
        } else {
            activity.submitDraft();
        }
    }
}
