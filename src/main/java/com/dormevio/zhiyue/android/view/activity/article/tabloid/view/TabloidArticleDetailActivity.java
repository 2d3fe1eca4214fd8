/*
 * Shows a tabloid article as one scrolling list: a header view holds the head image, title, web or
 * summary body and a two-option vote, a footer shows either an empty notice or a spacer, and the
 * rows between are comments. start packs display flags and the article bean into an Intent.
 * onActivityCreate reads the bean and the base class's articleData, builds every view once in
 * initView, then runs LoadArticleTask. Comment pages are fetched with the shared next cursor, and
 * bindComments attaches header and footer and picks summary or web body. The CommentInputBar posts
 * comments, and onCommentPosted inserts the result locally without reloading.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.utils.share.ArticleCache;
import com.dormevio.zhiyue.android.view.activity.article.ArticleActivityView;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeViewController;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidArticleBean;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidItemVote;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidItemVoteOption;
import com.dormevio.zhiyue.android.view.activity.community.ArticleShareParams;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.intent.InternalBrowserIntents;
import com.dormevio.zhiyue.android.view.activity.refresh.GifRefreshFooter;
import com.dormevio.zhiyue.android.view.widget.CommentInputBar;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;

import java.util.List;
import java.util.Map;

/**
 * The one- and two-letter cn.bingoogolapple interfaces are implemented only to receive adapter
 * item callbacks, which are all no-ops or return false below.
 */
