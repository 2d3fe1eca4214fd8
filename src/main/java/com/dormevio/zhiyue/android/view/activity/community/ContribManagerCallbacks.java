/*
 * Groups the callback interfaces of the contribution lists; the private constructor keeps the
 * holder class from being instantiated.
 */
package com.dormevio.zhiyue.android.view.activity.community;

/**
 * The callbacks of the model's contribution lists (ZhiyueModel.getContribManagers()).
 */
public class ContribManagerCallbacks {

    private ContribManagerCallbacks() {
    }

    /** A user's contributions leave the lists (the user was blocked or removed). */
    public interface UserRemoveCallback {
        void removeByUser(String userId);
    }
}
