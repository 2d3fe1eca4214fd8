/*
 * Entry point that starts grab-related background queries. Each task gets this object as owner so
 * it can reach the shared model. Every call builds a fresh task, attaches the callback and
 * executes it at once, so results arrive asynchronously through QueryTask's callback.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.grab.GrabBarrageMeta;

import java.util.List;

public class GrabActions {

    final ZhiyueModel zhiyueModel;

    public GrabActions(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public void applyGrab(String userId,
                          String type,
                          String title,
                          String prefix,
                          String contact,
                          String phone,
                          String address,
                          List images,
                          String remark,
                          String startTime,
                          String endTime,
                          int pageIndex,
                          int pageSize,
                          QueryTask.QueryCallback callback) {
        new ApplyGrabTask(this, userId, type, title, prefix, contact, phone, address, images, remark,
                startTime, endTime, pageIndex, pageSize)
                .setCallback(callback)
                .execute();
    }

    /**
     * The shop id becomes the task's grabId, which is the key for the barrage lookup.
     */
    public void loadGrabBarrage(String shopId, QueryTask.QueryCallback<GrabBarrageMeta> callback) {
        new GrabBarrageTask(this, shopId)
                .setCallback(callback)
                .execute();
    }
}
