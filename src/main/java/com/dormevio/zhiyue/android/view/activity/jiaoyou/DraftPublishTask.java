/*
 * Query task that uploads the page's image drafts through a DraftSubmitter and turns the outcome
 * into one ActionMessage result for the task's callback.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.service.draft.DraftSubmitter;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.List;

class DraftPublishTask extends QueryTask<ActionMessage> {
    final JiaoyouEditPage owner;
    final List images;

    DraftPublishTask(JiaoyouEditPage owner, List images) {
        this.owner = owner;
        this.images = images;
    }

    @Override
    protected void query(QueryTask<ActionMessage>.QueryResult holder) throws Exception {
        DraftSubmitter submitter = new DraftSubmitter();
        ActionMessage actionMessage = submitter.uploadImages(this.owner.zhiyueModel, this.images);
        // A non-null message from uploadImages is passed on as it is. A null one means the upload
        // went through, so a code-0 message is built from the submitter's collected image ids.
        if (actionMessage != null) {
            holder.result = actionMessage;
        } else {
            holder.result = new ActionMessage(0, submitter.imageIds);
        }

    }
}
