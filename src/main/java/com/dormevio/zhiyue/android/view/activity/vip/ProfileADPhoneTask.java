package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * Saves the phone that the ad's contact shows: the number is checked first, then stored as the
 * signed-in user's contact on the server (name and address stay as they were).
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
        if (!StringUtils.isPhoneNumber(phone)) {
            throw new IllegalArgumentException("请输入正确的手机号");
        }
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        Contact old = activity.draft != null ? activity.draft.getContact() : null;
        String name = old != null ? old.getName() : model.getUser() != null ? model.getUser().getName() : null;
        String address = old != null ? old.getAddress() : null;
        result.result = model.getApi().contactUpdate(name, phone, address);
    }
}
