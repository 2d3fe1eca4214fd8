/*
 * Saves a post draft when isSave is true: it copies the draft's time, targets, text, images and id
 * into a new PostDraft with 0 as the fifth argument, and adds that copy through the application's
 * DraftService. It then shows a toast and starts a DraftPostTask on the same service through the
 * instrumented AsyncTask executor. When isSave is false, nothing happens.
 */
package com.dormevio.zhiyue.android.view.activity.community.post.draft;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.service.draft.DraftService;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.DraftPostTask;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class PostDraftSaver {

	/**
	 * 保存草稿
	 */
	public static void saveDraft(boolean isSave, Activity activity,
			PostDraft draft, ZhiyueApplication
														  app) {
		PostDraft finalDraft = new PostDraft(draft.getPost_time(),
				draft.getTargets(), draft.getPostText(),
				draft.getImages(), 0, draft.getId());
		DraftService draftService = app.getDraftService();
		if (isSave) {
			draftService.addDraft(finalDraft);
			ToastHelper.showToastIfNotNull(activity, "草稿已保存");
			DraftPostTask refreshDraftTask = new DraftPostTask(
					draftService);
			NBSAsyncTaskInstrumentation.execute(refreshDraftTask, new Void[]{});
		}
	}
}
