/*
 * Opens the post draft screen with the draft serialized to JSON in the "draft" extra, and reads
 * that JSON back on the receiving side.
 */
package com.dormevio.zhiyue.android.view.activity.intent;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.exception.ApiException2;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;

public class DraftIntents2 {

	public static void startDraftActivity(Context context,
			ZhiyueApplication application, PostDraft draft) {
		Intent intent = new Intent(context, application.getPostDraftActivityClass());
		try {
			intent.putExtra("draft", JsonWriter.toJson(draft));
		} catch (ApiException2 e) {
			// A serialization failure drops the intent, so no screen starts and the caller gets no
			// signal.
			intent = null;
		}
		if (intent != null)
			context.startActivity(intent);
	}

	public static String getDraftJson(Intent intent) {
		return intent.getStringExtra("draft");
	}

}
