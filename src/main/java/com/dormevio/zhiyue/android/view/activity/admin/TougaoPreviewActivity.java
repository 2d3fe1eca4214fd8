/*
 * Reads a TougaoDraft from the intent's draft extra, shows its title, text and picture count, and
 * sends it to the editor from the header's right button. start writes the draft as JSON under the
 * same key that DraftNavigator uses. readDraft falls back to an empty draft when the extra is
 * blank or cannot be parsed, so the screen always has something to show.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.ApiException2;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Shows a post (tougao) draft as it will read once published: its title, text and how many
 * pictures it carries. The header's right button opens the draft in the editor to publish it.
 * The comment screens treat this screen like an article page.
 */
public class TougaoPreviewActivity extends FrameActivity {

    TougaoDraft draft;

    public static void start(Activity activity, TougaoDraft draft) throws ApiException2 {
        Intent intent = new Intent(activity, TougaoPreviewActivity.class);
        // No kind or clip id is added; the preview needs only the draft.
        intent.putExtra(DraftNavigator.EXTRA_DRAFT, JsonWriter.toJson(draft));
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.posting_activity_tougao_preview);
        draft = readDraft();
        ((TextView) findViewById(R.id.posting_preview_title)).setText(draft.getTitle());
        ((TextView) findViewById(R.id.posting_preview_text)).setText(draft.getPostText());
        // Null images count as none; 3 images read "3张图片", and none leaves the line empty.
        int images = draft.getImages() == null ? 0 : draft.getImages().size();
        ((TextView) findViewById(R.id.posting_preview_images)).setText(images > 0 ? images + "张图片" : "");
    }

    private TougaoDraft readDraft() {
        String json = DraftNavigator.getDraftJson(getIntent());
        if (StringUtils.isNotBlank(json)) {
            try {
                TougaoDraft read = JsonHelper.parseObject(json, TougaoDraft.class);
                if (read != null) {
                    return read;
                }
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }
        return new TougaoDraft();
    }

    /** Header right: on to the editor with this draft. */
    public void btnActionHeaderRight0(View v) {
        try {
            // startEdit opens the editor with the draft's targets as clip id; the preview closes
            // only when that call succeeds, so a failed write leaves it open with a notice.
            DraftNavigator.startEdit(this, draft);
            finish();
        } catch (ApiException2 e) {
            notice("草稿无法打开");
        }
    }
}
