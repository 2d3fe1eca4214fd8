/*
 * Resolves a user id to the name and portrait the chat shows. getUserInfo first checks the map
 * that refreshUserInfo fills, then tries the signed-in app user's profile, and otherwise falls
 * back to the bare id. Both methods lock the one shared instance.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.net.Uri;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.url.ApiEndpoint;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;

import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat's knowledge of users: the name and portrait shown for each user id. The signed-in user
 * comes from the app's own profile; others are remembered as the chat meets them (refreshUserInfo).
 * An unknown id is shown with its id and no portrait.
 */
public class RongCloudEvent {

    private static final RongCloudEvent INSTANCE = new RongCloudEvent();

    private final Map<String, UserInfo> users = new HashMap<String, UserInfo>();

    public static RongCloudEvent getInstance() {
        return INSTANCE;
    }

    public synchronized UserInfo getUserInfo(String userId) {
        // A stored entry wins even for the signed-in user, in which case the profile is not read.
        UserInfo known = users.get(userId);
        if (known != null) {
            return known;
        }
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        ZhiyueModel model = app != null ? app.getZhiyueModel() : null;
        User me = model != null ? model.getUser() : null;
        // The signed-in user's entry is built anew on each call and never stored, so it follows
        // the current profile.
        if (me != null && StringUtils.equals(userId, me.getId())) {
            Uri portrait = StringUtils.isNotBlank(me.getAvatar()) ? Uri.parse(ApiEndpoint.imageUrl(me.getAvatar())) : null;
            return new UserInfo(userId, me.getName(), portrait);
        }
        // For example, "u42" with no stored entry gives the name "u42" and a null portrait; this
        // result is not stored either.
        return new UserInfo(userId, userId, null);
    }

    public synchronized void refreshUserInfo(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null) {
            users.put(userInfo.getUserId(), userInfo);
        }
    }
}
