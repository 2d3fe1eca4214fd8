/*
 * Base activity for the article detail screens. onActivityCreate takes the model before the
 * superclass creation runs, then calls onCreateImpl. onCreateImpl reads the article atom from the
 * intent and builds the helpers every article screen shares: the image loader, the comment loader
 * and the detail controller. Last, setArticleData runs, but only when an atom arrived and the
 * screen is not finishing. Subclasses build their views between these steps and override hooks
 * such as setArticleData, getShareImageIndex and createLikeView. articleController and
 * contentController point to one controller object, and imageFetcher and imageUrlProvider point to
 * one loader.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.FixLink;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.utils.share.ShareChannelProvider;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeView;
import com.dormevio.zhiyue.android.view.activity.community.CommunityShareLauncher;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleJumper;

/**
 * Base of the article detail screens. It holds the app model, binds a header view's back button
 * and names the image used when the article is shared.
 */
public class ArticleActivityView extends FrameActivity {

    /**
     * Set first in onActivityCreate, before the superclass creation and onCreateImpl, so the
     * ArticleCommentLoader built in onCreateImpl receives a non-null model.
     */
    public ZhiyueModel zhiyueModel;
    /** The article the screen shows, handed over by ArticleJumper; null when it was lost. */
    public CardMetaAtom articleData;
    /**
     * Built in onCreateImpl; setArticleView attaches its content view to the article view.
     */
    public ArticleDetailController articleController;
    /** The same controller, as the tabloid screen names it. */
    public ArticleDetailController contentController;
    /** The feed item the article was opened from (its area), when a mixed feed opened it. */
    public com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo mixFeedItemBvo;
    public ArticleCommentLoader commentLoader;
    /**
     * The application's shared loader; imageUrlProvider is the same object under a second name.
     */
    public BitmapLoader imageFetcher;
    public BitmapLoader imageUrlProvider;
    public LayoutInflater inflater;
    public ShareChannelProvider shareChannelProvider;
    /** The comment to show first (0 for none), and where a comment or a share came from. */
    public long atCommentId;
    /**
     * Starts empty and is replaced only by a non-null linkParam value, so readers never see null
     * here; shareEntry follows the same rule.
     */
    public String commentEntry = "";
    public String shareEntry = "";
    View articleView;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        // zhiyueApplication is read before super.onActivityCreate, so the model is in place for
        // everything that follows.
        zhiyueModel = zhiyueApplication.getZhiyueModel();
        super.onActivityCreate(savedInstanceState);
        // A subclass that calls finish() inside onCreateImpl keeps setArticleData from running,
        // because the check below tests isFinishing().
        onCreateImpl(savedInstanceState);
        // The screen is built: the article handed over is shown in it.
        if (articleData != null && !isFinishing()) {
            setArticleData(savedInstanceState);
        }
    }

    /** Shows the article on the built screen; a screen that binds its article otherwise keeps this empty. */
    public void setArticleData(Bundle savedInstanceState) {
    }

    /**
     * Reads the article of the intent and sets up what every article screen uses; the screen
     * builds its views after this.
     */
    protected void onCreateImpl(Bundle savedInstanceState) {
        // The atom is null when the intent carries none, and every later read here guards against
        // that.
        articleData = ArticleJumper.getAtom(getIntent());
        imageFetcher = zhiyueApplication.getImageFetcher();
        imageUrlProvider = imageFetcher;
        inflater = getLayoutInflater();
        commentLoader = new ArticleCommentLoader(zhiyueModel);
        articleController = new ArticleDetailController(this);
        contentController = articleController;
        // Null when there is no atom; otherwise whatever the atom holds.
        mixFeedItemBvo = articleData != null ? articleData.getMixFeedItemBvo() : null;
        // linkParam is optional; without it atCommentId stays 0 and both entries stay empty.
        if (articleData != null && articleData.linkParam != null) {
            atCommentId = articleData.linkParam.atCommentId;
            if (articleData.linkParam.commentEntry != null) {
                commentEntry = articleData.linkParam.commentEntry;
            }
            if (articleData.linkParam.shareEntry != null) {
                shareEntry = articleData.linkParam.shareEntry;
            }
        }
    }

    public Article getArticle() {
        // Null both when there is no atom and when the atom holds no full Article.
        return articleData != null ? articleData.getArticle() : null;
    }

    public String getArticleId() {
        Article article = getArticle();
        // Falls back in steps: the full article's id first, then the atom's own article id, then
        // null. For example, an atom with no Article but an article id yields that id.
        return article != null ? article.getId() : articleData != null ? articleData.getArticleId() : null;
    }

    /** The article's own view (above its comments); the content is shown in it. */
    protected void setArticleView(View articleView) {
        this.articleView = articleView;
        // attachTo adds the content only once. A second call with a different view stores the new
        // view, but the content stays in the first one.
        articleController.attachTo(articleView);
    }

    /** The header shows the article's title; loading shows the header's progress. */
    protected void updateHeader(boolean loading) {
        TextView title = (TextView) findViewById(R.id.header_title);
        // The title is replaced only by non-blank text, so otherwise the layout's own header text
        // stays.
        if (title != null && articleData != null && StringUtils.isNotBlank(articleData.getArticleTitle())) {
            title.setText(articleData.getArticleTitle());
        }
        View progress = findViewById(R.id.header_progress);
        if (progress != null) {
            // GONE rather than INVISIBLE, so a hidden progress view takes no room in the header.
            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /** Nothing to show: the error is told and the screen closes. */
    protected void showError(int messageRes) {
        ToastHelper.showToastResource(this, messageRes);
        // finish() runs after the toast is queued, so the message still shows once the screen has
        // closed.
        finish();
    }

    /** The article's fixed picture (an ad or a notice) at the top of root, opening its link. */
    protected void showFixImage(View root, String fixImage, final FixLink fixLink) {
        // With no root or a blank image name, nothing changes and the container keeps its current
        // visibility.
        if (root == null || StringUtils.isBlank(fixImage)) {
            return;
        }
        View holder = root.findViewById(R.id.ll_htb_fix_container);
        // The picture is shown only when the container found is itself an ImageView; any other
        // view type is left untouched.
        if (holder instanceof ImageView) {
            imageFetcher.displayImage(imageFetcher.getImageUrl(fixImage, null), (ImageView) holder, null);
            holder.setVisibility(View.VISIBLE);
        }
    }

    /** The fixed entry (picture and link) of the article, as the tabloid screen names it. */
    protected void showFixedEntry(View root, String fixImage, FixLink fixLink) {
        showFixImage(root, fixImage, fixLink);
    }

    /** The like controller of the screen; none by default. */
    protected com.dormevio.zhiyue.android.view.activity.article.likeview.LikeViewController createLikeViewController() {
        return null;
    }

    /** The like view of the screen; none by default. */
    protected LikeView createLikeView() {
        return null;
    }

    /** Index of the image the article is shared with. */
    protected int getDefaultImageIndex() {
        // Delegates to getShareImageIndex, so overriding that one method changes both indexes.
        return getShareImageIndex();
    }

    /** The comment input came up. */
    public void onInputAreaShown() {
    }

    /** A finger went down on a comment: the keyboard goes away. */
    public void onTouchDown() {
        // The keyboard is hidden through the window token of the R.id.text view; a layout without
        // that view leaves the keyboard as it is.
        View text = findViewById(R.id.text);
        if (text != null) {
            android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                    getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
        }
    }

    /** A share screen that needed a login came back: the share goes on. */
    protected void handleShareResult(int requestCode, int resultCode, Intent data, Article article) {
        // With no article nothing is shared, and the result is dropped.
        if (article == null) {
            return;
        }
        // The share content is rebuilt from the article; its image index comes from
        // getDefaultImageIndex, so subclass overrides apply here.
        ShareContent content = new com.dormevio.zhiyue.android.view.activity.community.ArticleShareParams("",
                article.getTitle(), article.getId(), article.getItemId(), article.getShareText(),
                getDefaultImageIndex(), article.getShareUrl(), null, null,
                zhiyueApplication.getAppSettings().getShareSource());
        CommunityShareLauncher.handleResult(requestCode, resultCode, data, this, content, 1, 2, 3);
    }

    /**
     * Binds the left button of the given header view so that it closes this screen.
     */
    protected void setupHeader(View headerView) {
        // A null header is ignored; so is a header without a left button.
        if (headerView == null) {
            return;
        }
        View back = headerView.findViewById(R.id.btn_header_left);
        if (back != null) {
            back.setVisibility(View.VISIBLE);
            // The listener keeps a reference to this activity and closes it on tap.
            back.setOnClickListener(new ArticleHeaderBackListener(this));
        }
    }

    /** Index of the article image used for sharing; the first one by default. */
    protected int getShareImageIndex() {
        return 0;
    }

    /**
     * Static nested class with an explicit activity field, so the only activity it holds is the
     * one passed to its constructor.
     */
    static class ArticleHeaderBackListener implements View.OnClickListener {
        final ArticleActivityView activity;

        ArticleHeaderBackListener(ArticleActivityView activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
}
