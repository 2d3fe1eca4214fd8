/*
 * Edits an ad draft before a second step. It reads a draft and a mode flag from the intent and
 * fills the title, text, image and URL fields from the draft. On the header's next button it
 * validates the input, writes it back into the draft and opens ProfileADEditStep2Activity with
 * that draft. Bit 1 of the flag hides the URL row, and bit 2 shows it and makes submit record a
 * URL or no-URL type.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.UserAd;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.admin.BaseTougaoActivity;
import com.gyf.barlibrary.ImmersionBar;

public class ProfileADEditActivity extends BaseTougaoActivity {

    private LinearLayout urlLayout;
    private EditText urlEdit;
    private int enterFlag;

    /**
     * The draft travels as a serializable extra and is read back with getSerializableExtra.
     */
    public static void launch(Activity activity, TougaoDraft draft, int enterFlag) {
        Intent i = new Intent(activity, ProfileADEditActivity.class);
        i.putExtra("draft", draft);
        i.putExtra("enterFlag", enterFlag);
        activity.startActivity(i);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.activity_profile_ad_edit);
        setSwipeBackEnabled(false);
        // Limits the image picker to one image, matching the single image that the posts picker
        // puts in a draft.
        maxImageCount = 1;
        // Falls back to -1 when the extra is absent, which sets every bit: initView then hides the
        // URL row, and submit still runs the bit 2 URL branch.
        enterFlag = getIntent().getIntExtra("enterFlag", -1);
        // The draft may be null; initView then leaves the fields empty, and submit creates a new
        // draft.
        draft = (TougaoDraft) getIntent().getSerializableExtra("draft");

        // The field lookups must come before initView, which writes into them.
        initViews();
        setEditCallback(new AdEditCallback(this));
        initView();
    }

    @Override
    protected void setHeaderTitle(int resId) {
        super.setHeaderTitle(resId);
        ((TextView) findViewById(R.id.btn_header_right_0)).setText(R.string.btn_next);
    }

    private void initView() {
        setHeaderTitle(R.string.profile_ad_edit);
        addImageNotice.setText(null);
        // Bit 1 takes precedence over bit 2, so flag 3 hides the URL row. Flag 0 changes nothing
        // and leaves the layout's default visibility.
        if ((enterFlag & 1) != 0) {
            urlLayout.setVisibility(View.GONE);
        } else if ((enterFlag & 2) != 0) {
            urlLayout.setVisibility(View.VISIBLE);
        }

        if (draft != null) {
            titleEdit.setText(draft.getTitle());
            contentEdit.setText(draft.getPostText());
            imageController.setImageInfos(draft.getImages());
            imageController.refresh();
            urlEdit.setText(draft.getUrl());
        }
    }

    private void initViews() {
        titleEdit = (EditText) findViewById(R.id.post_title);
        contentEdit = (EditText) findViewById(R.id.post_content);
        addImageNotice = (TextView) findViewById(R.id.notice_add_img);
        imageGrid = (GridView) findViewById(R.id.grid_post_img);
        urlLayout = (LinearLayout) findViewById(R.id.ll_apae_url);
        urlEdit = (EditText) findViewById(R.id.post_url);

        ViewUtils.configureEditText(titleEdit, 18);
        ViewUtils.configureEditText(contentEdit, 40);
    }

    @Override
    protected void submit() {
        if (validateInput()) {
            String title = titleEdit.getText().toString().trim();
            String content = contentEdit.getText().toString().trim();
            // Creates a draft here if none exists, so step 2 always receives one.
            if (draft == null) {
                draft = new TougaoDraft();
            }

            draft.setTitle(title);
            draft.setPostText(content);
            draft.setImages(imageController.getImageInfos());
            // Only in URL mode is the typed URL recorded. A non-blank URL sets the URL type, while
            // a blank one sets NOURL and clears the url, replacing any url already in the draft.
            if ((enterFlag & 2) != 0) {
                String url = urlEdit.getText().toString().trim();
                if (StringUtils.isNotBlank(url)) {
                    draft.setUrlType(UserAd.URLType.URL.ordinal());
                    draft.setUrl(url);
                } else {
                    draft.setUrlType(UserAd.URLType.NOURL.ordinal());
                    draft.setUrl(null);
                }
            }
            ProfileADEditStep2Activity.start(getActivity(), draft);
        }
    }

    @Override
    protected boolean validateInput() {
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();

        // The first failing check shows its notice and returns false. The checks run in order:
        // blank title, title longer than 60 characters, blank content, no image, content longer
        // than 10000 characters. For example, a 61-character title with empty content reports only
        // the title length.
        if (StringUtils.isBlank(title)) {
            notice("标题为空");
        } else if (title.length() > 60) {
            notice("标题长度不能大于60个字");
        }else if (StringUtils.isBlank(content)) {
            notice("内容为空");
        }else if (imageController.isEmpty()) {
            notice("请选择一张图片");
        } else if (StringUtils.isNotBlank(content) && content.length() > 10000) {
            notice("内容长度不能大于1万字");
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void btnActionHeaderRight0(View v) {
        // The header's next button goes straight to submit, which validates before moving on.
        submit();
    }

    @Override
    public void finish() {
        // Every finish call is routed to the inherited back() instead of closing the screen
        // directly.
        back();
    }

    @Override
    public void setupStatusBar() {
        // Sets the status bar color and dark icons only where dark status bar text is supported.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.iOS7_l__district).statusBarDarkFont(true).init();
        }
    }
}
