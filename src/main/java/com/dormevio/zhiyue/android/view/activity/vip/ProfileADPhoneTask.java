/*
 * QueryTask that makes the contact step's two server calls in order: the contact update, then the
 * ad save. Both run inside query. The result is the Contact the server returns. The phone check
 * and a refused save both end the query by throwing, and a refused save does so after the contact
 * was already stored.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * Saves the phone that the ad's contact shows: the number is checked first, then stored as the
 * signed-in user's contact on the server (name and address stay as they were); then the ad of the
 * draft is saved (userAdSave).
 */
class ProfileADPhoneTask extends QueryTask<Contact> {
    final ProfileADEditStep2Activity activity;
    final String phone;

    ProfileADPhoneTask(ProfileADEditStep2Activity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        // The check comes before any server call, so a malformed number sends nothing.
        if (!StringUtils.isPhoneNumber(phone)) {
            throw new IllegalArgumentException("请输入正确的手机号");
        }
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        Contact old = activity.draft != null ? activity.draft.getContact() : null;
        // The name comes from the draft's contact; failing that, from the signed-in user; failing
        // that, it is null.
        String name = old != null ? old.getName() : model.getUser() != null ? model.getUser().getName() : null;
        // The address comes only from the draft's contact; without one it is null.
        String address = old != null ? old.getAddress() : null;
        result.result = model.getApi().contactUpdate(name, phone, address);
        // The ad's content goes with it: text, its one image (uploaded when picked here), title and link
        // (the flow chooses no duration, and a new ad has no id yet).
        TougaoDraft draft = activity.draft;
        // A null contact reply or a missing draft skips the ad save, and a null reply also leaves
        // the result null.
        if (result.result != null && draft != null) {
            ImageDraftImpl image = draft.getImages() != null && !draft.getImages().isEmpty() ? draft.getImages().get(0) : null;
            // No image gives an empty id. A local image is uploaded first and the returned id is
            // used. Any other image sends its stored path as it stands.
            String imageId = image == null ? "" : image.isLocal()
                    ? uploadImage(image, ZhiyueApplication.getInstance().getDeviceInfo()) : image.getPath();
            ActionMessage saved = model.getApi().userAdSave(draft.getPostText(), imageId, draft.getTitle(), draft.getUrl(), 0,
                    null);
            // Any nonzero code counts as a refusal, and the server's message becomes the
            // exception's message.
            if (saved.getCode() != 0) {
                throw new IllegalStateException(saved.getMessage());
            }
        }
    }
}
