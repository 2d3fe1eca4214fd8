/*
 * Runs a help-question posting screen: the user enters a title, a description with mentions and up
 * to nine images or videos, picks a tag on a separate screen, then the draft is handed to
 * VideoDraftUploadService for upload. The working TougaoDraft is filled from the launching intent,
 * from saved instance state or from a locally cached PostInfo delivered through MessageHandler,
 * and collectDraft copies the views back into it before publishing. PublishHelper drives
 * publishing and forwards to phone verification or submitDraft through callback classes. Drafts
 * are written to PostInfoDao as postType 3 records keyed by clipId, and an optional location
 * listener supplies area data used when submitting.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.data.store.PostInfoDao;
import com.dormevio.zhiyue.android.data.model.PostInfo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserPreferences;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.DraftAreaManagerImpl;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.admin.PublishHelper;
import com.dormevio.zhiyue.android.view.activity.admin.DraftNavigator;
import com.dormevio.zhiyue.android.view.activity.ImagePickerGrid;
import com.dormevio.zhiyue.android.view.task.PhoneVerifier;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;
import com.dormevio.zhiyue.android.view.widget.MentionEditText;
import com.dormevio.zhiyue.android.view.widget.InputDialog;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.ApiException2;
import com.dormevio.zhiyue.android.api.model.parse.ApiResponseParser;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

public class HelpTougaoActivity extends ZhiyueSlideActivity {
    /**
     * Base request code for PublishHelper; onActivityResult forwards every request code at or
     * above this value to the helper.
     */
    private static final int PUBLISH_TAG = 100;
    private PublishHelper publishHelper;
    private ZhiyueModel zhiyueModel;
    private NotificationManager notificationManager;
    private String userId = "";
    /**
     * True once a non-empty cached PostInfo has arrived, so saveDraftToDb replaces the stored
     * record for the clip instead of adding a second one.
     */
    private boolean isSavedDB;
    String clipId;
    private UserPreferences userSettings;
    /**
     * Also at or above PUBLISH_TAG, so a tag result is passed to PublishHelper as well as handled
     * in the switch.
     */
    private static final int REQUEST_GET_TAG = 111;
    String address;
    ImagePickerGrid imagePicker;
    AutoHideSoftInputEditView titleEdit;
    MentionEditText descEdit;
    TextView titleNumText;
    TextView descNumText;
    MessageHandler handler;
    TougaoDraft draft;
    /**
     * Baseline for isDraftModified; set only for drafts opened from article detail edit, and
     * cleared again when the intent draft turns out empty.
     */
    private TougaoDraft originalDraft;
    PostInfoDao draftDao;
    private ApiResponseParser draftApi;
    String lbs;
    /**
     * Stays -1 unless a location update changes it; submitDraft treats -1 as having no location.
     */
    int locationType = -1;
    LocationHelper locationHelper;
    private String tagId;
    PostInfo cachedDraft;

    /**
     * Receives results on the main thread; message 1 carries a PostInfo in obj.
     */
    static class MessageHandler extends Handler {
        HelpTougaoActivity activity;

        public MessageHandler(HelpTougaoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // a post cached in the local database
                    PostInfo draft = (PostInfo) msg.obj;
                    // A cached record with no title, content, images, link or contact name counts
                    // as empty, and neither the saved flag nor the views are changed.
                    if (StringUtils.isBlank(draft.title) && StringUtils.isBlank(draft.content)
                            && StringUtils.isBlank(draft.imageJson) && StringUtils.isBlank(draft.linkUrl)
                            && StringUtils.isBlank(draft.contactName))
                        return;
                    activity.isSavedDB = true;
                    activity.cachedDraft = draft;
                    // A record written by saveDraftToDb has postType 3, so such a record is only
                    // marked as saved and remembered, without being copied into the views.
                    if (!StringUtils.equals(draft.postType, "1")
                            && !StringUtils.equals(draft.postType, "3")) {
                        activity.applyCachedDraft();
                    }
                    break;

            }
        }
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        // initView must run before initPostData, because loadDraftFromIntent writes into the title
        // and description views that initView looks up.
        setContentView(R.layout.layout_help_user_tougao);
        setSlideEnabled(false);
        this.handler = new MessageHandler(this);
        initView();
        initPostData(savedInstanceState);
        initLocation();
        showBusyToast();
    }

    private void showBusyToast() {
        // Only warns; the same isUploading check in submitDraft is what actually blocks a second
        // upload.
        if (VideoDraftUploadService.isUploading)
            ToastHelper.showToast(this, "你的动作太快了，稍微等一下吧", Gravity.CENTER, 0, 0);
    }

    private void initView() {
        TextView title = (TextView) findViewById(R.id.header_title);
        title.setText(R.string.i_want_to_ask_question);
        titleEdit = (AutoHideSoftInputEditView) findViewById(R.id.ev_lhut_title);
        descEdit = (MentionEditText) findViewById(R.id.ev_lhut_description);
        // Title is capped at 50 characters and the description at 2000 below.
        ViewUtils.setMaxLength(titleEdit, 50);
        Button btnRight = (Button) findViewById(R.id.btn_header_right_0);
        btnRight.setTextColor(getResources().getColor(R.color.iOS7_b));
        btnRight.setText("下一步");
        // The next button starts unclickable; TitleTextWatcher is given the button and receives
        // title changes.
        btnRight.setClickable(false);
        titleEdit.addTextChangedListener(new TitleTextWatcher(this, btnRight));
        ViewUtils.setMaxLength(descEdit, 2000);
        descEdit.addTextChangedListener(new DescWatcher(this));
        findViewById(R.id.ll_lhut_take_photo).setOnClickListener(new FirstActionClickListener(this));
        findViewById(R.id.ll_lhut_photo_album).setOnClickListener(new SecondActionClickListener(this));
        findViewById(R.id.tv_lhut_desc).setOnClickListener(new HideViewClickListener(this));
        titleNumText = (TextView) findViewById(R.id.tv_lhut_title_num);
        descNumText = (TextView) findViewById(R.id.tv_lhut_desc_num);
    }

    /**
     * Header right button handler; it opens the tag selector only when the trimmed title is
     * non-empty, and the chosen tag comes back under REQUEST_GET_TAG.
     */
    public void btnActionHeaderRight0(View view) {
        if (checkTitleNotEmpty()) {
            HelpTagSelectorActivity.launchForTagResult(getActivity(), REQUEST_GET_TAG);
        }
    }

    private void initPostData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        clipId = DraftNavigator.getClipId(intent);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        userSettings = ZhiyueApplication.getInstance().getUserSettings();
        userId = zhiyueModel.getUserId();
        draftDao = new PostInfoDao(getApplicationContext(), userId);
        draftApi = new ApiResponseParser(new JsonHelper());
        // Saved state is restored by onRestoreInstanceState, once the image picker below exists.
        if (savedInstanceState == null && getIntent() != null) {
            loadDraftFromIntent();
        }
        // Picker mode defaults to images and switches to video only when the app clip matching
        // clipId reports getIsVideoClip() == 1.
        ImageDraftImpl.TYPE type = ImageDraftImpl.TYPE.IMAGE;
        ClipMetaList clips = zhiyueModel.getAppClips();
        if (clips != null) {
            ClipMeta clipMeta = clips.getClip(clipId);
            if (clipMeta != null) {
                type = clipMeta.getIsVideoClip() == 1 ? ImageDraftImpl.TYPE.VIDEO : ImageDraftImpl.TYPE.IMAGE;
            }
        }
        // Up to 9 items with 60dp cells; 10 and 11 are the request codes the picker uses, which
        // onActivityResult routes back to it.
        imagePicker = new ImagePickerGrid(this, (GridViewForEmbed) findViewById(R.id.grid_post_img),
                9, DisplayUtils.dpToPx(getActivity(), 60.0F), DisplayUtils.dpToPx(getActivity(), 60.0F), false, 10, 11,
                type);
    }

    /**
     * Called from onRestoreInstanceState, after onCreate has made the views and the image picker.
     */
    private void restoreDraft(Bundle savedInstanceState) {
        // Nothing is restored when the bundle holds no draft, leaving the views empty.
        draft = (TougaoDraft) savedInstanceState.getSerializable("DRAFT");
        if (draft != null) {
            if (StringUtils.isNotBlank(draft.getTitle())) {
                titleEdit.setText(draft.getTitle());
            }
            if (StringUtils.isNotBlank(draft.getPostText())) {
                descEdit.setText(draft.getPostText());
            }
            imagePicker.setImageInfos(draft.getImages());
            imagePicker.refreshView();
        }

    }

    private void loadDraftFromIntent() {
        String draftString = DraftNavigator.getDraftString(getIntent());
        if (StringUtils.isNotBlank(draftString)) {
            try {
                // A parse failure is caught below and only printed, so draft can stay null and
                // collectDraft will build a new one later.
                draft = draftApi.parseTougaoDraft(draftString);
                if (draft != null) {
                    if (draft.isFromArticleDetailEdit()) {
                        // A second parse of the same string keeps the opened article as it was, so
                        // edits made to draft can be compared against it.
                        originalDraft = draftApi.parseTougaoDraft(draftString);
                    }
                    if (StringUtils.isNotBlank(draft.getTitle())) {
                        titleEdit.setText(draft.getTitle());
                    }
                    if (StringUtils.isNotBlank(draft.getPostText())) {
                        descEdit.setText(draft.getPostText());
                    }
                    // When the intent draft has no title, text, images, link or contact, it is
                    // treated as blank: the edit baseline is dropped and ClipLoader runs on a new
                    // thread.
                    if (StringUtils.isBlank(draft.getTitle()) && StringUtils.isBlank(draft.getPostText())
                            && draft.getImages() == null && draft.getItemLink() == null
                            && draft.getContact() == null) {
                        originalDraft = null;
                        new Thread(new ClipLoader(this)).start();
                    }
                }
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }

    }

    protected boolean checkTitleNotEmpty() {
        // Trimming makes a title of only spaces count as empty.
        String title = titleEdit.getText().toString().trim();
        if (StringUtils.isBlank(title)) {
            notice("标题为空");
            return false;
        }
        return true;
    }

    /**
     * Expects both originalDraft and draft to be non-null. A contact added or removed counts as a
     * change; when both exist, a change in name, address or phone does. Example: same title and
     * text and both contacts null gives false.
     */
    protected boolean isDraftModified() {
        return !StringUtils.equals(originalDraft.getTitle(), draft.getTitle())
                || !StringUtils.equals(originalDraft.getPostText(), draft.getPostText())
                || (originalDraft.getContact() == null && draft.getContact() != null)
                || (originalDraft.getContact() != null && draft.getContact() == null)
                || (originalDraft.getContact() != null
                && draft.getContact() != null &&
                (!StringUtils.equals(originalDraft.getContact().getName(), draft.getContact().getName())
                        || !StringUtils.equals(originalDraft.getContact().getAddress(),
                        draft.getContact().getAddress())
                        || !StringUtils.equals(originalDraft.getContact().getPhone(),
                        draft.getContact().getPhone())));
    }

    /**
     * Takes the tag, rebuilds the draft from the views, and refuses to republish an article-detail
     * edit whose title, text and contact all equal the original.
     */
    protected void publishDraft(String tagId) {
        this.tagId = tagId;
        if (!checkTitleNotEmpty())
            return;
        draft = collectDraft();
        if (originalDraft != null && originalDraft.isFromArticleDetailEdit()) {
            if (isDraftModified()) {
                getPublishHelper().startPublish();
            } else {
                notice("未重新编辑过的文章不能重新发布");
                return;
            }
        } else {
            getPublishHelper().startPublish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PublishHelper sees every code from 100 up, including REQUEST_GET_TAG, before the switch
        // below runs.
        if (requestCode >= PUBLISH_TAG) {
            getPublishHelper().onActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode) {
            case 11:
            case 10:
                // A successful result for code 11 ends the picker's editing mode before the picker
                // processes the result.
                if (requestCode == 11 && resultCode == RESULT_OK) {
                    imagePicker.setEditing(false);
                }
                imagePicker.onActivityResult(requestCode, resultCode, data);
                imagePicker.refreshView();
                // Keeps the draft's image list in step with the picker when a draft already
                // exists; otherwise collectDraft picks the images up later.
                if (draft != null) {
                    draft.setImages(imagePicker.getImageInfos());
                }
                break;
            case REQUEST_GET_TAG:
                if (resultCode == RESULT_OK) {
                    this.tagId = HelpTagSelectorActivity.getTagId(data);
                }
            default:
                break;
        }
    }

    /**
     * Reuses the existing draft so fields not shown in the views, such as contact, item link and
     * the article-edit flag, survive; only title, text and images are replaced.
     */
    private TougaoDraft collectDraft() {
        String content = descEdit.getText().toString();
        String title = titleEdit.getText().toString();
        if (draft == null) {
            draft = new TougaoDraft();
        }
        draft.setTitle(title);
        draft.setPostText(content);
        draft.setImages(imagePicker.getImageInfos());
        // The saved flag is only ever set to true here, never cleared.
        if (isSavedDB) {
            draft.setSavedDB(isSavedDB);
        }

        return draft;
    }

    private void applyCachedDraft() {
        if (this.cachedDraft != null) {
            this.titleEdit.setText(this.cachedDraft.title);
            this.descEdit.setText(this.cachedDraft.content);
            // The cached record's clipId replaces the one from the intent, so a later
            // saveDraftToDb writes to that clip.
            this.clipId = this.cachedDraft.clipId;
            if (draft == null) {
                draft = new TougaoDraft();
            }
            try {
                if (StringUtils.isNotBlank(cachedDraft.imageJson)) {
                    // Images are loaded only when the cached JSON is non-blank; a parse error
                    // leaves the picker unchanged and is only printed.
                    imagePicker.setImageInfos(draftApi.parseImageDraftList(this.cachedDraft.imageJson));
                    imagePicker.refreshView();
                    draft.setImages(imagePicker.getImageInfos());
                }
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created lazily on first publish or first forwarded result, using PUBLISH_TAG as its request
     * code base.
     */
    private PublishHelper getPublishHelper() {
        if (publishHelper == null) {
            publishHelper = new PublishHelper(this.getActivity(), PUBLISH_TAG,
                    new TougaoSaveCallback(this));
        }
        return publishHelper;
    }

    private void saveDraftAsync() {
        new Thread(new TougaoRefreshRunnable(this)).start();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            restoreDraft(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (draft != null) {
            outState.putSerializable("DRAFT", draft);
        }
        saveDraftAsync();
    }

    /**
     * Converts the draft into a PostInfo record. Image JSON is written only for a non-empty list,
     * a JSON error leaves it unset, and blank contact fields are left unset while hasContact is
     * still 1 whenever a contact exists.
     */
    protected void saveDraftToDb() {
        if (draft != null) {
            PostInfo local = new PostInfo();
            local.content = draft.getPostText();
            local.title = draft.getTitle();
            try {
                if (draft.getImages() != null && draft.getImages().size() > 0) {
                    local.imageJson = JsonWriter.toJson(draft.getImages());
                }
            } catch (ApiException2 e) {
                e.printStackTrace();
            }
            if (draft.getContact() != null) {
                Contact contact = draft.getContact();
                if (StringUtils.isNotBlank(contact.getName())) {
                    local.contactName = contact.getName();
                }
                if (StringUtils.isNotBlank(contact.getAddress())) {
                    local.contactAddress = contact.getAddress();
                }
                if (StringUtils.isNotBlank(contact.getPhone())) {
                    local.contactPhone = contact.getPhone();
                }
                local.hasContact = 1;
            } else {
                local.hasContact = 0;
            }
            local.clipId = clipId;
            local.userId = ZhiyueApplication.getInstance().getZhiyueModel().getUserId();
            local.timeStamp = String.valueOf(System.currentTimeMillis());
            // Type 3 marks this record as a help draft, which MessageHandler later declines to
            // fill the views from.
            local.postType = String.valueOf(3);
            // When a record was already loaded, the old row for this clipId is deleted first so
            // the clip keeps a single row.
            if (isSavedDB) {
                draftDao.deletePostInfo(local.clipId);
                draftDao.insertPostInfo(local);
            } else {
                draftDao.insertPostInfo(local);
            }
        }
    }

    @Override
    public void finish() {
        if (ZhiyueApplication.getInstance().getZhiyueModel().isUserAnonymous()) {
            super.finish();
            return;
        }
        super.finish();
    }

    /**
     * Verifies the contact phone when one is set, otherwise submits the draft directly
     */
    final void verifyPhoneAndSubmit() {
        // Requires a non-null draft; only a non-blank contact phone triggers verification, and
        // PhoneVerifyCallback takes over from there.
        if (draft.getContact() != null && StringUtils.isNotBlank(draft.getContact().getPhone())) {
            PhoneVerifier verifier = new PhoneVerifier(zhiyueModel);
            verifier.verify("",
                    "",
                    draft.getContact().getPhone(),
                    new PhoneVerifyCallback(this));
        } else {
            submitDraft();
        }
    }

    final void submitDraft() {
        // Returns before any state changes while another upload is running.
        if (VideoDraftUploadService.isUploading) {
            ToastHelper.showToast(this, "你的动作太快了，稍微等一下吧", Gravity.CENTER, 0, 0);
            return;
        }
        draft.setAtUserIds(descEdit.getMentionIds());
        zhiyueModel.setDraftAreaManager(new DraftAreaManagerImpl());
        VideoDraftUploadService.stopService(this);
        Intent intent = new Intent();
        // Extras are keyed, so the later "targetId" put replaces the empty value with tagId.
        intent.putExtra("postStr", "");
        intent.putExtra("targetId", "");
        intent.putExtra("pics", new ArrayList<>());
        intent.putExtra("targetId", tagId);
        intent.putExtra("clipId", clipId);
        intent.putExtra("type", "Help");
        intent.putExtra("lbs", lbs);
        intent.putExtra("locationType", locationType);
        intent.putExtra("address", address);
        VideoDraftUploadService.startUpload(this, draft, intent, true);
        // Closes the tag selector if it is still on top, so the user does not go back to it after
        // submitting.
        Activity top = ActivityStack.getInstance().getTopActivity();
        if (top instanceof HelpTagSelectorActivity) {
            top.finish();
        }
        // Blacklisted users get RESULT_CANCELED even though the upload has already been started.
        if (zhiyueModel.getUser().getCodeBlackList()) {
            setResult(RESULT_CANCELED);
            super.finish();
        } else {
            // In city mode with no location received and no area from either the user profile or
            // the model, an area input dialog is shown instead of finishing; its listeners decide
            // what happens next.
            if (locationType == -1 && zhiyueModel.isCity()) {
                User user = zhiyueModel.getUser();
                if ((user == null || StringUtils.isBlank(user.getBigcityAreaName())) && StringUtils.isBlank(zhiyueModel.getGeoAreaId())) {
                    InputDialog dialog = new InputDialog();
                    final Dialog popup = dialog.createDialog(this, draft.getItemId());
                    popup.show();
                    dialog.setCallback(new TougaoSubmitListener(this));
                    popup.setOnDismissListener(new TougaoDismissListener(this));
                    popup.setOnCancelListener(new TougaoCancelListener(this));
                } else {
                    setResult(RESULT_OK);
                    super.finish();
                }
            } else {
                setResult(RESULT_OK);
                super.finish();
            }
        }
    }

    private void initLocation() {
        locationHelper = new LocationHelper();
        // The listener is attached only when location is available and the app is in city mode;
        // otherwise locationType keeps -1.
        if (locationHelper.isEnable() && ZhiyueApplication.getInstance().getZhiyueModel().isCity()) {
            locationHelper.setListener(new LocationUpdateListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops updates and drops the listener so no callback reaches this activity after it is
        // destroyed.
        if (locationHelper != null) {
            locationHelper.stopLocation();
            locationHelper.setListener((LocationHelper.LocationCallback) null);
            locationHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void setupStatusBar() {
        // The dark status bar font is applied only on devices ImmersionBar reports as supporting
        // it; otherwise the default status bar is kept.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).init();
        }
    }
}