public class TabloidArticleDetailActivity extends ArticleActivityView implements cn.bingoogolapple.a.a.g,
        cn.bingoogolapple.a.a.h, BGAOnRVItemClickListener, cn.bingoogolapple.a.a.l, BGARefreshLayout.BGARefreshLayoutDelegate,
        EmoticonGridFragment.EmoticonGridListener, EmotionInputFragment.EmotionInputListener, EmoticonTextEdit.EmoticonBackCallback, CommentInputBar.CommentInputBarCallback,
        CommentInputBar.CommentInputBarListener, CommentInputBar.EmoticonInputListener {

    /**
     * Same key is written by start and read in onActivityCreate; renaming it on only one side
     * makes every launch finish immediately.
     */
    private static final String ARTICLE_DATA = "TABLOID_ARTICLE_DATA";
    // comment输入框控件
    CuttInputView commentInputView;
    CommentInputBar commentInputBar;
    /**
     * Taken from the base class's articleData, not from the Intent extra, so both sources must be
     * present for the screen to open.
     */
    Article article;

    RecyclerView recyclerView;
    TabloidCommentAdapter commentAdapter;
    String articleId;
    TabloidArticleBean tabloidArticle;
    /**
     * Paging cursor for comments: "" requests the first page, and a blank value or "-1" means
     * there are no more pages.
     */
    String next;
    BGARefreshLayout refreshLayout;
    /**
     * Its listener is replaced on every buildShareContent call.
     */
    ArticleCache shareSNSManager;
    /**
     * Set only after initView has run, so while false the view fields may still be null.
     */
    boolean viewInitialized;
    // true until the first page of comments has been bound
    boolean firstLoad = true;
    //声明控件
    View headerView, footerView;
    View headerLine;
    RelativeLayout headerLayout;
    ImageButton headerFinishButton;
    TextView headerBackText;
    ImageView headerImage, headerShareImage;
    TextView headerTitle;
    ProgressBar contentLoading;
    WebView contentWebView;
    Button linkButton;
    LinearLayout signUpEntry;
    RelativeLayout voteArticleLayout;
    TextView voteTitle;
    Button agreeButton;
    LinearLayout agreeLayout;
    TextView agreeCountText;
    Button againstButton;
    LinearLayout againstLayout;
    TextView againstCountText;
    TextView retractText;
    TextView summaryText;
    View footerEmptyView, footerPerchView;
    LinearLayout retractAndVoteLayout;

    /**
     * Pixel equivalent of 127dp, computed once in initView.
     */
    int maxAlphaOffset;
    int top;
    /**
     * Both drawables are mutated copies, so changing their alpha does not change other views that
     * share the same drawable resource.
     */
    Drawable headerBackground;
    Drawable headerLineBackground;



    /**
     * Flags come from integer fields on the atom's article: href and likeAble must equal 1 and
     * cmtAble must equal 1, while any nonzero share value enables sharing, so share=2 gives
     * needShare true but likeAble=2 gives needLike false. The atom is stored in the ZhiyueBundle
     * singleton and only what put returns travels in the Intent.
     */
    public static void start(Activity from, CardMetaAtom atom, TabloidArticleBean article, boolean isJumpComment) {
        boolean showLink = atom.getArticle().getHref() == 1;
        boolean needLike = (atom.getArticle().getLikeAble() == 1);
        boolean needShare = (atom.getArticle().getShare() != 0);
        boolean needComment = (atom.getArticle().getCmtAble() == 1);

        Intent intent = new Intent(from, TabloidArticleDetailActivity.class);
        intent.putExtra("title", atom.getArticle().getTitle());
        intent.putExtra("showLink", showLink);
        intent.putExtra("needLike", needLike);
        intent.putExtra("needShare", needShare);
        intent.putExtra("needComment", needComment);
        intent.putExtra("needAd", false);
        intent.putExtra("needMore", true);
        intent.putExtra("isTrade", false);
        intent.putExtra("commentFirst", false);
        intent.putExtra("atom", ZhiyueBundle.getInstance().put(atom));
        intent.putExtra(ARTICLE_DATA, article);
        intent.putExtra("TABLOID_ARTICLE_JUMP_COMMENT", isJumpComment);
        from.startActivity(intent);
    }

    /**
     * First-page fetch, using the current next cursor and CommentsLoadCallback; loadMoreComments
     * differs only in its callback.
     */
    final void loadComments() {
        zhiyueModel.getTabloidArticleComments(String.valueOf(tabloidArticle.getArticleId()), next, "", new CommentsLoadCallback(this));
    }

    private void loadMoreComments() {
        zhiyueModel.getTabloidArticleComments(String.valueOf(tabloidArticle.getArticleId()), next, "", new LoadCommentsCallback(this));
    }

    /**
     * Header and footer are added to the adapter before the footer state is chosen; a null list
     * skips both visibility branches and leaves the footer as it was.
     */
    final void bindComments(List<ArticleComment> articleComments) {
        bindHeader();
        commentAdapter.addHeaderView(headerView);
        commentAdapter.addFooterView(footerView);
        //给footer传参
        RecyclerView.LayoutParams wp = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // The footer was inflated without a parent, so it gets explicit list layout params, and
        // its width is forced to the screen width.
        wp.width = DisplayUtils.getScreenWidth(getActivity());
        footerView.setLayoutParams(wp);
        if (articleComments != null && articleComments.size() == 0) {
            footerPerchView.setVisibility(View.GONE);
            footerEmptyView.setVisibility(View.VISIBLE);
        }
        if (articleComments != null && articleComments.size() > 0) {
            footerPerchView.setVisibility(View.VISIBLE);
            footerEmptyView.setVisibility(View.GONE);
        }

        commentInputBar.refreshInputState();

        // A non-blank summary replaces the web body and shows the expand text in its unselected
        // (collapsed) state; without a summary the full web body is shown and the expand text is
        // hidden.
        if (StringUtils.isNotBlank(article.getSummary())) {
            contentController.webView.setVisibility(View.GONE);
            summaryText.setVisibility(View.VISIBLE);
            summaryText.setText(article.getSummary());
            //先隐藏
            linkButton.setVisibility(View.GONE);
            retractText.setVisibility(View.VISIBLE);
            retractText.setSelected(false);
            retractText.setText("点击查看全文");
        } else {
            contentController.webView.setVisibility(View.VISIBLE);
            summaryText.setVisibility(View.GONE);
            retractText.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the head image, binds the body and vote, and gives the header list layout params
     * because it was inflated without a parent.
     */
    private void bindHeader() {
        int imgWidth = DisplayUtils.width;
        // Keeps a 750:254 aspect ratio; for example a width of 1080 gives 1080*254/750 = 365 after
        // integer division.
        int imgHeight = imgWidth * 254 / 750;
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(imgWidth, imgHeight);
        headerImage.setLayoutParams(imgParams);
        ImageLoader.getInstance().displayUrlSized127(tabloidArticle.getHeadImage(), headerImage);
        headerTitle.setText(tabloidArticle.getTitle());

        contentController.bindContent(article, article.getContent());
        bindArticle(tabloidArticle);

        // Prevents the body WebView from taking focus inside the list.
        contentController.webView.setFocusable(false);
        contentController.webView.setFocusableInTouchMode(false);

        RecyclerView.LayoutParams wp = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(wp);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_article_detail);
        super.initFrame(false);

        // If the bean extra is missing or the base class has no article, the activity finishes
        // before initView, so none of the view fields exist afterwards.
        if (getIntent() != null) {
            tabloidArticle = (TabloidArticleBean) getIntent().getSerializableExtra(ARTICLE_DATA);
            article = articleData.getArticle();
        }
        if (tabloidArticle == null || article == null) {
            finish();
            return;
        }
        initView();
        viewInitialized = true;

        shareSNSManager = new ArticleCache();
        // Set after initView, so code run from initView reads ids from article directly.
        articleId = article.getId();

        loadArticle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 returns a map of comment like changes from the comment page, which the
        // adapter applies to its rows.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && intent != null) {
            //返回公告评论页面时切换点赞状态
            Map hashMap = (Map) intent.getSerializableExtra("TABLOID_TALK_COMMENT_LIKE_CHANGED");
            commentAdapter.updateLikeStates(hashMap);
        }
        // Codes 501 and 502 belong to the input bar and are forwarded whatever their result code.
        if (requestCode == 501 || requestCode == 502) {
            commentInputBar.onActivityResult(requestCode, resultCode, intent);
        }
    }

    private void loadArticle() {
        // Reloads the whole article; pull-to-refresh also comes through here after clearing the
        // cursor.
        new LoadArticleTask(this)
                .setCallback(new LoadArticleCallback(this))
                .execute();
    }

    /**
     * Hides the vote block when there is no vote or no options; otherwise only options 0 and 1 are
     * used, mapped to the agree and against buttons, and any further options are ignored.
     */
    private void bindArticle(TabloidArticleBean tabloidArticleBean) {
        int i;
        if (tabloidArticleBean.getVote() == null || tabloidArticleBean.getVote().getOptions() == null
                || tabloidArticleBean.getVote().getOptions().size() <= 0) {
            voteArticleLayout.setVisibility(View.GONE);
        } else {
            TabloidItemVote vote = tabloidArticleBean.getVote();
            voteTitle.setText(vote.getVoteDesc());

            List<TabloidItemVoteOption> voteOptions = vote.getOptions();
            for (i = 0; i < voteOptions.size(); i++) {
                TabloidItemVoteOption option = voteOptions.get(i);
                if (i == 0 && option != null) {
                    // Each listener gets its own option plus the other one, so one click can
                    // update both; with a single option, otherOption is null.
                    TabloidItemVoteOption otherOption = i + 1 < voteOptions.size() ? voteOptions.get(i + 1) : null;
                    agreeButton.setText(option.getText());
                    agreeCountText.setText(option.getCount() + "人");
                    // A voted option gets the shape_c_4 background, and each button otherwise
                    // keeps its own colour resource.
                    if (option.isVoted()) {
                        agreeButton.setBackgroundResource(R.drawable.shape_c_4);
                    } else {
                        agreeButton.setBackgroundResource(R.drawable.shape_2dd4ae_4);
                    }
                    agreeButton.setOnClickListener(new VoteClickListener(this, option, otherOption));
                } else if (i == 1 && option != null) {
                    againstButton.setText(option.getText());
                    againstCountText.setText(option.getCount() + "人");
                    // Index 1 is reached only when index 0 exists, so this lookup cannot go out of
                    // range.
                    TabloidItemVoteOption againstOption = voteOptions.get(i - 1);
                    if (option.isVoted()) {
                        againstButton.setBackgroundResource(R.drawable.shape_c_4);
                    } else {
                        againstButton.setBackgroundResource(R.drawable.shape_f0_4);
                    }
                    againstButton.setOnClickListener(new SecondVoteClickListener(this, option, againstOption));
                }
            }
        }

        if (tabloidArticleBean != null && tabloidArticleBean.getArticle() != null) {
            ArticleBvo articleBvo = tabloidArticleBean.getArticle();
            // Shows the fixed entry image and link from the article data on the root view.
            showFixedEntry(findViewById(R.id.article_root), articleBvo.getFixImage(), articleBvo.getFixLink());
        }
    }

    private void initView() {
        // Header and footer are inflated with no parent, which is why bindHeader and bindComments
        // set their layout params later.
        headerView = getLayoutInflater().inflate(R.layout.activity_tabloid_detail_item_header, null);
        footerView = getLayoutInflater().inflate(R.layout.activity_tabloid_detail_item_footer, null);
        footerEmptyView = footerView.findViewById(R.id.layout_footer_empty);
        footerPerchView = footerView.findViewById(R.id.layout_footer_perch);

        //头部返回
        super.setupHeader(headerView);

        headerFinishButton = findViewById(R.id.header_finish);
        //下拉加载控件
        refreshLayout = findViewById(R.id.refreshLayout);
        //点击返回
        LinearLayout finishLayout = findViewById(R.id.btn_header_finish);
        finishLayout.setOnClickListener(new CloseClickListener(this));

        headerBackText = findViewById(R.id.tv_header_back);

        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter receives the article id and item id, and this activity registers as its item
        // listener for every callback type.
        commentAdapter = new TabloidCommentAdapter(getActivity(), article.getId(), article.getItemId(), recyclerView, R.layout.item_activity_tabloid_article_detail_comment_list);
        commentAdapter.setOnRVItemClickListener(this);
        commentAdapter.a((cn.bingoogolapple.a.a.l) this);
        commentAdapter.a((cn.bingoogolapple.a.a.g) this);
        commentAdapter.a((cn.bingoogolapple.a.a.h) this);
        recyclerView.setAdapter(commentAdapter.jA());
        //下拉加载控件
        refreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGARefreshViewHolder refreshViewHolder = new GifRefreshFooter(this, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);

        headerLayout = findViewById(R.id.header);
        headerLine = findViewById(R.id.header_line);
        headerShareImage = findViewById(R.id.header_share);
        commentInputView = findViewById(R.id.comment_input_view);
        // The input bar must be built before resetCommentDraft below, which writes a draft into
        // it.
        commentInputBar = new CommentInputBar(getActivity(), commentInputView, 2, this, true);
        commentInputBar.setHint("我有话要讲!");
        // Picture attachments are turned off for comments here.
        commentInputBar.setPictureEnabled(false);
        commentInputBar.setCommentInputBarCallback((CommentInputBar.CommentInputBarCallback) this);
        commentInputBar.setEmoticonInputListener((CommentInputBar.EmoticonInputListener) this);
        commentInputBar.setEmoticonBackCallback((EmoticonTextEdit.EmoticonBackCallback) this);
        commentInputBar.setCommentInputBarListener((CommentInputBar.CommentInputBarListener) this);

        // The area id is set only when the feed item carries an area description.
        if (mixFeedItemBvo != null && mixFeedItemBvo.getAreaDesc() != null) {
            commentInputBar.setAreaId(mixFeedItemBvo.getAreaDesc().getAreaId());
        }

        //赞评论跳转使用
        commentInputBar.setEntry(commentEntry);
        resetCommentDraft();

        headerImage = headerView.findViewById(R.id.img_article_detail_list_header);
        headerTitle = headerView.findViewById(R.id.title_article_detail_list_header);
        contentLoading = headerView.findViewById(R.id.article_content_loading);
        contentWebView = headerView.findViewById(R.id.article_content_field);
        linkButton = headerView.findViewById(R.id.article_link_btn);
        summaryText = headerView.findViewById(R.id.article_content_summary);
        signUpEntry = headerView.findViewById(R.id.ll_fain_sign_up_entry);
        retractAndVoteLayout = headerView.findViewById(R.id.layout_retract_and_vote);
        voteArticleLayout = headerView.findViewById(R.id.layout_vote_article_detail_list_header);
        voteTitle = headerView.findViewById(R.id.title_vote_article_detail_list_header);
        agreeLayout = headerView.findViewById(R.id.layout_agree_item_paper_list);
        agreeButton = headerView.findViewById(R.id.btn_agree_item_paper_list);
        agreeCountText = headerView.findViewById(R.id.count_agree_users_item_paper);
        againstLayout = headerView.findViewById(R.id.layout_against_item_paper_list);
        againstButton = headerView.findViewById(R.id.btn_against_item_paper_list);
        againstCountText = headerView.findViewById(R.id.count_against_users_item_paper);
        retractText = headerView.findViewById(R.id.text_retract_article_detail_list_header);

        //页面滑动渐变渐变
        maxAlphaOffset = DisplayUtils.dp2px(getActivity(), 127f);

        // headerBackground and headerLineBackground must be assigned before resetHeaderStyle,
        // which sets their alpha.
        headerBackground = headerLayout.getBackground().mutate();
        headerLineBackground = headerLine.getBackground().mutate();
        resetHeaderStyle();

        //点击分享按钮
        headerShareImage.setOnClickListener(new ShareClickListener(this));

        retractText.setOnClickListener(new ExpandClickListener(this));
        summaryText.setOnClickListener(new CollapseClickListener(this));
        commentInputBar.setTitleChangeListener(new TitleChangeListener(this));
        recyclerView.addOnScrollListener(new ArticleScrollListener(this));
        // Touches on the body WebView go to ArticleTouchListener.
        contentController.webView.setOnTouchListener(new ArticleTouchListener(this));

        retractAndVoteLayout.setOnClickListener(new CloseClickListener2(this));
    }

    /**
     * Returns the header to its unscrolled look: backgrounds at alpha 8 of 255 (about 3%, nearly
     * transparent), white back and share icons, and top reset to 0.
     */
    final void resetHeaderStyle() {
        headerBackground.setAlpha(0x08);
        headerShareImage.setImageResource(R.drawable.ico_tabloid_article_share_white);
        headerLineBackground.setAlpha(0x08);
        headerFinishButton.setImageResource(R.drawable.ico_tabloid_article_back_white);
        headerBackText.setTextColor(getResources().getColor(R.color.iOS7_i__district));
        top = 0;
    }

    /**
     * Returning false leaves the event unconsumed; comment rows have no click behaviour here.
     */
    @Override
    public boolean d(ViewGroup parent, View view, int position) {
        return false;
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View view, int position) {

    }

    @Override
    public boolean b(ViewGroup parent, View view, int position) {
        return false;
    }

    @Override
    public void a(ViewGroup parent, View view, int position) {

    }

    public void onFinishClick(View view) {
        finish();
    }

    /**
     * Without socialShare data, the title is derived from the article: category 11 appends "——"
     * plus the app name to any title, while other categories keep a non-blank title as is; for
     * example, title "A" and app "X" give "A——X" for category 11 but "A" otherwise. A blank title
     * becomes the creator's name, or "管理员" when there is no creator, followed by "的动态——" and the
     * app name.
     */
    final ShareContent buildShareContent() {
        List<ImageInfo> imgs;
        ShareContent shareContent;
        if (article == null || article.getSocialShare() == null) {
            imgs = article.getContent().getImageInfos();

            String title = article.getTitle();
            if (article.getCat() == 11) {
                if (StringUtils.isBlank(title)) {
                    if (article.getCreator() != null) {
                        title = article.getCreator().getName() + "的动态——" + zhiyueApplication.getAppName();
                    } else {
                        title = "管理员的动态——" + zhiyueApplication.getAppName();
                    }
                } else {
                    title = title + "——" + zhiyueApplication.getAppName();
                }
            } else {
                if (StringUtils.isBlank(title)) {
                    if (article.getCreator() != null) {
                        title = article.getCreator().getName() + "的动态——" + zhiyueApplication.getAppName();
                    } else {
                        title = "管理员的动态——" + zhiyueApplication.getAppName();
                    }
                }
            }

            shareContent = new ArticleShareParams("", title, article.getId(), article.getItemId(),
                    article.getShareText(), getShareImageIndex(), article.getShareUrl(), imgs, null, zhiyueApplication.getAppConfig().getShareSource());
        } else {
            // With socialShare data, title, description, URL and images all come from it instead
            // of from the article.
            imgs = ShareContent.parseImageInfos(article.getSocialShare().getImage());
            shareContent = new ArticleShareParams("", article.getSocialShare().getTitle(), article.getId(), article.getItemId(),
                    article.getSocialShare().getDesc(), getShareImageIndex(), article.getSocialShare().getUrl(), imgs, null, zhiyueApplication.getAppConfig().getShareSource());
        }
        // The share image URL is set only when images exist, using the image at
        // getShareImageIndex.
        if (imgs != null && !imgs.isEmpty()) {
            ImageInfo imageInfo = imgs.get(getShareImageIndex());
            shareContent.setImageUrl(imageUrlProvider.getImageUrl(imageInfo.getImageId(), imageInfo));
        }

        shareSNSManager.setListener(new TabloidShareListener(this));
        if (shareContent != null) {
            shareContent.setEntry(shareEntry);
        }
        return shareContent;
    }

    @Override
    public void insertEmoticon(Emoticon emoticon) {
        commentInputBar.insertEmoticon(emoticon);
    }

    @Override
    protected int getShareImageIndex() {
        return 0;
    }

    @Override
    public void onEmoticonBackspaceClicked(View v) {
        commentInputBar.onBackspace();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (StringUtils.isNotBlank(next) && !StringUtils.equals(next, "-1")) {
            loadMoreComments();
            return true;
        } else {
            refreshLayout.kq();
            return false;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Clearing the cursor makes the next comment fetch start from the first page again.
        next = "";
        loadArticle();
    }

    @Override
    protected LikeViewController createLikeViewController() {
        return null;
    }

    @Override
    public void resetCommentDraft() {
        // Replaces any draft with an empty one tied to this article and item.
        commentInputBar.setDraft(CommentInputBar.CommentDraft.create("", article.getId(), article.getItemId(), "0"));
    }

    @Override
    public void onCommentPosted(ActionMessage message, boolean bCancel) {
        if (bCancel && message != null && StringUtils.isNotBlank(message.getExtra())) {
            try {
                ArticleComment comment = JsonHelper.parseObject(message.getExtra(), ArticleComment.class);
                if (comment != null) {
                    comment.setUser(new UserInfo(zhiyueModel.getUser()));
                    if (this.commentAdapter.getItemCount() >= 3) {
                        this.commentAdapter.b(3, comment);
                    } else {
                        if (this.commentAdapter.getItemCount() == 0) {
                            footerPerchView.setVisibility(View.VISIBLE);
                            footerEmptyView.setVisibility(View.GONE);
                        }
                        int position = this.commentAdapter.getData().size();
                        this.commentAdapter.b(position, comment);
                    }

                    // A parent id that is non-blank and not "0" marks a reply, so that parent's
                    // reply count is raised by one.
                    if (StringUtils.isNotBlank(comment.getParentCommentId()) &&
                            !StringUtils.equals(comment.getParentCommentId(), "0")) {
                        //如果是对某个评论的评论数量加1
                        commentAdapter.updateReplyCount(comment.getParentCommentId());
                    }
                }
                // Hides the input even when parsing returns null; if parsing throws, the stack
                // trace is printed and the input stays open.
                commentInputBar.hideInput();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onLinkClick(View view) {
        // Opens the article's URL in the internal browser, titled with the article title.
        if (articleData != null) {
            InternalBrowserIntents.openBrowserWithHeader(getActivity(), articleData.getArticleTitle(), articleData.getArticle().getUrl(), false, true, null, true);
        }
    }

    public CommentInputBar getCommentInputBar() {
        return commentInputBar;
    }

    @Override
    public void onBack() {
        commentInputBar.hideInput();
    }

    @Override
    public void onSoftKeyboardChanged(boolean isOpen, int softKeyboardHeight, int visibleHeight) {
        // Only keyboard closing is handled; opening is ignored.
        if (isOpen == false) {
            commentInputBar.onKeyboardHidden();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // the input bar does not exist yet when the activity closes before initView
        if (commentInputBar != null) {
            commentInputBar.hideInput();
        }
    }

}
