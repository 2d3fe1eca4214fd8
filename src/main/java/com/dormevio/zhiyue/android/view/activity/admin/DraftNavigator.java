/*
 * Builds the intent that carries a draft to an editor screen and starts it. Every public entry
 * leads to openPublish or openHelp. Those call createIntent, which writes the draft as JSON
 * together with its resolved kind and a clip id, and then launch, which starts the screen for a
 * result unless the request code is NO_REQUEST. The getters read the same extras back on the
 * editor's side.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.api.exception.ApiException2;
import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ArticlePostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.service.draft.DraftClassResolver;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;

/**
 * Opens the editor that fits a draft. The draft travels as JSON under "draft", with its kind
 * under "draft_type" and the column it goes to under "clip_id". Help posts (a draft with a help
 * column) open the help editor; every other post opens PublishActivity. A draft that can't be
 * written as JSON throws ApiException2 and nothing opens.
 */
public class DraftNavigator {
    /**
     * These extra keys are shared with the getters below and the editors that call them, so
     * renaming one breaks both sides.
     */
    static final String EXTRA_DRAFT = "draft";
    static final String EXTRA_DRAFT_TYPE = "draft_type";
    static final String EXTRA_CLIP_ID = "clip_id";
    /**
     * Means no result is wanted: launch then uses startActivity instead of startActivityForResult.
     */
    static final int NO_REQUEST = -1;
    /** The editors. */
    static final Class<?> HELP_EDITOR = com.dormevio.zhiyue.android.view.activity.help.HelpTougaoActivity.class;
    /**
     * Target of every startEdit, openSecondHandEditor and openClipTougaoEditor call.
     */
    static final Class<?> PUBLISH_EDITOR = PublishActivity.class;

    public static String getDraftJson(Intent intent) {
        return intent.getStringExtra(EXTRA_DRAFT);
    }

    /**
     * Returns the same JSON as getDraftJson.
     */
    public static String getDraftString(Intent intent) {
        return getDraftJson(intent);
    }

    public static String getClipId(Intent intent) {
        return intent.getStringExtra(EXTRA_CLIP_ID);
    }

    /**
     * A missing extra gives null; a name that matches no DraftType constant makes valueOf throw
     * IllegalArgumentException.
     */
    public static DraftType getDraftType(Intent intent) {
        String name = intent.getStringExtra(EXTRA_DRAFT_TYPE);
        return name == null ? null : DraftType.valueOf(name);
    }

    /** Editing a kept draft from the draft box. */
    public static void startEdit(Activity activity, ArticlePostDraft draft) throws ApiException2 {
        // The draft's own targets serve as the editor's clip id.
        openPublish(activity, draft, draft.getTargets(), NO_REQUEST);
    }

    public static void startEdit(Activity activity, ArticleDraft draft) throws ApiException2 {
        openPublish(activity, draft, draft.getTargets(), NO_REQUEST);
    }

    public static void startEdit(Activity activity, SecondHandTougaoDraft draft) throws ApiException2 {
        openPublish(activity, draft, draft.getTargets(), NO_REQUEST);
    }

    public static void startEdit(Activity activity, TougaoDraft draft) throws ApiException2 {
        openPublish(activity, draft, draft.getTargets(), NO_REQUEST);
    }

    /** A new help post for the help column helpId. */
    public static void start(Activity activity, TougaoDraft draft, String helpId) throws ApiException2 {
        // helpId travels as the clip id extra.
        openHelp(activity, draft, helpId, NO_REQUEST);
    }

    /** A new help post whose result comes back with requestCode. */
    public static void open(Activity activity, TougaoDraft draft, String clipId, int requestCode) throws ApiException2 {
        openHelp(activity, draft, clipId, requestCode);
    }

    /**
     * A new post of the navigation bar's post button: the user first picks the column
     * (SelectPublishActivity), which opens that column's editor with a draft of its own.
     */
    public static void open(Activity activity, Draft draft) throws ApiException2 {
        // Only the picker screen starts here; the draft argument is not written into any intent.
        com.dormevio.zhiyue.android.view.activity.article.SelectPublishActivity.start(activity);
    }

    /** A tougao column's post (type 38 of the publish picker): the help editor. */
    public static void openTougaoEditor(Activity activity, TougaoDraft draft, String clipId, int requestCode)
            throws ApiException2 {
        openHelp(activity, draft, clipId, requestCode);
    }

    public static void openSecondHandEditor(Activity activity, SecondHandTougaoDraft draft, int requestCode)
            throws ApiException2 {
        openPublish(activity, draft, draft.getTargets(), requestCode);
    }

    /** A post to the column clipId; a non-blank subject starts the text. */
    public static void openClipTougaoEditor(Activity activity, TougaoDraft draft, String clipId, String subject,
            int requestCode) throws ApiException2 {
        // The subject is wrapped as a hashtag only while the draft has no text yet: subject
        // "campus" with empty text gives "#campus#", and existing text is kept untouched.
        if (subject != null && subject.length() > 0 && (draft.getPostText() == null || draft.getPostText().length() == 0)) {
            draft.setPostText("#" + subject + "#");
        }
        openPublish(activity, draft, clipId, requestCode);
    }

    public static void openDraftEditor(Activity activity, TougaoDraft draft, String clipId, String subject)
            throws ApiException2 {
        // Starts the editor without waiting for a result.
        openClipTougaoEditor(activity, draft, clipId, subject, NO_REQUEST);
    }

    /**
     * The draft is written to JSON first, so a write failure throws before any extra is set; the
     * kind extra is left out when the resolver returns null, and a null clipId is still put.
     */
    static Intent createIntent(Activity activity, Class<?> editor, Draft draft, String clipId) throws ApiException2 {
        Intent intent = new Intent(activity, editor);
        intent.putExtra(EXTRA_DRAFT, JsonWriter.toJson(draft));
        DraftType type = DraftClassResolver.getDraftType(draft);
        if (type != null) {
            intent.putExtra(EXTRA_DRAFT_TYPE, type.name());
        }
        intent.putExtra(EXTRA_CLIP_ID, clipId);
        return intent;
    }

    static void openPublish(Activity activity, Draft draft, String clipId, int requestCode) throws ApiException2 {
        launch(activity, createIntent(activity, PUBLISH_EDITOR, draft, clipId), requestCode);
    }

    static void openHelp(Activity activity, TougaoDraft draft, String clipId, int requestCode) throws ApiException2 {
        launch(activity, createIntent(activity, HELP_EDITOR, draft, clipId), requestCode);
    }

    private static void launch(Activity activity, Intent intent, int requestCode) {
        if (requestCode == NO_REQUEST) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
