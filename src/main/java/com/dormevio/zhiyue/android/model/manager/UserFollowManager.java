/*
 * Sends follow and unfollow actions for a user or a clip column and picks the API call by type.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import org.apache.http.HttpException;

public class UserFollowManager {
    final ZhiyueModel model;

    public UserFollowManager(ZhiyueModel model) {
        this.model = model;
    }

    /** Following a column rather than a user (users are UserFollowHelper.FOLLOW_TYPE_USER, 1). */
    public static final int TYPE_CLIP = 2;

    /**
     * Follows a user (or, for TYPE_CLIP, a column).
     */
    public ActionMessage follow(int type, String targetId) throws HttpException, ApiException {
        // Any type other than TYPE_CLIP counts as a user; columns are followed through one call
        // with a "1" flag.
        return type == TYPE_CLIP ? model.getApi().userFollowClipAction(targetId, "1")
                : model.getApi().userFollowAction(targetId, "1");
    }

    /**
     * Stops following a user (or, for TYPE_CLIP, a column).
     */
    public ActionMessage unFollow(int type, String targetId) throws HttpException, ApiException {
        // Columns are unfollowed through the same call with a "0" flag; users have a call of their
        // own.
        return type == TYPE_CLIP ? model.getApi().userFollowClipAction(targetId, "0")
                : model.getApi().userUnfollowAction(targetId);
    }
}
