/*
 * Forum post detail screen. initActivity reads the atom and closes if it holds no article. It then
 * sets the layout and the footer with its comment input, inflates the article header and hands it
 * to CommentListController. Last, it asks the server for the full article; setArticle takes the
 * loaded article, rebinds the header and reloads the list. initFooter must run before
 * initCommentInput, because the input reads the footer's first child. Posted comments go through
 * onCommentPosted, and login results through onActivityResult.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.ArticleActionHelper;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.audio.AudioManager2;
import com.dormevio.zhiyue.android.utils.bitmap.AvatarLoader;
import com.dormevio.zhiyue.android.utils.share.ShareChannelProvider;
import com.dormevio.zhiyue.android.view.activity.ArticleContentDispatcher;
import com.dormevio.zhiyue.android.view.activity.InformActivity;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.article.commentinput.ArticleCommentSender;
import com.dormevio.zhiyue.android.view.activity.article.commentinput.CommentInputViewController;
import com.dormevio.zhiyue.android.view.activity.article.commentinput.CommentViewHolder;
import com.dormevio.zhiyue.android.view.activity.article.commentlist.CommentListController;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleJumper;
import com.dormevio.zhiyue.android.view.activity.intent.ImgViewerIntents;
import com.dormevio.zhiyue.android.view.activity.community.ArticleShareParams;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.dormevio.zhiyue.android.view.widget.JsWebView;

import java.util.List;
import java.util.Map;

/**
 * 帖子详情: the article (title, author, text) as the header of its comment list, with the comment
 * input in the footer. The article comes in the intent as a CardMetaAtom (ArticleJumper); its full
 * detail is loaded again from the server when the screen opens.
 */
public class ArticleForumActivity extends ZhiyueSlideActivity {

    /** Inform type of an article; comments are reported with type 2. */
    static final int INFORM_TYPE_ARTICLE = 1;

    /**
     * setArticle keeps this in step with article, so the atom always holds the latest loaded
     * detail.
     */
    protected CardMetaAtom atom;
    protected Article article;
    protected ViewGroup footerContainer;
    /**
     * Null when the layout has no red packet view.
     */
    public View redPacketView;

    View articleView;
    LoadMoreListView listView;
    CommentListController commentListController;
    ArticleCommentSender commentSender;
    CommentViewHolder commentViewHolder;
    AudioManager2 audioManager;
    /**
     * Only stored here.
     */
    List<ArticleComment> hotComments;
    /**
     * A local count: onCommentPosted adds one, and a stat from the server or a refresh overwrites
     * it.
     */
    int commentCount;
    ArticleContentDispatcher contentDispatcher;

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        atom = ArticleJumper.getAtom(getIntent());
        // A missing atom or article ends the screen before any view is built, so later code can
        // read article without a null check.
        if (atom == null || atom.getArticle() == null) {
            showToast(R.string.error_article_data);
            finish();
            return;
        }
        article = atom.getArticle();

