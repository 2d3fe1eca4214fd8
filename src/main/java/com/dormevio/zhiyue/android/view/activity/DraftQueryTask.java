/*
 * Background query that submits the chosen image drafts through a DraftSubmitter, using the upload
 * action's model, and stores the resulting ActionMessage as the task's result.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.service.draft.DraftSubmitter;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.List;

class DraftQueryTask extends QueryTask<ActionMessage> {
	final List drafts;
	final ImageUploadAction uploadAction;

	DraftQueryTask(ImageUploadAction uploadAction, List drafts) {
		this.uploadAction = uploadAction;
		this.drafts = drafts;
	}

	@Override
	protected void query(QueryTask<ActionMessage>.QueryResult result) throws Exception {
        DraftSubmitter submitter = new DraftSubmitter();
        ActionMessage actionMessage = submitter.submit(this.uploadAction.zhiyueModel,this.drafts);
        // A null return is replaced by an ActionMessage with code 0 and the submitter's
        // resultMessage. UploadCallback treats code 0 as success, so that resultMessage is what
        // gets passed to the page.
        if(actionMessage!=null)
        	result.result = actionMessage;
        else{
        	result.result = new ActionMessage(0, submitter.resultMessage);
        	
        }
	}
}
