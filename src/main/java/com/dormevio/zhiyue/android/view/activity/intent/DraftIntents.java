/*
 * Creates the intent that opens the draft screen and the broadcast intents that report upload
 * status, and reads the upload extras back.
 */
package com.dormevio.zhiyue.android.view.activity.intent;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.DraftActivity;

public class DraftIntents {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DraftActivity.class));
    }

    public static Intent createUiUpdateIntent() {
        // Uses the same action string as createUploadIntentWithArticle, so one receiver gets both
        // kinds. This one carries no extras, so getUploadStat reads 0 and the id getters return
        // null.
        return new Intent("post.intent.action.UiUpdateService");
    }

    public static Intent createUploadIntent(String clipId, int uploadStat) {
        return createUploadIntentWithArticle(clipId, uploadStat, null);
    }

    public static Intent createUploadIntentWithArticle(String clipId, int uploadStat, String articleId) {
        final Intent intent = new Intent("post.intent.action.UiUpdateService");
        intent.putExtra("clipId", clipId);
        intent.putExtra("uploadStat", uploadStat);
        // articleId may be null; createUploadIntent always passes null here.
        intent.putExtra("articleId", articleId);
        return intent;
    }

    public static String getClipId(Intent intent) {
        return intent.getStringExtra("clipId");
    }

    public static int getUploadStat(Intent intent) {
        return intent.getIntExtra("uploadStat", 0);
    }

    public static String getArticleId(Intent intent) {
        return intent.getStringExtra("articleId");
    }

}