        // Overridable, so subclasses can supply another layout that keeps the same ids.
        initContentLayout();
        footerContainer = (ViewGroup) findViewById(R.id.articles_forum_footer);
        if (footerContainer == null) {
            // A subclass layout without a footer area gets one along the bottom of its content.
            footerContainer = new FrameLayout(this);
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            content.addView(footerContainer, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.Gravity.BOTTOM));
        }
        redPacketView = findViewById(R.id.articles_forum_red_packet);
        // Each header button is optional; a missing one is simply not bound.
        View back = findViewById(R.id.articles_forum_back);
        if (back != null) {
            back.setOnClickListener(new ForumBackClickListener(this));
        }
        View more = findViewById(R.id.articles_forum_more);
        if (more != null) {
            more.setOnClickListener(new ForumInformClickListener(this));
        }
        View share = findViewById(R.id.articles_forum_share);
        if (share != null) {
            share.setOnClickListener(new ForumShareClickListener(this));
        }
        // The footer is built before the input, because initCommentInput looks for its views in
        // the footer's first child.
        initFooter();
        initCommentInput();

        // Without a list, no header is inflated and commentListController stays null; later
        // methods check for that.
        listView = (LoadMoreListView) findViewById(R.id.articles_forum_list);
        if (listView != null) {
            articleView = getLayoutInflater().inflate(R.layout.articles_forum_article_header, null);
            bindArticle();
            audioManager = new AudioManager2();
            // The controller gets the inflated header view, the article's id and creator, a reply
            // listener, the audio manager and the article's own comment list.
            commentListController = new CommentListController(this, listView, articleView,
                    article.getId(), article.getCreator(), new ForumReplyListener(this), null, audioManager, 20, 0, "",
                    getString(R.string.forum_no_more_comment), article.getCmts(), true, null);
        }
        // Shows the handed-over count at once, before the server load replaces it.
        if (article.getStat() != null) {
            setCommentCount(article.getStat().getCommentCount());
        }
        // Asks the server for the full article by the handed-over id; setArticle is where a loaded
        // article replaces the current one.
        new ArticleActionHelper(this).loadArticle(article.getId(), true, 0,
                new ForumArticleLoadCallback(this));
    }

    public void initContentLayout() {
        setContentView(R.layout.articles_forum_activity);
    }

    protected void initFooter() {
        // Old children are cleared so a repeated call leaves exactly one footer, the child 0 that
        // initCommentInput reads.
        footerContainer.removeAllViews();
        View footerView = getLayoutInflater().inflate(R.layout.article_forum_footer_normal, null);
        footerContainer.addView(footerView);
    }

    /**
     * The comment input of the forum footer: text, emoticons, voice and photos go through
     * ArticleCommentSender, and a posted comment reloads the list.
     */
    void initCommentInput() {
        View footerView = footerContainer.getChildCount() > 0 ? footerContainer.getChildAt(0) : null;
        // A footer without an R.id.text input gets no sender. commentSender and commentViewHolder
        // then stay null, and every later use checks for that.
        if (footerView == null || footerView.findViewById(R.id.text) == null) {
            return;
        }
        RelativeLayout startRecordLayout = (RelativeLayout) footerView.findViewById(R.id.lay_start_record);
        RelativeLayout cancelRecordLayout = (RelativeLayout) footerView.findViewById(R.id.lay_cancel_record);
        View voicePostBg = footerView.findViewById(R.id.voice_post_bg);
        commentViewHolder = new CommentViewHolder(footerView, "", startRecordLayout, cancelRecordLayout,
                voicePostBg, null, getZhiyueModel().getUserId(), article.getId(), "0", "article");
        // Request code 11 is the one onActivityResult tests to resume a comment after sign-in.
        commentSender = new ArticleCommentSender(this, commentViewHolder, 11, false,
                new CommentInputViewController.CommentTarget("", article.getId(), null, article.getItemId()),
                21, 22, null);
        commentSender.setActionCallback(new ForumCommentPostedCallback(this));
        // The input row shows under the comments from the start (the input keeps it hidden until asked).
        commentViewHolder.setInputEnabled(true);
        // An article of a grab column (type 25) is a contest: its comment grabs the next floor
        // (the sender's upload with a back listener takes the grab route), and the input closes once sent.
        ClipMetaList clips = getZhiyueModel().getAppClips();
        // With no app column list or no matching column, clip is null and the input stays a plain
        // comment box.
        ClipMeta clip = clips == null ? null : clips.getClip(article.getClipId());
        if (clip != null && clip.getColumnType() == 25) {
            commentViewHolder.showGrab();
            commentSender.setBackListener(new ArticleCommentSender.BackListener() {
                @Override
                public void onBack() {
                    // Once sent, the panel closes.
                    commentViewHolder.hidePanel();
                }
            });
        }
    }

    /** Shows the article's title, author, text and pictures in the list header. */
    void bindArticle() {
        // Does nothing when the screen has no list, because articleView is inflated only in that
        // case; this also covers later calls from setArticle.
        if (articleView == null) {
            return;
        }
        TextView title = (TextView) articleView.findViewById(R.id.articles_forum_title);
        TextView author = (TextView) articleView.findViewById(R.id.articles_forum_author);
        TextView body = (TextView) articleView.findViewById(R.id.articles_forum_body);
        String titleText = article.getTitle();
        // An empty article title falls back to the intent's "title" extra.
        if (TextUtils.isEmpty(titleText)) {
            titleText = getIntent().getStringExtra("title");
        }
        title.setText(titleText);
        // Hidden only when both the article title and the extra are empty.
        title.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        // With no creator, the author line is empty.
        author.setText(article.getCreator() != null ? article.getCreator().getName() : "");
        author.setOnClickListener(new ForumAuthorClickListener(this));
        String text = article.getContent() != null ? article.getContent().getText() : null;
        // The shown text falls back from the content text to the summary, then to an empty string.
        SpannableString shown = new SpannableString(text != null ? text : article.getSummary() != null ? article.getSummary() : "");
        // The text's links go through the app's own link handling (ForumLinkSpan).
        if (article.getContent() != null && article.getContent().getLinks() != null) {
            for (Map.Entry<String, String> link : article.getContent().getLinks().entrySet()) {
                // indexOf finds only the first occurrence of each link text, so a key that appears
                // twice is linked once. For "see A and A" with key "A", the span covers positions
                // 4 to 5.
                int at = shown.toString().indexOf(link.getKey());
                if (at >= 0) {
                    shown.setSpan(new ForumLinkSpan(this, link.getValue()), at, at + link.getKey().length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        body.setText(shown);
        // Without LinkMovementMethod, the ForumLinkSpan spans would not receive taps.
        body.setMovementMethod(LinkMovementMethod.getInstance());
        // The article's pictures under its text; a tap opens them in the viewer.
        ViewGroup images = (ViewGroup) articleView.findViewById(R.id.articles_forum_images);
        // Cleared because setArticle calls bindArticle again; otherwise a reload would duplicate
        // the pictures.
        images.removeAllViews();
        List<ImageInfo> infos = article.getContent() != null ? article.getContent().getImageInfos() : null;
        for (int i = 0; infos != null && i < infos.size(); i++) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx(this, 200));
            params.topMargin = DisplayUtils.dpToPx(this, 8);
            images.addView(image, params);
            ImageLoader.getInstance().displayInfoSized158(infos.get(i), image);
            // A final copy of i, so each picture's listener opens the viewer at its own position.
            final int index = i;
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the article field at tap time, so after setArticle the viewer gets the
                    // loaded article.
                    ImgViewerIntents.openArticleImages(ArticleForumActivity.this, article, index, true);
                }
            });
        }
        // The screen header shows the same title as the list header, when the layout has one.
        TextView headerTitle = (TextView) findViewById(R.id.articles_forum_header_title);
        if (headerTitle != null) {
            headerTitle.setText(titleText);
        }
    }

    /** The dispatcher of the text's app links, made on first use. */
    ArticleContentDispatcher getContentDispatcher() {
        // Built on first call and reused after that.
        if (contentDispatcher == null) {
            contentDispatcher = new ArticleContentDispatcher(this, null, new AvatarLoader(this), getZhiyueModel(),
                    zhiyueApplication.getArticleContentTransform(), getLayoutInflater(), JsWebView.DISPATCHER_REQUEST_BASE);
        }
        return contentDispatcher;
    }

    /** The detail loaded from the server replaces the article the feed handed over. */
    void setArticle(Article loaded) {
        article = loaded;
        // The atom is updated as well, so code that reads the atom sees the loaded article.
        atom.setArticle(loaded);
        bindArticle();
        ArticleStat stat = loaded.getStat();
        // A loaded article without a stat keeps the previous count.
        if (stat != null) {
            setCommentCount(stat.getCommentCount());
        }
        if (commentListController != null) {
            // The list reloads from the server once the detail arrives.
            commentListController.reload();
        }
    }

    /**
     * A comment was posted: one more comment, the input back to the article (its hint too), and
     * the list loads again from its first page.
     */
    void onCommentPosted() {
        // Counts the new comment locally, for example 5 becomes 6, until the next stat from the
        // server.
        setCommentCount(commentCount + 1);
        if (commentSender != null) {
            // Sets the input back from replying to a comment to replying to the article.
            commentSender.resetReply();
        }
        if (commentListController != null) {
            commentListController.reload();
        }
    }

    public Article getArticle() {
        return article;
    }

    public void setHotComments(List<ArticleComment> hot) {
        hotComments = hot;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setFavorite(boolean favorite) {
    }

    public void onCommentClick() {
        // Does nothing when the footer has no comment input.
        if (commentViewHolder != null) {
            commentViewHolder.showKeyboard();
        }
    }

    /** The share panel for this article: its share address, title and summary. */
    public void onShareClick() {
        SocialShare social = article.getSocialShare();
        // An article without share data opens no share panel.
        if (social == null) {
            return;
        }
        // The share uses image index 0 and the images parsed from the social share's image field.
        ShareContent data = new ArticleShareParams("", social.getTitle(), article.getId(), article.getItemId(),
                social.getDesc(), 0, social.getUrl(), ShareContent.parseImages(social.getImage()), null,
                zhiyueApplication.getAppSettings().getShareSettings());
        ClickDialog.show(zhiyueApplication, this, getLayoutInflater(), new ShareChannelProvider(this).getChannels(),
                data, 0, null, null, 1, false, "", social.getWeiboDesc());
    }

    /** Reads the article's counts again when the screen comes back to the top. */
    public void refreshState() {
        // The count is reread from the article currently held, which may be the server-loaded one.
        if (article != null && article.getStat() != null) {
            setCommentCount(article.getStat().getCommentCount());
        }
    }

    void informArticle() {
        // Reports the article with INFORM_TYPE_ARTICLE.
        InformActivity.start(this, article.getId(), INFORM_TYPE_ARTICLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (commentSender != null) {
            // Every result goes to the sender first, so its own photo and voice requests are
            // handled before the sign-in check below.
            commentSender.onActivityResult(requestCode, resultCode, data);
            // Back signed in from the sign-in that a guest's comment asked for (its request code 11): it is sent.
            if (requestCode == 11 && resultCode == VipLoginActivity.RESULT_LOGGED_IN) {
                commentSender.resumeAfterLogin();
            }
        }
    }
}
