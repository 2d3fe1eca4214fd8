/*
 * Background query that submits a grab application through the owner's model and stores the
 * returned GrabApplyResultMeta for QueryTask to deliver to the callback. The constructor only
 * captures the form values. The work happens when QueryTask runs query off the main thread.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.grab.GrabApplyResultMeta;

import java.util.List;

class ApplyGrabTask extends QueryTask<GrabApplyResultMeta> {

    final GrabActions owner;
    final String userId;
    final String type;
    final String title;
    final String prefix;
    final String contact;
    final String phone;
    final String address;
    /**
     * Raw list handed to uploadImages, which iterates it as ImageDraftImpl entries: local drafts
     * are uploaded, and the others keep their existing path.
     */
    final List images;
    final String remark;
    final String startTime;
    final String endTime;
    final int pageIndex;
    final int pageSize;

    ApplyGrabTask(GrabActions owner,
                  String userId,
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
                  int pageSize) {

        this.owner = owner;
        this.userId = userId;
        this.type = type;
        this.title = title;
        this.prefix = prefix;
        this.contact = contact;
        this.phone = phone;
        this.address = address;
        this.images = images;
        this.remark = remark;
        this.startTime = startTime;
        this.endTime = endTime;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        // Images are uploaded before the apply call, so an upload failure throws IOException,
        // skips applyGrab and ends up in result.e through QueryTask.doInBackground. The uploaded
        // paths arrive joined by semicolons; for example, two images give "a;b".
        result.result = owner.zhiyueModel.applyGrab(userId,
                type,
                title,
                prefix,
                contact,
                phone,
                address,
                uploadImages(images),
                remark,
                startTime,
                endTime,
                pageIndex,
                pageSize);
    }
}
