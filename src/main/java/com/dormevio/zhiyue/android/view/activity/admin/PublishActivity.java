/*
 * Edits one draft of any kind and either hands it to the upload service or keeps it in the draft
 * box. onCreateContent reads the clip id and the draft from the intent, binds the shared editor
 * fields and fills them from the draft. submit and saveDraft both call fillDraft to copy the
 * fields back before the draft service gets the draft. Two references to the draft can exist:
 * editDraft always, and the inherited draft only when it is a TougaoDraft.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.draft.ArticlePostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.service.draft.DraftClassResolver;
import com.dormevio.zhiyue.android.service.draft.DraftService;
import com.dormevio.zhiyue.android.service.draft.DraftUploadService;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;

import java.io.IOException;

/**
 * The post editor that DraftNavigator opens: a title (for drafts that have one), a text and up to
 * nine images. Publishing hands the draft to DraftUploadService, which posts it in the background
 * to the column the draft targets; "存草稿" keeps it in the draft box instead.
 */
public class PublishActivity extends BaseTougaoActivity {

    /** The draft being edited; of the kind DraftNavigator sent (a TougaoDraft when none was). */
    Draft editDraft;
    String clipId;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.posting_activity_publish);
        // Read before readDraft, which uses it as the fallback target.
        clipId = DraftNavigator.getClipId(getIntent());
        editDraft = readDraft();
        titleEdit = (EditText) findViewById(R.id.post_title);
        contentEdit = (EditText) findViewById(R.id.post_content);
        addImageNotice = (TextView) findViewById(R.id.notice_add_img);
        imageGrid = (GridView) findViewById(R.id.grid_post_img);
        findViewById(R.id.posting_save_draft).setOnClickListener(new SaveDraftClickListener(this));
        // Called after imageGrid is bound so that the grid gets built; no edit callback is needed
        // here.
        setEditCallback(null);
        // Only a TougaoDraft also fills the inherited draft field, which fillDraft later uses for
        // its title.
        if (editDraft instanceof TougaoDraft) {
            draft = (TougaoDraft) editDraft;
            titleEdit.setText(draft.getTitle());
        } else if (editDraft instanceof ArticlePostDraft) {
            titleEdit.setText(((ArticlePostDraft) editDraft).getTitle());
        } else {
            // Drafts without a title hide the field; setting titleEdit to null makes
            // validateInput, hasEdits and fillDraft skip it.
            titleEdit.setVisibility(View.GONE);
            titleEdit = null;
        }
        contentEdit.setText(editDraft.getPostText());
        if (editDraft.getImages() != null && imageController != null) {
            imageController.setImageInfos(editDraft.getImages());
            imageController.refresh();
        }
    }

    private Draft readDraft() {
        String json = DraftNavigator.getDraftJson(getIntent());
        // The class to parse into comes from the kind extra; without one, a non-blank JSON is read
        // as a POST draft and an empty one leads to the TOUGAO class.
        DraftType type = DraftNavigator.getDraftType(getIntent());
        // DraftIntents2 opens kept post drafts without a kind; DraftNavigator always names one.
        Class<? extends Draft> kind = DraftClassResolver.getDraftClass(type != null ? type
                : StringUtils.isNotBlank(json) ? DraftType.POST : DraftType.TOUGAO);
        Draft read = null;
        if (StringUtils.isNotBlank(json)) {
            try {
                // A parse error is only logged; the draft then stays null and a fresh one is built
                // below.
                read = JsonHelper.parseObject(json, kind);
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }
        if (read == null) {
            // A fresh TougaoDraft built from the current time and clipId, so a blank or unreadable
            // intent still opens an empty editor.
            read = new TougaoDraft(System.currentTimeMillis(), "", 0, clipId, "", null);
        }
        // A draft without targets takes the column from the intent; targets it already has are
        // never overwritten.
        if (StringUtils.isBlank(read.getTargets()) && StringUtils.isNotBlank(clipId)) {
            read.setTargets(clipId);
        }
        return read;
    }

    /** Copies what was typed and picked into the draft. */
    void fillDraft() {
        // An ArticlePostDraft keeps its own title; otherwise the title goes to the inherited
        // TougaoDraft, and when there is neither it is dropped.
        if (titleEdit != null && editDraft instanceof ArticlePostDraft) {
            ((ArticlePostDraft) editDraft).setTitle(titleEdit.getText().toString().trim());
        } else if (titleEdit != null && draft != null) {
            draft.setTitle(titleEdit.getText().toString().trim());
        }
        editDraft.setPostText(contentEdit.getText().toString().trim());
        if (imageController != null) {
            editDraft.setImages(imageController.getImageInfos());
        }
    }

    @Override
    protected boolean validateInput() {
        // A second-hand item needs its title and its text.
        if (editDraft instanceof SecondHandTougaoDraft && !super.validateInput()) {
            return false;
        }
        // Every draft needs text or at least one image; whitespace alone with no image is refused.
        if (StringUtils.isBlank(contentEdit.getText().toString())
                && (imageController == null || imageController.isEmpty())) {
            notice("内容为空");
            return false;
        }
        return true;
    }

    @Override
    protected void submit() {
        if (!validateInput()) {
            return;
        }
        // Only one upload may run at a time; while the service's flag is set the user is asked to
        // wait and the draft is not filled.
        if (DraftUploadService.isUploading) {
            notice("你的动作太快了，稍微等一下吧");
            return;
        }
        fillDraft();
        DraftService drafts = zhiyueApplication.getDraftService();
        // Kept while it uploads, so a failed upload stays in the draft box.
        drafts.addDraft(editDraft);
        DraftUploadService.upload(getApplicationContext(), editDraft, false);
        // RESULT_OK tells a caller that started the editor for a result that the post was handed
        // over.
        setResult(RESULT_OK);
        closeEditor();
    }

    /** Keeps the draft in the draft box and leaves. */
    void saveDraft() {
        fillDraft();
        DraftService drafts = zhiyueApplication.getDraftService();
        drafts.addDraft(editDraft);
        // The draft stays added even when writing fails, and the editor closes either way, so the
        // failure is only reported.
        try {
            drafts.save();
            notice("已存入草稿箱");
        } catch (IOException e) {
            notice("草稿保存失败");
        }
        closeEditor();
    }

    static class SaveDraftClickListener implements View.OnClickListener {
        final PublishActivity activity;

        SaveDraftClickListener(PublishActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.saveDraft();
        }
    }
}
