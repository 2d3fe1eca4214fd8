/*
 * Shows a question article with its answer list and lets the user answer, reply to an answer,
 * follow the author, share the question and act on red-packet offers. onCreateImpl reads the
 * article from articleData and builds the header, footer input and author views in initViews. It
 * then creates the answer-list controller over articleView and starts the first answer load.
 * setArticleData, once called, fills in the question body, title, helpers and buttons, and
 * restores an unfinished answer from saved state. The reply target lives in replyCommentId and
 * commentInputView, and onSaveInstanceState, onRestoreInstanceState and finish each save non-blank
 * input as a draft under that target.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.db.Comment;
import com.dormevio.zhiyue.android.event.HelpUserUpdatedEvent;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.Tracer;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapReleaser;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.utils.imageloader.ImageLoaderHelper;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.utils.share.ShareChannel;
import com.dormevio.zhiyue.android.utils.share.ShareChannelProvider;
import com.dormevio.zhiyue.android.utils.share.ShareManager;
import com.dormevio.zhiyue.android.utils.share.ArticleCache;
import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker;
import com.dormevio.zhiyue.android.view.activity.article.comment.ArticleCommentController;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentAdapter;
import com.dormevio.zhiyue.android.view.activity.article.commentinput.ArticleCommentSender;
import com.dormevio.zhiyue.android.view.activity.article.commentinput.CommentInputViewController;
import com.dormevio.zhiyue.android.view.activity.article.commentinput.CommentViewHolder;
import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentItemView;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeView;
import com.dormevio.zhiyue.android.view.activity.community.ArticleShareParams;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleJumper;
import com.dormevio.zhiyue.android.view.activity.intent.InternalBrowserIntents;
import com.dormevio.zhiyue.android.view.activity.preview.MenuDialog;
import com.dormevio.zhiyue.android.view.activity.preview.MenuItem;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.dormevio.zhiyue.android.view.widget.DragView;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import cn.veltelio.marketing.share.dialog.ShareDialog;

import io.rong.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// 问答详情页面
public class ArticleQuestionAnswersActivity extends ArticleActivityView implements EmoticonGridFragment.EmoticonListener, EmotionInputFragment.EmotionListener, CommentAdapter.CommentAdapterListener{
    /**
     * Keys for the answer-input state written in onSaveInstanceState and read back in onCreateImpl
     * and setArticleData.
     */
    private static final String BUNDLE_COMMENT_STATE = "bundle_comment_state";
    private static final String BUNDLE_COMMENT_IMAGES = "bundle_comment_images";
    private static final String BUNDLE_COMMENT_ID = "bundle_comment_id";
    private static final String BUNDLE_COMMENT_RESERVED_TEXT = "bundle_comment_reseved_text";
    private static final String BUNDLE_COMMENTED = "bundle_commented";
    Article article;
    private String floor;
    UserInfo creatorInfo;
    AuthorInfoView authorInfoView;
    AuthorInfoView authorInfoViewCopy;
    UserStat userStat;
    View footerButtons;
    ArticleStat articleStat;
    /**
     * When true, finish reports result code 2, which takes precedence over the commented and
     * agreed results.
     */
    private boolean deleted = false;
    /**
     * Set by a deleted comment or restored from saved state; when true, finish returns result code
     * 5 with the article id.
     */
    boolean commented = false;

    View articleView;
    DragView shareScoreView;
    DragView shareRedPacketView;
    ArticleHeaderView articleHeaderView;
    ArticleHost loadFailedView;

    /**
     * Answer and reply input, wrapping voiceRecordPanel; it is created with request codes 11, 21
     * and 22, which onActivityResult routes back to it.
     */
    public ArticleCommentSender commentInputView;
    CommentViewHolder voiceRecordPanel;

    ImageLoaderHelper imageLoaderHelper;
    ReplyListener replyListener;
    CommentDoneListener commentDoneListener;

    /**
     * 保存草稿标识
     */
    boolean needsSaveDraft = false;
    boolean pendingFlag = false;
    ArticleCommentController commentListController;

    /**
     * 评论删除后的回调
     *
     */
    class CommentDoneListener implements CommentItemView.ArticleCommentCallback {
        /**
         * Records the change so that finish returns code 5, then lowers the stored comment count
         * by one, clamped at zero. For example, a count of 0 gives -1, which is stored as 0.
         */
        @Override
        public void onCommentDeleted() {
            commented = true;

            if (articleStat != null) {
                // 更新评论的数量
                int commentCount = articleStat.getCommentCount() - 1;
                // The new count is read from articleStat but written through articleData's
                // article.
                articleData.getArticle().getStat().setCommentCount(commentCount < 0 ? 0 : commentCount);

                // Hides the all-answers header once the controller reports no comments left.
                if (!commentListController.hasComments()) {
                    findViewById(R.id.lay_all_comment_tag).setVisibility(View.GONE);
                }
            }
        }

    }


    /**
     * 回复的监听器
     *
     */
    class ReplyListener implements CommentItemView.ArticleCommentListener {

        /**
         * Switches the input into reply mode for one answer: the footer buttons are hidden and the
         * reply id is stored both on the panel and in replyCommentId, which later draft saves use.
         */
        @Override
        public void onReply(String commentId, String comment) {
            voiceRecordPanel.prepareInput();
            // The hint quotes at most 10 characters of the answer. For example, a 14-character
            // answer shows its first 10 characters followed by "..", while a 6-character answer is
            // shown whole.
            String targetHint = "回复 " + ((comment.length() > 10) ? (comment.substring(0, 10) + "..") : comment) + "：";
            setFooterVisible(true);
            voiceRecordPanel.setReplyId(commentId);
            replyCommentId = commentId;
            CommentInputViewController.CommentTarget target = new CommentInputViewController.CommentTarget(targetHint, article.getId(),
                    commentId, article.getItemId());
            // The target is stored before beginReply, so onSaveInstanceState can read its comment
            // id and reserved text later.
            commentInputView.setTarget(target);
            commentInputView.beginReply(target);
        }

    }

    private ShareDialog shareDialog;
    View allShareView;
    LinearLayout helpUsersLayout;
    ViewGroup helpUsersContainer;
    ViewGroup footerView;// 点击回答或评论出现的评论框

    CharSequence shareExtText;
    String shareExtUrl;
    // 标题
    TextView titleView;
    Button headerRightButton;

    boolean isAdminView;
    User currentUser;
    boolean showFollowButton;
    int userCnt;

    int follow;
    /**
     * Picks the answer sort: loadComments passes 0 to the loader when true and 1 otherwise.
     * initViews sets it to true when the intent carries a floor number.
     */
    boolean sortNewestFirst = false;

    /**
     * When true, finish adds the agree count and agree state to its result, with code 5 if
     * commented and code 6 otherwise.
     */
    boolean agreedFlag = false;
    boolean agreedChanged = false;

    ArticleCache shareSNSManager;

    /**
     * Reply target for drafts; "0" marks a top-level answer rather than a reply. sendComment
     * resets it to "0" and onReply sets it to the answered comment id.
     */
    String replyCommentId = "0";
    RedPacketData pendingRedPacket;
    /** The author's follow packet offered above the question; following the author opens it. */
    RedPacketData followRedPacket;
    public View redPacketNoticeView;
    ViewStub redPacketNoticeStub;

    boolean firstLoad = true;
    boolean toCommentOnOpen = false;
    /**
     * Posts delayed list scrolling; onDestroy clears everything still queued on this handler.
     */
    Handler handler = new Handler();

    /**
     * Stops with an error when no article data was passed. The order of steps matters: article
     * fields must be read before initViews, which uses article, and the list controller needs the
     * articleView that initViews inflates.
     */
    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        Tracer.beginTracer("ArticleForumActivity_onCreateImpl");
        super.onCreateImpl(savedInstanceState);

        if (articleData == null) {
            showError(R.string.error_article_data);
            return;
        }

        // Opening straight to the answers is requested when the link asks for comments, points at
        // a comment id, or the intent sets comment-first; the link's toComment flag is then
        // cleared so it is consumed only once.
        if ((articleData.linkParam != null && (articleData.linkParam.toComment || articleData.linkParam.atCommentId != 0))
                || ArticleJumper.getCommentFirst(getIntent())) {
            toCommentOnOpen = true;
            if (articleData.linkParam != null) {
                articleData.linkParam.toComment = false;
            }
        }

        setContentView(com.dormevio.zhiyue.android.R.layout.article_question_and_answers);
        super.updateHeader(false);

        article = articleData.getArticle();
        articleStat = article.getStat();
        creatorInfo = article.getCreator();
        userStat = article.getUserStat();

        // Stays "" on a fresh start; after recreation it holds the answer text saved under
        // BUNDLE_COMMENT_STATE and is handed to the input panel.
        String savedComment = "";
        if (savedInstanceState != null) {
            savedComment = savedInstanceState.getString(BUNDLE_COMMENT_STATE);
        }

        Tracer.beginTracer("ArticleForumActivity_init_view");
        // Must run before initViews, because initViews calls updateFollowButton, which writes to
        // headerRightButton.
        initHeaderButton();
        initViews(savedComment);
        Tracer.endTracer("ArticleForumActivity_init_view");

        imageLoaderHelper = new ImageLoaderHelper();

        shareSNSManager = zhiyueModel.getShareSNSManager();
        replyListener = new ReplyListener();
        commentDoneListener = new CommentDoneListener();
        // The controller pages by the loader's page size; the first page, in the screen's sort, is
        // loaded once, by loadComments below.
        commentListController = new ArticleCommentController(this, (LoadMoreListView) findViewById(R.id.list),
                articleView,
                article.getId(), article.getCreator(), replyListener, commentDoneListener, ArticleCommentLoader.PAGE_SIZE, 1, "", getString(R.string.forum_no_more_comment),
                article.getCmts(), false, article.getItemId(), creatorInfo != null ? creatorInfo.getUserId() : null,
                !article.isClientContribItem(), new CommentListListener(this), this, ArticleJumper.getFloorNum(getIntent()), article.getUsedCommentId());
        // Passes the inherited atCommentId to the controller before the first load starts.
        commentListController.updateTimestamp(atCommentId);

        // Runs only after the controller exists and initViews has fixed sortNewestFirst, so the
        // first page arrives in the chosen order.
        loadComments();

        loadHelpInfo();

        Tracer.endTracer("ArticleForumActivity_onCreateImpl");
    }

    /**初始化标题的按钮
     *
     */
    private void initHeaderButton() {
        // Header right button, reused as the follow toggle by updateFollowButton and
        // FollowClickListener.
        headerRightButton = (Button) findViewById(R.id.btn_header_right_0);
    }

    /**
     * 显示标题
     * 标题字体加粗显示
     */
    private void showTitle() {
        // A blank title hides the title view. Otherwise the whole title is made bold and tapping
        // it opens the article URL in the internal browser.
        if (StringUtils.isNotBlank(article.getTitle())) {
            Spannable span = new SpannableStringBuilder(article.getTitle());
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, article.getTitle().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(span);
            titleView.setVisibility(View.VISIBLE);
            titleView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (articleData != null) {
                        InternalBrowserIntents.openBrowserWithHeader(getActivity(), articleData.getArticleTitle(), articleData
                                .getArticle().getUrl(), false, true, null,true);
                    }
                }
            });
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    // 显示action的menu列表
    final void showActionMenu() {
        // The menu ids 0, 1 and 3 are what ActionMenuListener receives for answer, copy and
        // report.
        List<MenuItem> items = new ArrayList<>();
        MenuItem answerItem = new MenuItem("回答", 0);
        MenuItem copyItem = new MenuItem("复制", 1);
        MenuItem reportItem = new MenuItem("举报", 3);
        items.add(answerItem);
        items.add(copyItem);
        items.add(reportItem);
        MenuDialog.show(this, items, new ActionMenuListener(this));
    }

    /**
     * Fills the question view from the loaded article and wires the answer, sort and red-packet
     * controls. It clears firstLoad, and when a saved Bundle is given it restores the commented
     * flag, the draft images and any reply target.
     */
    public void setArticleData(Bundle savedInstanceState) {
        Tracer.beginTracer("ArticleForumActivity_setArticleData");

        firstLoad = false;

        articleController.setArticle(article, article.getContent());

        showTitle();

        // An edit time of 0 means the article was never edited, so the last-edited label stays
        // hidden.
        if (article.getEditTime() != 0) {
            articleView.findViewById(R.id.tv_last_edit_time).setVisibility(View.VISIBLE);
            ((TextView)articleView.findViewById(R.id.tv_last_edit_time)).setText("最后编辑于"+DateUtils.formatTime(article.getEditTime()));
        }

        if (article != null) {
            showFixImage(findViewById(R.id.article_root), article.getFixImage(),
                    article.getFixLink());
        }

        if (StringUtils.isNotBlank(article.getAddress())) {
            ((TextView) articleView.findViewById(R.id.tv_subject_address)).setText(article
                    .getAddress());
            articleView.findViewById(R.id.tv_subject_address).setVisibility(View.VISIBLE);
        }

        // Helper avatars come from the comment block; a missing block passes null, which
        // showHelpUsers treats as no helpers.
        List<VoUserMe> helpUsers = null;
        if (article.getCmts() != null) {
            helpUsers = article.getCmts().getHelpUsers();
        }
        showHelpUsers(helpUsers);

        // A successful bind hides the load-failure view.
        loadFailedView.setVisibility(View.GONE, false);
        // Author info, the answer input, sorting and red-packet entries are set up only when both
        // the article stats and the user stats are present.
        if (articleStat != null && userStat != null) {
            bindUserInfo();

            commentInputView.setVisible(true);

            if (!TextUtils.isEmpty(floor)) {
                // When the intent named a floor, the scroll to that floor waits 1500 ms so the
                // answer list has time to fill first.
                articleView.postDelayed(new FloorScrollTask(this), 1500);
            }

            bindDoHelpButton();// 回答问题事件
            bindSortButton();// 回答列表排序按钮
            updateRedPacketEntry();
            if (savedInstanceState != null) {
                try {
                    commented = savedInstanceState.getBoolean(BUNDLE_COMMENTED, false);
                    String imageStr = savedInstanceState.getString(BUNDLE_COMMENT_IMAGES);

                    // Images were saved as JSON by onSaveInstanceState and are parsed back as
                    // ImageDraftImpl; a parse result of null leaves the image strip unchanged.
                    if (StringUtils.isNotBlank(imageStr)) {
                        List imageInfos = JsonHelper.parseList(imageStr,
                                ImageDraftImpl.class);
                        if (imageInfos != null) {
                            commentInputView.setImageList(imageInfos);
                            commentInputView.setImagesVisible(true);
                        }
                    }

                    // A saved comment id means the user was replying to an answer, so reply mode
                    // is restored with the saved hint text.
                    String commentId = savedInstanceState.getString(BUNDLE_COMMENT_ID);
                    if (StringUtils.isNotBlank(commentId)) {
                        String reservedText = savedInstanceState
                                .getString(BUNDLE_COMMENT_RESERVED_TEXT);
                        commentInputView.beginReply(new CommentInputViewController.CommentTarget(reservedText,
                                article.getId(), commentId, article.getItemId()));
                    }
                } catch (Exception e) {

                }
            }

            commentInputView.setCommentStateListener(new CommentStateListener(this));
        }

        try {
            // Regenerates the local CSS file used by the HTML content; an IOException is only
            // printed and does not stop the setup.
            zhiyueApplication.getHtmlResources().genLocalCssFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // With comment-first in the intent, RelayCommentTask runs after 2000 ms on a new local
        // handler, not on the field handler.
        if (ArticleJumper.getCommentFirst(getIntent())) {
            Handler handler = new Handler();
            handler.postDelayed(new RelayCommentTask(this), 2000);
        }

        Tracer.endTracer("ArticleForumActivity_setArticleData");
    }

    private void initViews( String savedComment) {
        // Inflates the question header view, which is handed to the base class and to the answer
        // list, and binds the views in both that header and the activity layout.
        articleView = getLayoutInflater().inflate(R.layout.article_item_question, null);

        shareScoreView = (DragView) findViewById(R.id.img_btn_share_sorce);
        shareRedPacketView = (DragView) findViewById(R.id.img_btn_share_red_package);
        helpUsersContainer = (ViewGroup)articleView.findViewById(R.id.ll_aiq_help_user);
        super.setArticleView(articleView);
        titleView = (TextView) articleView.findViewById(R.id.tv_aiq_title);
        helpUsersLayout = (LinearLayout) articleView.findViewById(R.id.ll_aiq_help_users_root);
        allShareView = articleView.findViewById(R.id.ll_aiq_all_share);
        articleHeaderView = new ArticleHeaderView(getActivity());
        articleHeaderView.setArticleId(article.getId());
        // Wraps the load-failure stub; RetryLoadListener handles a retry from it.
        loadFailedView = new ArticleHost(((ViewStub) findViewById(R.id.article_load_failed_stub)),
                new RetryLoadListener(this));

        authorInfoView = new AuthorInfoView(articleView.findViewById(R.id.rl_aqi_user_info), getActivity());
        // A second author view in the activity layout shows the same author data as the one inside
        // articleView; bindUserInfo fills both.
        authorInfoViewCopy = new AuthorInfoView(findViewById(R.id.rl_aqi_user_info), getActivity());

        redPacketNoticeStub = (ViewStub) findViewById(R.id.below_header_content);
        isAdminView = false;
        showFollowButton = true;
        currentUser = zhiyueModel.getUser();
        // Admin view is granted to admins and to the article's creator; the follow button is
        // hidden only for the creator.
        if (article != null) {
            if ((currentUser != null) && currentUser.isAdmin()) {
                isAdminView = true;
            } else if (currentUser != null && creatorInfo != null) {
                if (StringUtils.equals(currentUser.getId(), creatorInfo.getUserId()))
                    isAdminView = true;
            }
        }
        if (currentUser != null && creatorInfo != null)
            if (StringUtils.equals(currentUser.getId(), creatorInfo.getUserId()))
                showFollowButton = false;
        sortNewestFirst = false;

        floor = ArticleJumper.getFloorNum(getIntent());
        // A floor number in the intent forces newest-first sorting. This is set before the loader
        // reads sortNewestFirst in onCreateImpl.
        if (!TextUtils.isEmpty(floor))
            sortNewestFirst = true;

        footerView = (ViewGroup) findViewById(R.id.footer);
        // Replaces the footer content with the answer-input layout before the record and cancel
        // views are looked up inside it.
        resetFooter();
        footerButtons = findViewById(R.id.ll_aqaa_footer_btn);

        RelativeLayout startRecordLayout = (RelativeLayout) footerView.findViewById(R.id.lay_start_record);
        RelativeLayout cancelRecordLayout = (RelativeLayout) footerView.findViewById(R.id.lay_cancel_record);
        View voicePostBg = findViewById(R.id.voice_post_bg);
        // Builds the voice/text panel with the saved text, the reply id "0" and the type
        // "article", matching the values that draft saves use.
        voiceRecordPanel = new CommentViewHolder(footerView, savedComment, startRecordLayout, cancelRecordLayout,
                voicePostBg, new VoicePostListener(this),
                zhiyueModel.getUserId(), article.getId(), "0", "article");
        voiceRecordPanel.init();
        // Request codes 11, 21 and 22 handed here are the ones that onActivityResult sends back to
        // commentInputView or to resumeAfterLogin.
        commentInputView = new ArticleCommentSender(this, voiceRecordPanel,
                11, false, new CommentInputViewController.CommentTarget(
                        "", article.getId(), null, article.getItemId()), 21,
                22, null);
        commentInputView.setInputStateListener(new InputStateListener(this));

        articleView.setOnTouchListener(new ArticleTouchListener(this));

        commentInputView.setEntry(commentEntry);

        // Makes the content view focusable in touch mode and moves focus onto it, then attaches
        // focus and touch listeners.
        articleController.contentView.setFocusable(true);
        articleController.contentView.setFocusableInTouchMode(true);
        articleController.contentView.requestFocus();
        articleController.contentView.setOnFocusChangeListener(new FocusChangeListener(this));
        articleController.contentView.setOnTouchListener(new EditTextTouchListener(this));

        findViewById(R.id.btn_aqaa_share).setOnClickListener(new ShareClickListener(this));

        // 右上角关注按钮
        if (article != null) {
            // Sets the follow label from article.getFollow() before the click listener is
            // attached.
            updateFollowButton();
            headerRightButton.setOnClickListener(new FollowClickListener(this));
        }
        articleController.setScrollListener(new ScrollStateListener(this));

        // Shows the share row inside the header and binds one listener per share channel.
        bindShareButtons();
    }

    protected void scrollListToTop() {
        // Sets the controller's load state to 2, then posts the scroll 500 ms later on the field
        // handler so the list can settle; onDestroy cancels the scroll if it is still pending.
        ListView listView = (ListView) ((LoadMoreListView) findViewById(R.id.list)).getListView();
        commentListController.setLoadState(2);

        handler.postDelayed(new ScrollToTopTask(this, listView), 500);
    }

    private void bindShareButtons() {
        articleView.findViewById(R.id.ll_fain_share).setVisibility(View.VISIBLE);
        articleView.findViewById(R.id.ll_fain_WX).setOnClickListener(new WeChatShareClickListener(this));
        articleView.findViewById(R.id.ll_fain_WXPY).setOnClickListener(new WeChatMomentsClickListener(this));
        articleView.findViewById(R.id.ll_fain_qq).setOnClickListener(new QqShareClickListener(this));
    }

    /**
     * 发给朋友和微信朋友圈以及qq朋友
     */
    final void shareArticle(boolean WXPY, boolean qq) {

        // Maps the channel to the stats type: qq gives "3_5", else WXPY true gives "2_4" and false
        // gives "1_3". The same type is passed to ShareResultListener.
        String type;
        if (qq) {
            type = "3_5";
        } else {
            type = WXPY ? "2_4" : "1_3";
        }

        new ArticleStatsTracker().track(ArticleStatsTracker.ContentTypeKind.SHARE, ArticleStatsTracker.PageType.ARTICLE_DETAIL, type,
                ArticleStatsTracker.ActionType.CLICK, "", getArticleId(), "");

        ShareContent data = createShareData();
        data.setPageType(ArticleStatsTracker.PageType.ARTICLE_DETAIL);
        // The qq flag chooses between shareToQQ and shareToWX, and WXPY selects the variant passed
        // to shareToWX.
        ShareManager shareManager = new ShareManager(getActivity(), zhiyueApplication, data, 0,
                new ShareResultListener(this, type), null,0, null);
        if (qq) {
            shareManager.shareToQQ();
        } else {
            shareManager.shareToWX(WXPY);
        }
    }

    public void onEvent(Object event) {
    }

    public void onEventMainThread(Object event) {
        // Only a HelpUserUpdatedEvent acts here: it clicks the panel's send button once and then
        // unregisters, so any later event is ignored.
        if (null != event && event instanceof HelpUserUpdatedEvent) {
            voiceRecordPanel.sendButton.performClick();
            EventBus.getDefault().unregister(this);
        }
    }

    public void onEventBackgroundThread(Object event) {

    }

    public void onEventAsync(Object event) {

    }

    final void updateFollowButton() {
        // Any follow value other than 1 is shown as not followed and written back as 0. For
        // example, a follow value of 2 shows "+关注" and stores 0.
        follow = article.getFollow();
        if (follow == 1) {
            headerRightButton.setText("已关注");
            headerRightButton.setTextColor(getResources().getColor(R.color.iOS7_b));
            article.setFollow(1);
        } else {
            headerRightButton.setText("+关注");
            headerRightButton.setTextColor(getResources().getColor(R.color.iOS7_h0__district));
            article.setFollow(0);
        }
    }

    final void showFooter() {
        // Passing false shows the footer buttons and hides the keyboard and input panels.
        setFooterVisible(false);
    }

    private ShareContent createShareData() {
        List<ImageInfo> imageInfos;
        ShareContent data;

        // Uses the server's social share title, description, URL and images when present;
        // otherwise it builds the title from the article and takes the images from the content.
        if ((article != null) && (article.getSocialShare() != null)) {
            imageInfos = ShareContent.parseImages(article
                    .getSocialShare().getImage());
            data = new ArticleShareParams(
                    "",
                    article.getSocialShare().getTitle(),
                    article.getId(),
                    article.getItemId(),
                    article.getSocialShare().getDesc(),
                    getDefaultImageIndex(),
                    article.getSocialShare().getUrl(), imageInfos, null,
                    zhiyueApplication.getAppSettings().getShareSettings());
        } else {
            imageInfos = article.getContent().getImageInfos();
            String title = article.getTitle();
            // For category 11, a blank title becomes the author's name (or the admin text) plus
            // the suffix and app name, and a non-blank title gets "——" and the app name appended.
            // Other categories keep a non-blank title as it is.
            if (article.getCat() == 11) {
                // 动态
                if (StringUtils.isBlank(title)) {
                    if (article.getCreator() != null)
                        title = article.getCreator().getName() + "的动态——"
                                + zhiyueApplication.getAppName();
                    else
                        title = "管理员的动态——" + zhiyueApplication.getAppName();
                } else {
                    title += "——" + zhiyueApplication.getAppName();
                }
            } else {
                if (StringUtils.isBlank(title))
                    if (article.getCreator() != null)
                        title = article.getCreator().getName() + "的动态——"
                                + zhiyueApplication.getAppName();
                    else
                        title = "管理员的动态——" + zhiyueApplication.getAppName();
            }
            data = new ArticleShareParams(
                    "",
                    title,
                    article.getId(),
                    article.getItemId(),
                    article.getShareText(),
                    getDefaultImageIndex(),
                    article.getShareUrl(), imageInfos, null,
                    zhiyueApplication.getAppSettings().getShareSettings());
        }

        // The preview image is the one at getDefaultImageIndex, which is 0 here, so the first
        // image is used; an empty or null list sets no image URL.
        if (imageInfos != null && !imageInfos.isEmpty()) {
            ImageInfo imageInfo = imageInfos.get(getDefaultImageIndex());
            data.setImageUrl(imageFetcher.getImageUrl(
                    imageInfo.getImageId(), imageInfo));
        }

        // The SNS manager's listener is replaced on every call.
        shareSNSManager.setListener(new ShareSnsListener(this));
        if (data != null) {
            data.setEntry(shareEntry);
        }
        return data;
    }


    /**
     * true hides the footer buttons so the input can take their place. false shows them again,
     * hides the soft keyboard and closes the input panels.
     */
    protected void setFooterVisible(boolean holdState) {
        if (holdState) {
            footerButtons.setVisibility(View.GONE);
        } else {
            footerButtons.setVisibility(View.VISIBLE);

            ViewUtils
                    .hideSoftInput(footerButtons, getActivity(),
                            true);

            commentInputView.hidePanels();
        }
    }

    protected void resetFooter() {
        // Clears the footer first so repeated calls do not stack copies of the answer-input
        // layout.
        footerView.removeAllViews();
        View footerViewContent = getLayoutInflater().inflate(R.layout.help_article_footer_comment_item, null);
        footerView.addView(footerViewContent);
    }

    final void loadComments() {
        CommentLoadCallback callback = new CommentLoadCallback(this);
        // Both branches load the first page of the item's comments; only the sort argument
        // differs, 0 for newest-first and 1 otherwise.
        if (sortNewestFirst){
            commentLoader.load(article.getItemId(),true,0,callback);
            } else {
            commentLoader.load(article.getItemId(),true,1,callback);
        }
    }

    /**
     * Both floating entries are hidden first; at most one is then shown, with the red packet
     * taking precedence over the share-score entry.
     */
    private void updateRedPacketEntry() {
        // update red packet icon
        shareScoreView.setVisibility(View.GONE);
        shareRedPacketView.setVisibility(View.GONE);
        if (article != null)
            if (article.getHasRedPacket() == 1) {
                shareRedPacketView.setVisibility(View.VISIBLE);
                shareRedPacketView.setOnTouchListener(new RedPacketTouchListener(this));
                shareRedPacketView.setClickable(true);
            } else if (article.getShareExtScore() == 1) {
                if (shareScoreView.getVisibility() != View.VISIBLE)
                    shareScoreView.setVisibility(View.VISIBLE);
                shareScoreView.setOnTouchListener(new ScoreTouchListener(this));
                shareScoreView.setClickable(true);
            }
    }

    final void prepareShareText() {
        if (article == null) {
            shareExtUrl = "";
            shareExtText = "";
            return;
        }
        // 优先级red packet> score
        if (article.getHasRedPacket() == 1) {
            // Cleared first, so shareExtUrl stays "" when the article has no URL block.
            shareExtUrl = "";
            SpannableString styledText = new SpannableString("分享领红包（分享后需要点击至少一次才有效）");
            // Colors characters 6 through 19 of the notice with the accent color.
            styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6a28")), 6, 20,
                    0);
            shareExtText = styledText;
            if (article.getUrls() != null)
                shareExtUrl = article.getUrls().getShareExtRedPacket();

            showShareDialog();
        } else if (article.getShareExtScore() == 1) {
            // Score sharing uses plain text with no span, and its URL comes from the score entry
            // of the URL block.
            shareExtText = "分享领积分(好友点击越多，奖励越多)";
            if (article.getUrls() != null)
                shareExtUrl = article.getUrls().getShareExtScore();

            showShareDialog();
        } else {
            // Every branch ends by opening the share dialog; a non-empty shareExtText turns on its
            // extra line.
            showShareDialog();
        }
    }

    final void showShareDialog() {
        if (article == null)
            return;
        // Builds fresh share data each time and creates the channel provider on first use only.
        ShareContent data = createShareData();

        if (shareChannelProvider == null) {
            shareChannelProvider = new ShareChannelProvider(getActivity());
        }
        List<ShareChannel> channelList = shareChannelProvider.getChannels();

        // The weibo text is taken from the social share block when present and falls back to the
        // article's own weibo share text.
        ClickDialog.show(zhiyueApplication, getActivity(),
                inflater, channelList, data, 0,new ShareDialogListener(this), null, 1,
                !TextUtils.isEmpty(shareExtText), shareExtText, shareExtUrl, (article.getSocialShare() != null) ? article
                        .getSocialShare().getWeiboDesc() : article.getWeiboShareText());
        // Hides the keyboard and the input panels so they do not stay over the dialog.
        ViewUtils.hideSoftInput(findViewById(R.id.text), this, true);

        commentInputView.hidePanels();
    }

    /**
     * 显示回答了问题的用户
     */
    private void showHelpUsers(List<VoUserMe> helpUsers) {
        // Each avatar is 32 dp square with a 5 dp right margin; the last avatar gets 27 dp
        // instead.
        final int _68 = DisplayUtils.dp2px(getActivity(), 32);
        final int _10 = DisplayUtils.dp2px(getActivity(), 5);

        // Previous avatars are removed before refilling; null list entries are skipped but still
        // count for last-position detection.
        if (helpUsers != null && helpUsers.size() > 0) {
            helpUsersLayout.removeAllViews();
            for (int i = 0; i < helpUsers.size(); i++) {
                final VoUserMe user = helpUsers.get(i);
                if (user != null) {
                    RoundImageView userImg = new RoundImageView(getActivity());
                    userImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    userImg.setType(0);
                    // With 3 helpers, indexes 0 and 1 get the 5 dp margin and index 2 gets 27 dp.
                    if (i == helpUsers.size() - 1) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(_68, _68);
                        layoutParams.setMargins(0, 0, DisplayUtils.dp2px(getActivity(), 27), 0);
                        userImg.setLayoutParams(layoutParams);
                    } else {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(_68, _68);
                        layoutParams.setMargins(0, 0, _10, 0);
                        userImg.setLayoutParams(layoutParams);
                    }

                    // A blank avatar URL falls back to the bundled default avatar.
                    if (StringUtils.isNotBlank(user.getAvatar())) {
                        ImageLoader.getInstance().displayImage(user.getAvatar(), userImg, ImageLoader.getIosAvatarOptions());
                    } else {
                        userImg.setImageResource(R.drawable.default_avatar_ios7);
                    }

                    helpUsersLayout.addView(userImg);
                    userImg.setOnClickListener(new AvatarClickListener(this));
                }
            }
            helpUsersContainer.setVisibility(View.VISIBLE);
            // The all-helpers entry gets its click listener only when at least one helper exists.
            allShareView.setOnClickListener(new HelpUsersClickListener(this));
        } else {
            // A null or empty list hides the whole helper block.
            helpUsersContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The panel may be null if onCreateImpl returned early on missing data.
        if (voiceRecordPanel != null)
            voiceRecordPanel.resume();
    }

    private void bindSortButton() {
        TextView sortButton = (TextView) articleView.findViewById(R.id.tv_aiq_sort_answers);
        // The sort label and selected state mirror sortNewestFirst; SortClickListener receives the
        // button so it can update it.
        if (sortNewestFirst) {
            sortButton.setSelected(true);
            sortButton.setText(getString(R.string.new_article_comment));
        } else {
            sortButton.setSelected(false);
            sortButton.setText(getString(R.string.early_article_comment));
        }

        sortButton.setOnClickListener(new SortClickListener(this, sortButton));
    }

    private void bindDoHelpButton() {
        // The comment callback is set before initInput, and the footer answer button is bound
        // after both.
        commentInputView.setCommentCallback(new CommentCallback(this));
        commentInputView.initInput();
        findViewById(R.id.btn_aqaa_do_help).setOnClickListener(new DoHelpClickListener(this));
    }


    // 回答
    final void answer() {
        User user = zhiyueModel.getUser();
        // Anonymous or missing users are sent to login, and users without a bound phone to phone
        // binding; only bound users get the answer input.
        if (user == null || user.isAnonymous()) {
            VipLoginActivity.start(getActivity(), false);
        } else if (!user.isBinded()) {
            VipBindPhoneActivity.start(getActivity(), null, "bind");
        } else {
            sendComment();
        }
    }

    /**
     * 显示评论输入框
     */
    protected void sendComment() {
        // Opens the input for a top-level answer: it expands if needed, resets the reply id to "0"
        // on both the input and the field, and targets the default target.
        setFooterVisible(true);
        if (!commentInputView.isExpanded()) {
            commentInputView.expand();
        }

        commentInputView.setReplyCommentId("0");
        replyCommentId = "0";
        commentInputView.beginReply(commentInputView.getDefaultTarget());
    }

    @Override
    public void onDestroy() {
        // Unregisters from the event bus even if the one-shot event handler already did so.
        EventBus.getDefault().unregister(this);
        // 清除所有尚未执行的回调
        if(handler != null) {
            // Clears tasks still queued on the handler field, such as ScrollToTopTask from
            // scrollListToTop.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        // Bitmaps in the activity root and in the inflated header are recycled after
        // super.onDestroy.
        BitmapRecycler.recycle(findViewById(R.id.article_root));
        BitmapRecycler.recycle(articleView);

        // When needsSaveDraft is set, the draft is saved in a background task.
        if (needsSaveDraft) {
            new SaveDraftTask(this).execute();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 to 3 are share results; 9 counts a successful share; 11, 21, 22 and the @-user
        // code belong to the input, as set in initViews; 50 reloads answers; 52 closes the share
        // dialog and resumes input after login.
        switch (requestCode) {
            case 1:
            case 2:
            case 3: {
                handleShareResult(requestCode, resultCode, data, getArticle());
            }
            break;
            case 9:
                // Only RESULT_OK adds one to the local share count, and only when stats exist.
                if (resultCode == RESULT_OK) {
                    if (article != null && article.getStat() != null) {
                        article.getStat()
                                .setShareCount(article.getStat().getShareCount() + 1);
                    }
                }
                break;
            case 11:
                // Here login success is signalled by a result code of 1 rather than RESULT_OK.
                if (resultCode == 1) {
                    commentInputView.resumeAfterLogin();
                }
                break;
            case 21:
            case 22:
            case ArticleCommentSender.AT_USER_REQUEST_CODE: {
                commentInputView.onActivityResult(requestCode, resultCode, data);
            }
            break;
            case 50: {
                // Reloads the answers from the first page in the current sort.
                loadComments();

            }
            break;
            case 52: {
                // The dialog is dismissed whatever the result code is.
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                if (resultCode == RESULT_OK) {
                    commentInputView.resumeAfterLogin();
                }
            }
            break;
        }
    }

    final boolean isWarmUser() {
        // The flag is compared as the string "1"; "1".equals gives false for null.
        return "1".equals(zhiyueModel.getUser().getIsWarmUser());
    }

    @Override
    protected void onPause() {
        Logger2.d("ArticleActivityView", "onPause(), cancel all");

        super.onPause();
        // Hides the keyboard and frees the cached images when the screen loses focus.
        ViewUtils.hideSoftInput(findViewById(R.id.text),
                this, true);
        if (imageLoaderHelper != null) {
            imageLoaderHelper.recycle();
        }
    }

    public void onFinishClick(View view) {
        finish();
    }

    /**
     * 打开文章链接
     */
    public void onLinkClick(View view) {
        if (articleData != null) {
            InternalBrowserIntents.openBrowserWithHeader(getActivity(), articleData.getArticleTitle(),
                    articleData.getArticle().getUrl(), false, true, null,true);
        }
    }

    @Override
    public void finish() {
        Logger2.d("ArticleActivityView", "finish()");

        ViewUtils.hideSoftInput(findViewById(R.id.text),
                getActivity(), true);

        // Releases bitmaps held by the answer list before the result is chosen.
        BitmapReleaser.release(findViewById(R.id.list));
        // Only one result is set, in priority order: deleted gives code 2, commented gives code 5,
        // and an agree change alone gives code 6.
        if (deleted) {
            setResult(2);
        } else if (commented) {
            Intent intent = new Intent();
            intent.putExtra("ARTICLE_ID", getArticle().getId());
            // With code 5, agree data is added only when agreedFlag is set.
            if (agreedFlag) {
                intent.putExtra("ARTICLE_AGREED_COUNT", article.getStat().getAgrees());
                intent.putExtra("ARTICLE_IS_AGREE", article.isAgreed());
            }
            setResult(5, intent);
        } else if (agreedFlag) {
            Intent intent = new Intent();
            intent.putExtra("ARTICLE_AGREED_COUNT", article.getStat().getAgrees());
            intent.putExtra("ARTICLE_IS_AGREE", article.isAgreed());
            setResult(6, intent);
        }
        String content = "";
        // Unfinished input is trimmed and saved as a draft keyed by user, article and
        // replyCommentId, so a reply draft stays tied to its answer.
        if (findViewById(R.id.text) != null)
            content = ((TextView) findViewById(R.id.text)).getText().toString().trim();
        if (StringUtils.isNotBlank(content) && commentInputView != null) {
            commentInputView.setReplyCommentId(replyCommentId);
            commentInputView.setUserId(zhiyueModel.getUserId());
            commentInputView.saveDraft(new Comment(zhiyueModel.getUserId(),"article",
                    article.getId(),replyCommentId,content,System.currentTimeMillis()+""));
        }
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }

        super.finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the raw input text, the commented flag, the draft images as JSON and any reply
        // target; setArticleData and onCreateImpl read these keys back.
        try {
            outState.putString(BUNDLE_COMMENT_STATE, ((EditText) findViewById(R.id.text)).getText()
                    .toString());
            outState.putBoolean(BUNDLE_COMMENTED, commented);

            // Images are written only when at least one exists, so the key is absent otherwise.
            if (commentInputView != null && commentInputView.getImageInfos() != null
                    && commentInputView.getImageInfos().size() > 0) {

                String imageStr = JsonWriter.toJson(commentInputView.getImageInfos());
                outState.putString(BUNDLE_COMMENT_IMAGES, imageStr);
            }


            CommentInputViewController.CommentTarget target = commentInputView.getTarget();
            // A reply target is saved only when it has a non-blank comment id; a top-level answer
            // saves no id.
            if (target != null && StringUtils.isNotBlank(target.getCommentId())) {
                outState.putString(BUNDLE_COMMENT_ID, target.getCommentId());
                outState.putString(BUNDLE_COMMENT_RESERVED_TEXT, target.getReservedText());
            }

            // Besides the Bundle, non-blank text is also stored as a persistent draft.
            String content = ((TextView) findViewById(R.id.text)).getText().toString().trim();
            if(StringUtils.isNotBlank(content)) {
                commentInputView.setReplyCommentId(replyCommentId);
                commentInputView.setUserId(zhiyueModel.getUserId());
                commentInputView.saveDraft(new Comment(zhiyueModel.getUserId(),"article",
                        article.getId(),replyCommentId,content,System.currentTimeMillis()+""));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after super has restored view state, so the text field holds the restored input
        // that is saved here as a draft.
        String content = ((TextView) findViewById(R.id.text)).getText().toString().trim();
        if(StringUtils.isNotBlank(content)) {
            commentInputView.setReplyCommentId(replyCommentId);
            commentInputView.setUserId(zhiyueModel.getUserId());
            commentInputView.saveDraft(new Comment(zhiyueModel.getUserId(),"article",
                    article.getId(),replyCommentId,content,System.currentTimeMillis()+""));
        }
    }

    @Override
    protected LikeView createLikeView() {
        // This screen has no like view.
        return null;
    }

    @Override
    protected int getDefaultImageIndex() {
        // Share data always uses the first image.
        return 0;
    }

    @Override
    public void insertEmoticon(Emoticon emoticon) {
        commentInputView.insertEmoticon(emoticon);
    }

    @Override
    public void onEmoticonBackspaceClicked(View v) {
        commentInputView.onEmoticonBackspaceClicked(v);
    }

    @Override
    public void onInputAreaShown() {
        // Shows the footer buttons again only when a reply had hidden them.
        if (footerButtons.getVisibility() == View.GONE)
            showFooter();
    }



    private void bindUserInfo() {
        // The red-packet check runs when the author is not followed or the user has not agreed;
        // both need creator info and user stats.
        if (creatorInfo != null && userStat != null) {
            if (creatorInfo.getFollowing() == 0 || !userStat.isAgreed())
                checkFollowRedPacket();
        }

        if (creatorInfo != null) {
            authorInfoView.bind(creatorInfo, DateUtils.formatTime(article.getArticleTime()));
            articleView.findViewById(R.id.rl_aqi_user_info).setOnClickListener(new UserInfoClickListener(this));

            authorInfoViewCopy.bind(creatorInfo, DateUtils.formatTime(article.getArticleTime()));
            findViewById(R.id.user_info).setOnClickListener(new UserProfileClickListener(this));
        } else {
            // Without creator info, both author views show a placeholder admin user with the admin
            // name and the bundled avatar URI.
            UserInfo creator = new UserInfo();
            creator.setName(getString(R.string.admin_name));
            creator.setAvatar("drawable://2130838103");// "drawable://" 默认头像的写法
            creator.setRoleTitle(getString(R.string.admin_name));
            authorInfoView.bind(creator, DateUtils.formatTime(article.getArticleTime()));
            authorInfoViewCopy.bind(creator, DateUtils.formatTime(article.getArticleTime()));
        }
    }

    private void checkFollowRedPacket() {
        // Clears agreedChanged when the user has not agreed yet, then asks the model about red
        // packets of kind 1 for this item.
        if (!userStat.isAgreed())
            agreedChanged = false;

        zhiyueModel.isHaveRedPacket(this, 1, article.getItemId(), new RedPacketCallback(this));
    }

    // handle red packet from user follow or agree
    final void showRedPacketNotice(List<RedPacketData> packetList) {
        // A null or empty list leaves any existing notice as it is.
        if (packetList != null && packetList.size() > 0) {
            redPacketNoticeStub.setLayoutResource(R.layout.layout_notice_follow_red_packet_in_article);
            // The stub is inflated only once; a ViewStub cannot be inflated again after it
            // replaces itself, so later calls reuse the stored view.
            if (redPacketNoticeView == null) {
                redPacketNoticeView = redPacketNoticeStub.inflate();
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getActivity(), 40));

            redPacketNoticeView.setLayoutParams(lp);

            TextView textView = (TextView) redPacketNoticeView.findViewById(R.id.text_red_packet_in_follow);
            ImageButton btnCancelNotice = (ImageButton) redPacketNoticeView
                    .findViewById(R.id.btn_cancel_notice_follow_red_packet);
            // Hidden until some packet qualifies in the loop below.
            redPacketNoticeView.setVisibility(View.GONE);

            boolean showingFollow = false;
            boolean showingAgree = false;
            // Source type 1 is a follow packet, shown only when the viewer is not the author and
            // does not follow them. Source type 2 is an agree packet, shown when the user has not
            // agreed. A later packet of the same type replaces the stored one.
            for (RedPacketData packet : packetList) {
                if (packet.getSourceType() == 1) {
                    if (!StringUtils.equals(creatorInfo.getUserId(), zhiyueModel.getUserId()))
                        if (creatorInfo != null && creatorInfo.getFollowing() == 0) {
                            redPacketNoticeView.setVisibility(View.VISIBLE);
                            textView.setText(getString(R.string.text_notice_follow_red_packet));
                            showingFollow = true;
                            followRedPacket = packet;
                        }
                } else if (packet.getSourceType() == 2) {
                    if (userStat != null && !userStat.isAgreed()) {
                        redPacketNoticeView.setVisibility(View.VISIBLE);
                        showingAgree = true;
                        pendingRedPacket = packet;
                        textView.setText(getString(R.string.text_notice_agree_red_packet));
                    }
                }
            }

            // If both kinds qualify, for example a list with one type 1 and one type 2 packet, the
            // combined notice text replaces either single text.
            if (showingFollow && showingAgree) {
                textView.setText(getString(R.string.text_notice_follow_and_agree_red_packet));
            }

            btnCancelNotice.setOnClickListener(new RedPacketNoticeCancelListener(this));
        }
    }

    private void loadHelpInfo() {
        // Requests help info for this screen; HelpInfoCallback handles the reply.
        zhiyueModel.getHelpInfo(this, new HelpInfoCallback(this));
    }

}
