/*
 * Runs the compose screen for posting to a topic. Static launch helpers pack the caller's choices
 * into Intent extras, and onCreate wires the views, reads those extras plus any draft JSON into
 * fields, and starts an optional city locator. Topics are #…# runs found by extractTopics; setText
 * writes them into the TopicEditText, colours them and records the topic range. submit validates
 * through buildDraft, fills the shared draft field and hands it, with a share-message Intent, to
 * VideoDraftUploadService before finishing or asking for an area. onActivityResult routes results
 * by request code to the image grid, the topic chooser, the media picker and the share flow.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.ApiException2;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.api.model.parse.ApiResponseParser;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.system.ClipboardHelper;
import com.dormevio.zhiyue.android.utils.AMapLocationManager;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.DraftAreaManager;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.UserPreferences;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.analytics.Analytics;
import com.dormevio.zhiyue.android.utils.bitmap.ImageViewRecycler;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.utils.share.Article2;
import com.dormevio.zhiyue.android.utils.share.ArticleCache;
import com.dormevio.zhiyue.android.view.action.EditTextLoader;
import com.dormevio.zhiyue.android.view.action.ShareDispatcher;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.ImagePickerGrid;
import com.dormevio.zhiyue.android.view.activity.admin.DraftNavigator;
import com.dormevio.zhiyue.android.view.activity.admin.MediaPicker;
import com.dormevio.zhiyue.android.view.widget.ChangeLineView;
import com.dormevio.zhiyue.android.view.widget.ChoiceLocationView;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;
import com.dormevio.zhiyue.android.view.widget.InputDialog;
import com.dormevio.zhiyue.android.view.widget.LinkCardView;
import com.dormevio.zhiyue.android.view.widget.TopicEditText;
import com.gyf.barlibrary.ImmersionBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SubjectPostActivity extends FrameActivity {
    /**
     * Colour of the ForegroundColorSpan that setText lays over each topic it finds in the editor.
     */
    static final int topicColor = Color.parseColor("#3ca1fe");
    /**
     * Set in readIntent, either parsed from draft JSON or newly created, so it is non-null after
     * onCreate; fillDraft writes the editor state into this same object.
     */
    TougaoDraft draft;
    ArrayList<String> topicList;
    private ZhiyueModel zhiyueModel;
    UserPreferences userSettings;
    String subject;
    String subjectId;
    /**
     * Decides how setText places a new subject: replaced at the front when true, appended when
     * false; also picks the fallback entry code in fillDraft and onSaveInstanceState.
     */
    boolean subjectModifiable;
    String entryType;
    /**
     * Set to "" only in the blank-subject branch of initPostData; fillDraft and validateInput act
     * on it only when it is non-blank.
     */
    String prefixText;
    /**
     * Computed by fillDraft as the text after the prefix or subject, then sent as the "postStr"
     * extra in submit.
     */
    String postText;
    boolean requirePicture;
    TextView headerTitle;
    TopicEditText contentEditText;
    TextView chooseTopicButton;
    TextView hotTopicView;
    GridViewForEmbed imageGrid;
    ImagePickerGrid imageGridHelper;
    ChoiceLocationView locationView;
    TextView apsHint;
    int paddingTop;
    ChangeLineView changeLineView;
    View topicLayout;
    Map<String, TextView> topicViews;
    private ViewGroup albumLayout;
    private ViewGroup linkLayout;
    int density;
    private ViewGroup linkBarLayout;
    Button submitButton;
    Handler handler;
    ApiResponseParser tougaoApi;
    LinkCardView linkPreview;
    ZhiyueApplication zhiyueApplication;
    ArticleCache shareSNSManager;
    int shareType;
    String targetId = "";
    TougaoActionMessage.Data shareActionData;
    AMapLocationManager cityLocator;
    LocationHelper cleanableHelper;
    String previousSubject;
    ArrayList<CharSequence> pictures;
    /**
     * Together with topicEnd, the range last passed to TopicEditText.setTopicPos by setTopicRange.
     */
    int topicStart;
    int topicEnd;

    // 选择相册等
    private MediaPicker mediaPicker;
    /**
     * From INTENT_SUBJECT_NEED_LIST; when a subject is given, true loads hot topics instead of
     * forcing the keyboard open.
     */
    private boolean showTopicList;

    /**
     * Copied onto the draft at submit when non-empty; null when the launcher passed a blank
     * showType.
     */
    private String showType;

    /**
     * Sends no pictures, no topic list and a blank defSubject, so INTENT_ENTRY_TYPE is never set
     * and entryType reads back as null.
     */
    public static void launch(Activity context, String subject, String subjectId, String entryType,
            boolean modifiable, int requestCode, boolean picture) {
        launchWithOptions(context, subject, subjectId, entryType, modifiable, requestCode, picture, null, false, "");
    }

    /**
     * Leaves subject and subjectId null; the given subject goes into the entryType slot, so it is
     * stored under INTENT_CLIP_ID and read back as targetId, while the given subjectId goes in as
     * defSubject and is read back as entryType.
     */
    public static void launchWithSubject(Activity context, String subject, String subjectId, int requestCode) {
        launchWithOptions(context, null, null, subject, true, requestCode, false, null, false, subjectId);
    }

    /**
     * Passes a blank showType, so INTENT_SHOW_TYPE is left out.
     */
    public static void launchWithOptions(Activity context, String subject, String subjectId, String entryType,
            boolean modifiable, int requestCode, boolean picture, ArrayList<CharSequence> pics, boolean showList,
                                         String defSubject) {
        launchFull(context, subject, subjectId, entryType, modifiable, requestCode, picture, pics, showList, defSubject, "");
    }

    /**
     * Note the key mapping that readIntent mirrors: entryType is stored under INTENT_CLIP_ID and
     * becomes targetId, while defSubject is stored under INTENT_ENTRY_TYPE and becomes entryType.
     * The caller gets the outcome in its own onActivityResult under requestCode.
     */
    public static void launchFull(Activity context, String subject, String subjectId, String entryType,
                                         boolean modifiable, int requestCode, boolean picture, ArrayList<CharSequence> pics, boolean showList,
                                         String defSubject, String showType) {
        Intent intent = new Intent(context, SubjectPostActivity.class);
        intent.putExtra("INTENT_SUBJECT", subject);
        intent.putExtra("INTENT_SUBJECT_ID", subjectId);
        intent.putExtra("INTENT_CLIP_ID", entryType);
        intent.putExtra("INTENT_SUBJECT_MODIFIABLE", modifiable);
        intent.putExtra("INTENT_SUBJECT_PIC", picture);
        // With no list, readIntent gets null pictures and adds no initial images to the grid.
        if (pics != null) {
            intent.putCharSequenceArrayListExtra("INTENT_SUBJECT_PICS", pics);
        }
        intent.putExtra("INTENT_SUBJECT_NEED_LIST", showList);

        // Blank defSubject and showType are left out, so readIntent sees null for them rather than
        // an empty string.
        if (StringUtils.isNotBlank(defSubject)) {
            intent.putExtra("INTENT_ENTRY_TYPE", defSubject);
        }

        if (StringUtils.isNotBlank(showType)) {
            intent.putExtra("INTENT_SHOW_TYPE", showType);
        }

        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Order matters: initView must run first because initPostData reads contentEditText,
     * headerTitle and imageGrid through the fields it sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_subject);
        super.setupFrame(false);
        initView();
        initPostData(savedInstanceState);
        initCityLocator();
        showBusyToast();
    }

    /**
     * Warns when the upload service's static flag shows an upload in progress; submit checks the
     * same flag and refuses to post.
     */
    private void showBusyToast() {
        if (VideoDraftUploadService.isUploading) {
            ToastHelper.showToast(this, "你的动作太快了，稍微等一下吧",
                    Gravity.CENTER, 0, 0);
        }
    }

    /**
     * The locator is always created so onDestroy can stop it, but a listener is attached only when
     * it is enabled and the model is in city mode.
     */
    private void initCityLocator() {
        cityLocator = new AMapLocationManager();
        if (cityLocator.isEnable() && ZhiyueApplication.getInstance().getZhiyueModel().isCity()) {
            cityLocator.setListener(new SubjectPostLocationListener(this));
        }
    }

    /**
     * Checked on each focus gain: a clipboard text containing a URL is offered once, since it is
     * stored as the last link copied and the same text is skipped next time.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            String copyContent = new ClipboardHelper(getActivity()).getText();
            if (StringUtils.containsUrl(copyContent)
                    && !StringUtils.equals(copyContent, userSettings.getLinkUrlCopy())) {
                showUrlInputDialog(copyContent);
                userSettings.setLinkUrlCopy(copyContent);
            }
        }
    }

    private void initPostData(Bundle savedInstanceState) {
        // Truncated to an int, so a density of 2.75 is stored as 2.
        density = (int) getResources().getDisplayMetrics().density;
        tougaoApi = new ApiResponseParser(new JsonHelper());

        zhiyueApplication = ZhiyueApplication.instance;
        zhiyueModel = zhiyueApplication.getZhiyueModel();
        userSettings = zhiyueApplication.getUserSettings();
        shareSNSManager = zhiyueApplication.getZhiyueModel().getShareSNSManager();
        handler = new Handler();
        paddingTop = contentEditText.getPaddingTop();
        topicList = new ArrayList<>();

        headerTitle.setText(getString(R.string.title_text_post_activity_topic));
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        readIntent(intent);
        // Share choice is kept per user id and written back in submit.
        shareType = userSettings.getTopicUserPostShareType(zhiyueModel.getUserId());
        // No subject: start with an empty editor, fetch hot topics and hide the chooser while
        // keeping its space; the hint sits 50 px left and 20 dp down, e.g. 60 px at density 3,
        // with an empty topic range 0..0.
        if (StringUtils.isBlank(subject)) {
            loadTopicList();
            chooseTopicButton.setVisibility(View.INVISIBLE);
            prefixText = "";
            contentEditText.setText(prefixText);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 50;
            params.topMargin = (int) (20 * getResources().getDisplayMetrics().density);
            apsHint.setLayoutParams(params);
            setTopicRange(0, prefixText.length());
        } else {
            // Subject given: the chooser is removed and setText inserts and colours the subject.
            if (showTopicList) {
                loadTopicList();
            } else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            chooseTopicButton.setVisibility(View.GONE);
            setText(subject);
        }
        // Listeners are attached after the initial text is placed, so the text set above never
        // reaches PostTextWatcher.
        contentEditText.setOnKeyListener(new PostKeyDeleteListener(this));
        contentEditText.setOnTouchListener(new PostTouchListener(this));
        contentEditText.addTextChangedListener(new PostTextWatcher(this));
    }

    @Override
    protected void onDestroy() {
        // Torn down before super.onDestroy so the locator's listener cannot call back into a
        // finished activity.
        if (cleanableHelper != null) {
            cleanableHelper.destory();
        }
        if (cityLocator != null) {
            cityLocator.stopUpdates();
            cityLocator.setListener(null);
            cityLocator = null;
        }
        super.onDestroy();
    }

    /**
     * True only for a draft that holds an item id but no text and no images, meaning the content
     * must be fetched for that id.
     */
    private boolean isDraftEmpty() {
        return draft != null && StringUtils.isNotBlank(draft.getItemId())
                && StringUtils.isBlank(draft.getPostText())
                && (draft.getImages() == null || draft.getImages().size() == 0);
    }

    private void readIntent(Intent intent) {
        subject = intent.getStringExtra("INTENT_SUBJECT");
        subjectId = intent.getStringExtra("INTENT_SUBJECT_ID");
        targetId = intent.getStringExtra("INTENT_CLIP_ID");
        subjectModifiable = intent.getBooleanExtra("INTENT_SUBJECT_MODIFIABLE", true);
        entryType = intent.getStringExtra("INTENT_ENTRY_TYPE");
        requirePicture = intent.getBooleanExtra("INTENT_SUBJECT_PIC", false);
        pictures = intent.getCharSequenceArrayListExtra("INTENT_SUBJECT_PICS");
        showTopicList = intent.getBooleanExtra("INTENT_SUBJECT_NEED_LIST", false);
        showType = intent.getStringExtra("INTENT_SHOW_TYPE");

        // Defaults to image mode; switches to video only when targetId names a known clip flagged
        // as a video clip.
        ImageDraftImpl.TYPE type = ImageDraftImpl.TYPE.IMAGE;
        ClipMetaList clips = zhiyueModel.getAppClips();
        if (clips != null) {
            ClipMeta clip = clips.getClip(targetId);
            if (clip != null) {
                type = clip.getIsVideoClip() == 1 ? ImageDraftImpl.TYPE.VIDEO : ImageDraftImpl.TYPE.IMAGE;
            }
        }

        // The 10 and 11 passed here match the request codes that onActivityResult hands back to
        // this helper.
        imageGridHelper = new ImagePickerGrid(getActivity(),
                imageGrid, 9, DisplayUtils.dp2px(getActivity(), 60.0F),
                DisplayUtils.dp2px(getActivity(), 60.0F), false, 10, 11, type);
        // load from draft box
        String draftStr = DraftNavigator.getDraftJson(intent);
        // A draft whose JSON fails to parse is dropped silently; draft stays null and a fresh one
        // is created below.
        if (draftStr != null) {
            try {
                draft = tougaoApi.parseTougaoDraft(draftStr);
                if (draft != null) {
                    if (isDraftEmpty()) { // only the item id is saved, load the content
                        // Disables submit while EditTextLoader fetches the saved content;
                        // SubjectPostLoadListener receives the result.
                        setLoading(true);
                        new EditTextLoader(zhiyueApplication.getZhiyueModel()).loadEditText(draft.getItemId(),
                                new SubjectPostLoadListener(this));
                    } else {
                        imageGridHelper.setImageInfos(draft.getImages());
                        imageGridHelper.onRecycle();
                        draft.getTitle();
                        String content = draft.getPostText();
                        if (StringUtils.isNotBlank(content)) {
                            // setText runs here before the text listeners are attached, so
                            // restored content raises no watcher events.
                            setText(content);
                        }
                    }
                }
                else
                    draft = new TougaoDraft();
            } catch (ApiException e) {
                // ignore exception
            }
        }
        // new draft
        if (draft == null) draft = new TougaoDraft();
        // pictures passed in by the caller
        if (pictures != null && pictures.size() > 0) {
            // Null entries are skipped; each path becomes an unsaved-size image with its EXIF
            // rotation, set on the grid after any draft images.
            List<ImageDraftImpl> images = new ArrayList<>();
            for (int i = 0; i < pictures.size(); i++) {
                CharSequence image = pictures.get(i);
                if (image != null) {
                    ImageDraftImpl info = new ImageDraftImpl(image.toString(),
                            readExifRotation(image.toString()), true, 0, 0);
                    images.add(info);
                }
            }
            imageGridHelper.setImageInfos(images);
            imageGridHelper.onRecycle();
        }
    }

    /**
     * Maps the EXIF orientation tag to degrees: 90, 180 or 270, and 0 for normal, flipped or
     * missing tags. A blank path or an IOException, which is tracked in analytics, also gives 0.
     */
    private int readExifRotation(String imgPath) {
        int rotation = 0;
        try {
            if (!StringUtils.isBlank(imgPath)) {
                ExifInterface exif = new ExifInterface(imgPath);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation = 270;
                        break;
                    default:
                        break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Analytics.trackReadCommonIoException("rotate " + imgPath);
        }
        return rotation;
    }

    /**
     * Hides and disables the header submit button and the insert-contact control while a load
     * runs, and shows the header progress; false reverses all three.
     */
    final void setLoading(boolean loading) {
        findViewById(R.id.btn_header_right_0).setEnabled(!loading);
        if (loading) {
            findViewById(R.id.btn_header_right_0).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.btn_header_right_0).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.text_insert_contact).setEnabled(!loading);
        if (loading) {
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The parameter shadows the field. The field subject becomes the first #…# topic in the text,
     * with the old one kept in previousSubject; text with no topic leaves the field unchanged.
     * When modifiable and a previous subject appears anywhere, as many leading characters as it
     * has are deleted and the new subject inserted at 0: "#A# hi" with new "#Bee#" becomes "#Bee#
     * hi".
     */
    final void setText(String subject) {
        if (!StringUtils.isBlank(subject)) {
            topicList.clear();
            topicList.addAll(extractTopics(subject));
            if (StringUtils.isNotBlank(this.subject)) {
                previousSubject = this.subject;
            }
            if (topicList != null && topicList.size() > 0) {
                this.subject = topicList.get(0);
            }
            Editable editable = contentEditText.getText();
            if (subjectModifiable) {
                if (TextUtils.isEmpty(editable)) {
                    // An empty editor takes the whole given text, not just the extracted topic.
                    editable.append(subject);
                } else {
                    String html = editable.toString();
                    if (StringUtils.isNotBlank(previousSubject)) {
                        int pos = html.indexOf(previousSubject);
                        if (pos != -1) {
                            editable.delete(0, previousSubject.length());
                            editable.insert(0, this.subject);
                        } else {
                            editable.append(this.subject);
                        }
                    } else {
                        editable.insert(0, this.subject);
                    }
                }
            } else {
                editable.append(this.subject);
            }
            Editable editable1 = contentEditText.getText();
            String html1 = editable1.toString();
            int pos = 0;
            int topicsCount = topicList.size();
            for (int i = 0; i < topicsCount; i++) {
                String topic = topicList.get(i);
                // 计算宽度
                int width = (int) contentEditText.getPaint().measureText(topic);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Hint goes after the topic's measured width: a 120 px topic gives 50 + 120 + 15 =
                // 185; with several topics the last one wins.
                params.leftMargin = 50 + width + 15;
                params.topMargin = (int) (20 * getResources().getDisplayMetrics().density);
                apsHint.setLayoutParams(params);

                // Searches from the end of the previous match; a miss leaves pos at -1, which
                // indexOf treats as 0, so the next topic is searched from the start.
                pos = html1.indexOf(topic, pos);
                if (pos != -1) {
                    // Each found topic overwrites the range and cursor, so both end up on the last
                    // topic found.
                    setTopicRange(pos, pos + topic.length());
                    contentEditText.setSelection(pos + topic.length());
                    // 更改某几个字体颜色
                    ForegroundColorSpan fSpan = new ForegroundColorSpan(topicColor);
                    editable1.setSpan(fSpan, pos, pos + topic.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    pos = pos + topic.length();
                }
            }
        }
    }

    /**
     * Keeps the fields and the editor's own topic range in step; callers must use this rather than
     * setting the fields alone.
     */
    private void setTopicRange(int start, int end) {
        topicStart = start;
        topicEnd = end;
        contentEditText.setTopicPos(topicStart, topicEnd);
    }

    /**
     * Looks up every view field and attaches the header and bar click listeners; all later setup
     * reads these fields.
     */
    private void initView() {
        submitButton = (Button) findViewById(R.id.btn_header_right_0);
        headerTitle = (TextView) findViewById(R.id.header_title);
        contentEditText = (TopicEditText) findViewById(R.id.post_content);

        // 选择话题
        chooseTopicButton = (TextView) findViewById(R.id.btn_choose_post_topic);

        imageGrid = (GridViewForEmbed) findViewById(R.id.grid_post_img);
        locationView = (ChoiceLocationView) findViewById(R.id.clView_aps);
        apsHint = (TextView) findViewById(R.id.tv_aps_hint);
        albumLayout = (ViewGroup) findViewById(R.id.rl_lpeb_album);
        linkLayout = (ViewGroup) findViewById(R.id.rl_lpeb_link);
        linkBarLayout = (ViewGroup) findViewById(R.id.rl_aps_link_bar);
        linkPreview = new LinkCardView(getActivity(), linkBarLayout);
        albumLayout.setOnClickListener(new ClearImagesClickListener(this));
        linkLayout.setOnClickListener(new SettingsApplyClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
        changeLineView = (ChangeLineView) findViewById(R.id.clv_aps);
        topicLayout = findViewById(R.id.ll_aps_topic);
    }

    /**
     * The dialog is prefilled with the link; LinkInputListener receives what the user confirms.
     */
    final void showUrlInputDialog(String linkUrl) {
        ClickDialog.showInput(getActivity(), "输入网页链接", linkUrl, new LinkInputListener(this), null);
    }

    /**
     * The bar shows a placeholder and no picture until SubjectLinkResponseHandler gets the
     * resolved link.
     */
    final void resolveLink(String url) {
        // 显示链接解析UI
        linkBarLayout.setVisibility(View.VISIBLE);
        linkPreview.showInfo("链接解析中...", null);
        linkPreview.setPic(null);
        zhiyueModel.resolveUrl(this, url, new SubjectLinkResponseHandler(this));
    }

    /**
     * Network is checked before validating and again after the block check. Validation failures
     * have already shown a toast and return null, doing nothing else.
     */
    final void submit() {
        ZhiyueModel model = zhiyueApplication.getZhiyueModel();
        if (!zhiyueApplication.getSystemManager().isNetworkAvailable()) {
            notice(getString(R.string.error_network_disable));
            return;
        }
        TougaoDraft draft = buildDraft();
        if (draft != null) {
            if (!TextUtils.isEmpty(showType)) {
                draft.setShowType(showType);
            }

            if (ShareDispatcher.isBlocked(model.getUser(), this))
                return;
            if (!zhiyueApplication.getSystemManager().isNetworkAvailable()) {
                notice(getString(R.string.error_network_disable));
                return;
            }
            // Saved before the busy check, so the share choice persists even if the post is
            // refused.
            userSettings.setTopicUserPostShareType(model.getUserId(), shareType);
            if (VideoDraftUploadService.isUploading) {
                ToastHelper.showToast(this, "你的动作太快了，稍微等一下吧", Gravity.CENTER, 0, 0);
                return;
            }
            draft.setAtUserIds(contentEditText.getMentionIds());
            model.setDraftAreaManager(new DraftAreaManager());
            // The button is left unclickable from here on; the screen is expected to finish or
            // show the area dialog.
            submitButton.setClickable(false);
            VideoDraftUploadService.stopService(this);
            // 准备发帖分享的消息
            Intent msgIntent = new Intent();
            msgIntent.putExtra("postStr", postText);
            msgIntent.putExtra("targetId", targetId);
            // Sends the caller's original pictures list, not the images now in the grid.
            msgIntent.putExtra("pics", pictures);
            msgIntent.putExtra("type", "Subject");
            if (locationView != null) {
                msgIntent.putExtra("lbs", locationView.getLbs());
                msgIntent.putExtra("locationType", locationView.getLocationType());
                msgIntent.putExtra("address", locationView.getLocationAddress());
            }

            VideoDraftUploadService.start(this, draft, msgIntent, true);

            // Blacklisted users finish with RESULT_CANCELED after the upload has already been
            // started.
            if (!model.getUser().getCodeBlackList()) {
                User user = model.getUser();
                // Finishes with RESULT_OK unless the app is in city mode and neither the user's
                // big-city area nor the model's geo area is known; then an area dialog built with
                // subjectId decides, and its confirm, cancel and dismiss listeners each get a
                // callback.
                if (!ZhiyueApplication.getInstance().getZhiyueModel().isCity()
                        || (user != null
                                && !StringUtils.isBlank(user.getBigcityAreaName()))
                        || !StringUtils.isBlank(model.getGeoAreaId())) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    InputDialog inputDialog = new InputDialog();
                    inputDialog.setCallback(new PostFinishOnConfirm(this));
                    Dialog dialog = inputDialog.createDialog(this, subjectId);
                    dialog.show();

                    dialog.setOnCancelListener(new PostFinishOnCancel(this));
                    dialog.setOnDismissListener(new PostFinishOnDismiss(this));
                }
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    /**
     * Recycles grid bitmaps and hides the keyboard; the paths that call super.finish directly in
     * onActivityResult and onResume skip both steps.
     */
    @Override
    public void finish() {
        ImageViewRecycler.recycle(findViewById(R.id.grid_post_img));
        ViewUtils.hideSoftInput(this);
        super.finish();
    }

    /**
     * Returns null when validation fails; the toast has already been shown.
     */
    protected TougaoDraft buildDraft() {
        if (validateInput()) {
            return fillDraft();
        } else {
            return null;
        }
    }

    /**
     * The last matching rule sets postText: "#Run# went 5k" with subject "#Run#" gives " went 5k".
     * A non-blank subject missing from the text leaves postText at its previous value. The draft
     * stores the whole text, cut only after any prefix.
     */
    private TougaoDraft fillDraft() {
        String content = contentEditText.getText().toString();
        if (StringUtils.isNotBlank(prefixText) && content.indexOf(prefixText) != -1) {
            content = content.substring(content.indexOf(prefixText) + prefixText.length());
            postText = content;
        }
        if (TextUtils.isEmpty(prefixText) && TextUtils.isEmpty(subject)) {
            postText = content;
        }
        if (StringUtils.isNotBlank(subject) && content.indexOf(subject) != -1) {
            postText = content.substring(content.indexOf(subject) + subject.length());
        }
        if (draft != null) {
            draft.setImages(imageGridHelper.getImageInfos());
            draft.setPostText(content);
            draft.setIssueId(subjectId);
            // Without an entry type, the entry code depends only on subjectModifiable.
            if (StringUtils.isNotBlank(entryType)) {
                draft.setEntry(entryType);
            } else {
                if (subjectModifiable)
                    draft.setEntry("20001");
                else
                    draft.setEntry("20003");
            }
        }
        return draft;
    }

    /**
     * Checks run in order and the first failure shows its toast. Text equal to the subject fails
     * even with images, so "#Run#" alone is rejected; trimmed text over 10000 characters is
     * rejected too.
     */
    final boolean validateInput() {
        if (requirePicture && (imageGridHelper == null
                || imageGridHelper.getImageInfos() == null
                || imageGridHelper.getImageInfos().size() == 0)) {
            showNonNullToast("请选择图片");
        } else {
            String content = contentEditText.getText().toString().trim();
            if (content.length() > 10000) {
                showNonNullToast("内容长度不能大于10000字");
            } else if (StringUtils.isBlank(content) && imageGridHelper.isEmpty()) {
                showNonNullToast("内容不能为空");
            } else if (StringUtils.isNotBlank(prefixText) && StringUtils.equals(content, prefixText)) {
                showNonNullToast("内容不能为空");
            } else if (StringUtils.isNotBlank(subject) && StringUtils.equals(content, subject)) {
                showNonNullToast("内容不能为空");
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The location view sees every result first; keyboard state is then reset on the body for
        // each request code.
        if (locationView != null) {
            locationView.onActivityResult(requestCode, resultCode, data);
        }
        ViewUtils.hideOrToggleSoftInput(findViewById(R.id.body), getApplicationContext(), true);
        if (requestCode == 11 || requestCode == 10) { // 添加图片
            // A successful result for code 11 clears local images before the helper adds the new
            // ones.
            if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
                imageGridHelper.removeLocalImages(false);
            }
            imageGridHelper.onActivityResult(requestCode, resultCode, data);
            imageGridHelper.onRecycle();
        } else if (requestCode == 1) { // 选择话题
            // A chosen topic replaces the current subject through setText and updates subjectId
            // and requirePicture from the result's extras.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String title = data.getStringExtra("RESULT_SEARCH_SUBJECT");
                subjectId = data.getStringExtra("RESULT_SEARCH_SUBJECT_ID");
                requirePicture = data.getIntExtra("RESULT_SEARCH_SUBJECT_PIC", 0) != 0;
                chooseTopicButton.setVisibility(View.GONE);
                setText(title);
                // Clicks the matching topic chip when one exists, otherwise resets the hot-topic
                // view's background.
                if (topicViews != null) {
                    TextView topicView = topicViews.get(subjectId);
                    if (topicView != null) {
                        topicView.performClick();
                    } else {
                        if (hotTopicView != null) {
                            hotTopicView.setBackgroundResource(R.drawable.shape_hot_topic);
                        }
                    }
                }

            }
        } else if (requestCode >= 100) {  // 选择相册等
            // Media picker codes start at 100, the base given in getMediaPicker.
            getMediaPicker().onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 10104) {
            setResult(RESULT_OK);
            super.finish();
        } else if (requestCode == 4) {
            // Share result: a success toast on OK, but the screen finishes with RESULT_OK either
            // way.
            if (resultCode == RESULT_OK) {
                showNonNullToast("分享成功");
            }
            setResult(RESULT_OK);
            super.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When returning from a share, an article cached for that id with state "1" is cleared and
        // the screen closes with RESULT_OK.
        if (shareActionData != null && shareSNSManager != null
                && StringUtils.isNotBlank(shareActionData.getArticleId())) {
            Article2 art = shareSNSManager.findLastByArticleId(shareActionData.getArticleId());
            if (art != null && StringUtils.equals(art.getState(), "1")) {
                shareSNSManager.clear(shareActionData.getArticleId());
                setResult(RESULT_OK);
                super.finish();
            }
        }
    }

    /**
     * Stores trimmed content, image JSON, address, subject, id, a draft JSON and flags under
     * BOUNDLE_ keys; blank values are left out. An ApiException2 from JSON writing skips the
     * remaining puts, but super still runs.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            TougaoDraft draft = new TougaoDraft();
            String content = contentEditText.getText().toString().trim();
            String address = locationView.getText();
            String images = JsonWriter.toJson(imageGridHelper.getImageInfos());

            if (StringUtils.isNotBlank(content)) {
                outState.putString("BOUNDLE_SUBJECT_CONTENT", content);
                draft.setPostText(content);
            }
            if (StringUtils.isNotBlank(entryType)) {
                draft.setEntry(entryType);
            } else {
                if (subjectModifiable)
                    draft.setEntry("20001");
                else
                    draft.setEntry("20003");
            }
            if (StringUtils.isNotBlank(images)) {
                outState.putString("BOUNDLE_SUBJECT_IMGS", images);
            }
            if (StringUtils.isNotBlank(address)) {
                outState.putString("BOUNDLE_SUBJECT_ADDRESS", address);
            }
            if (StringUtils.isNotBlank(subject)) {
                outState.putString("BOUNDLE_SUBJECT", subject);
            }
            if (StringUtils.isNotBlank(subjectId)) {
                outState.putString("BOUNDLE_SUBJECT_ID", subjectId);
            }

            outState.putString("BOUNDLE_SUBJECT_DRAFT", JsonWriter.toJson(draft));
            outState.putBoolean("BOUNDLE_SUBJECT_MODIFIABLE", subjectModifiable);
            outState.putInt("BOUNDLE_SUBJECT_SHARE_TYPE", shareType);
        } catch (ApiException2 e) {
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * group() keeps the # marks; matches are non-overlapping and need at least one non-#
     * character, so "#a##b#" gives "#a#" and "#b#", while "#a#b#" gives only "#a#".
     */
    public static ArrayList<String> extractTopics(String source) {
        Pattern pattern = Pattern.compile("#([^#]+?)#");
        Matcher matcher = pattern.matcher(source);
        ArrayList<String> topicEntities = new ArrayList<>();
        while (matcher.find()) {
            String selected = matcher.group();
            topicEntities.add(selected);
        }
        return topicEntities;
    }

    private void loadTopicList() {
        // HotTopicsQueryTask fetches topics; HotTopicsLoadCallback receives the result.
        new HotTopicsQueryTask(this).setCallback(new HotTopicsLoadCallback(this)).execute();
    }

    /** The soft keyboard over the text, the editor's only input panel. */
    final boolean isInputPanelShowing() {
        // Uses editor focus as the test, so it is false before initView.
        return contentEditText != null && contentEditText.hasFocus();
    }

    /**
     * Builds a new wrapper on each call; it holds no state beyond the activity.
     */
    final InputPanel getInputPanel() {
        return new InputPanel(this);
    }

    static class InputPanel {
        final Activity activity;

        InputPanel(Activity activity) {
            this.activity = activity;
        }

        void hide() {
            ViewUtils.hideSoftInput(activity);
        }
    }

    /**
     * Created once and reused; base code 100 matches the routing in onActivityResult.
     */
    final MediaPicker getMediaPicker() {
        if (mediaPicker == null) {
            mediaPicker = new MediaPicker(getActivity(), 100, new SubjectAdminCallback(this));
        }
        return mediaPicker;
    }

    @Override
    public void setupImmersionBar() {
        // On devices without dark status-bar font support, mImmersionBar is left untouched.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar
                    .statusBarColor(R.color.bg_white)
                    .statusBarDarkFont(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED)
                    .init();
        }
    }
}
