/*
 * Binds one article entry of a mixed feed to its row view: a summary, an inline video, an image
 * strip, a link card, and agree, comment and share actions. The constructor looks up the action
 * rows and converts the pixel sizes; bindClip then fills each part from the item's ArticleBvo in a
 * fixed order. The holder keeps the bound feedItem and article in fields. The click listener
 * classes it creates, and createTrackInfo, read those fields, so they only work after a bind with
 * a non-null article.
 */
package com.dormevio.zhiyue.android.expert;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.api.remote.ApiUrls;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.qncamera.camera.util.ScreenUtils;
import com.dormevio.zhiyue.android.utils.ArticleActionHelper;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.share.Article2;
import com.dormevio.zhiyue.android.utils.share.ArticleCache;
import com.dormevio.zhiyue.android.utils.share.ShareChannel;
import com.dormevio.zhiyue.android.utils.share.ShareChannelProvider;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.community.ArticleShareParams;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.video.CustomVideoView;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.action.UserSignHelper;
import com.dormevio.zhiyue.android.view.commen.FeedItemHelper;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.dormevio.zhiyue.android.view.widget.LinkCardView;
import com.dormevio.zhiyue.android.view.widget.MentionTextView;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds on MixFeedUserHolder, whose bindClip runs first on every bind and supplies createTimeView
 * and zhiyueModel.
 */
public class FeedArticleHolder2 extends MixFeedUserHolder {

    /**
     * Agree and comment handlers are recreated from the row view on every bindClip, so they always
     * belong to the current binding.
     */
    protected FeedItemHelper.AgreeHandler agreeHandler;

    /**
     * Holds either one video view or up to three thumbnails plus a count badge; it must be set
     * before bindClip, which dereferences it whenever the article has videos or images.
     */
    protected FrameLayout mediaContainer;

    protected LinearLayout imageGridLayout;

    protected TextView titleView;

    protected TextView summaryView;

    /**
     * Shown only when the summary is estimated to need more than three lines.
     */
    protected TextView expandView;

    protected LinkCardView linkCard;

    /**
     * Parent of linkCard; setupLinkCard hides it when the article has no link URL.
     */
    protected RelativeLayout linkLayout;

    /**
     * Created lazily by the first shareArticle call and reused after that.
     */
    protected ShareChannelProvider shareProvider;

    protected FeedItemHelper.CommentHandler commentHandler;
    protected RelativeLayout agreeLayout;
    protected RelativeLayout commentLayout;
    protected RelativeLayout shareLayout;
    protected TextView agreeText;
    protected TextView commentText;
    protected TextView shareText;
    /**
     * Row root given to the constructor, kept so that each bind can build new agree and comment
     * handlers from it.
     */
    protected final View view;
    protected MixFeedItemBvo feedItem;
    /**
     * The article of the current feed item; it stays from the last bind when bindClip returns
     * early.
     */
    protected ArticleBvo article;
    protected float density;
    /**
     * Screen width in pixels minus 40dp, used by setSummary to estimate the summary's line count;
     * at density 3 on a 1080px screen this is 1080 - 120 = 960.
     */
    protected float textMaxWidth;
    private final String TAG = getClass().getSimpleName();
    /**
     * Screen width in pixels at construction time; setupImages asks for thumbnails of this width
     * for the full-size image list.
     */
    private int width = ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels;
    /**
     * Given in dp here and replaced with pixels in the constructor; these thumbnail sizes are only
     * passed to the thumbnail URL call that starts setupVideo.
     */
    protected int thumbWidth = 93;
    protected int thumbHeight = 163;
    protected int iconSize = 36;
    protected String defaultId = "0";
    protected long time = 0;
    /**
     * Static, so a single ArticleCache is shared by every holder; each share setup registers a new
     * ArticleShareListener on it for the article just bound.
     */
    static ArticleCache shareSNSManager = ZhiyueApplication.getInstance().getZhiyueModel().getShareSNSManager();
    /**
     * Reacts to share publishing: a published share is submitted as a sign through UserSignHelper,
     * and failure and deletion are ignored.
     */
    static class ArticleShareListener implements ArticleCache.ArticleListener {
        ArticleBvo articleBvo;

        public ArticleShareListener(ArticleBvo articleBvo){
            this.articleBvo = articleBvo;
        }
        @Override
        public void onPublished(Article2 article2) {
            new UserSignHelper(zhiyueModel).submitSign(article2.getArticleId(), "",
                    article2.getTarget(), article2.getShareText(), null,1,
                    new ShareResultCallback(this));
        }

        @Override
        public void onFailed(Article2 article2) {

        }

        @Override
        public void onDeleted(Article2 article2) {

        }
    }
    /**
     * Looks up the three action rows by id and works out the sizes that the bind methods use
     * later.
     */
    public FeedArticleHolder2(final View view) {
        super(view);

        this.view = view;

        agreeLayout = (RelativeLayout) view.findViewById(R.id.rl_lilff_function_1);
        agreeText = (TextView) view.findViewById(R.id.tv_lilff_function_1);
        commentLayout = (RelativeLayout) view.findViewById(R.id.rl_lilff_function_2);
        commentText = (TextView) view.findViewById(R.id.tv_lilff_function_2);
        shareLayout = (RelativeLayout) view.findViewById(R.id.rl_lilff_function_3);
        shareText = (TextView) view.findViewById(R.id.tv_lilff_function_3);
        if (null != view) {
            DisplayMetrics dm = view.getResources().getDisplayMetrics();
            density = dm.density;
            // Worked example: density 2.0 and widthPixels 720 give 720 - 80 = 640.
            textMaxWidth = dm.widthPixels - density * 40;
        }
        // Sizes start as dp values and are converted in place, so constructing the holder twice
        // from the same instance is never done.
        thumbWidth = DisplayUtils.dp2px(view.getContext(), thumbWidth);
        thumbHeight = DisplayUtils.dp2px(view.getContext(), thumbHeight);
        iconSize = DisplayUtils.dp2px(view.getContext(), iconSize);
    }

    @Override
    public void bindClip(Context context, MixFeedItemBvo feedItem, User user) {
        Logger2.debug(TAG, "setData is called");
        // The superclass bind runs first so shared user and header views are filled before this
        // article is read.
        super.bindClip(context, feedItem,user);

        this.commentHandler = FeedItemHelper.createCommentHandler(view);
        this.agreeHandler = FeedItemHelper.createAgreeHandler(view);

        this.feedItem = feedItem;
        this.article = feedItem.getArticle();

        // Without an article nothing below runs, and the views keep whatever the previous binding
        // left.
        if (article == null)
            return;


        // The update time is in seconds and is multiplied by 1000 for DateUtils.
        createTimeView.setText(DateUtils.formatTime(this.article
                .getUpdateTime() * 1000L));

        // 显示摘要
        setSummary(article);
        List<VideoBvo> videos = article.getVideos();
        // Media order: the first video wins; images are used only when there are no videos; with
        // neither the container is hidden.
        if (videos != null && videos.size() > 0) {
            mediaContainer.setVisibility(View.VISIBLE);
            VideoBvo videoBvo = videos.get(0);
            if (videoBvo != null){
                setupVideo(context, videoBvo.getImage(), videoBvo.getMp4(), article.getClipId(), article.getId(), feedItem.getPostion(), ActionFactory.createCallback(article),feedItem,user);
            } else {
                // A null first video clears the container but leaves it visible.
                mediaContainer.removeAllViews();
            }
        } else {
            List<String> imageIds = article.getImageIds();
            if (imageIds != null && imageIds.size() > 0) {
                mediaContainer.setVisibility(View.VISIBLE);
                setupImages(context, imageIds);
            } else {
                mediaContainer.setVisibility(View.GONE);
            }

        }

        // Link, agree, comment and share setup all read this.article, so they must run after the
        // field is assigned above.
        setupLinkCard(context);

        // 设置点赞按钮
        setupAgreeButton(context, feedItem);

        // 评论：绑定监听并显示评论数
        setupCommentButton(context);

        // 显示转发
        setupShareButton(context);
    }

    /**
     * 设置视频播放
     * @param thumbUrl 缩略图
     */
    protected void setupVideo(final Context context, String thumbUrl, String videoUrl,
                              final String clipId, final String articleId, int move,
                              ActionFactory.ActionCallback trackEventCallback, MixFeedItemBvo feedItem, User user) {
        // Cleared first so every early return below leaves an empty container instead of a stale
        // player.
        mediaContainer.removeAllViews();

        if (TextUtils.isEmpty(thumbUrl)) {
            return;
        }

        ApiUrls.thumbnailUrl(thumbUrl, thumbWidth, thumbHeight);

        // The original video size is read from the thumbnail name's dot-separated parts 1 and 2,
        // so at least four parts are required. For example, "abc.640.360.jpg" gives width 640 and
        // height 360. A non-numeric part returns early, like the other checks.
        String[] split = thumbUrl.split("\\.");

        // 得到原始的视频尺寸
        if (split == null || split.length <= 3) {
            return;
        }
        String s = split[1];
        String s1 = split[2];
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s1)) {
            return;
        }

        int originWidth;
        int originHeight;
        try {
            originWidth = Integer.parseInt(s);
            originHeight = Integer.parseInt(s1);
        } catch (NumberFormatException e) {
            return;
        }

        final CustomVideoView customVideoView = new CustomVideoView(context);
        // 屏幕宽度减去左右边距
        int width = ScreenUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 16f) * 2;
        float i = width * 1.0f / originWidth;

        // 根据比例
        int height = (int) (originHeight * i);

        final String finalVideoUrl = videoUrl;
        final String fromPage = feedItem.getFrom();
        // A missing subject gives an empty subject id in the tracking data.
        TopicListBean subject = feedItem.getSubject();
        String subjectId = "";
        if (subject != null)
            subjectId = subject.getSubjectId();

        final String finalSubjectId = subjectId;
        customVideoView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        customVideoView.setId(R.id.item_video_player);
        // The click listener receives the same ids as createTrackInfo below, so both inline and
        // full-screen plays report one event source.
        customVideoView.setOnClickListener(new VideoClickListener3(this, clipId, articleId, finalSubjectId, fromPage, user, customVideoView, context, finalVideoUrl));
            customVideoView.setThumb(ApiUrls.thumbnailUrl(thumbUrl, width, height));

        // Inline playback follows the app-wide mute setting; VideoClickListener3 unmutes before
        // opening the preview.
        customVideoView.setMute(zhiyueModel.getSystemManagers().isVideoMute());
        customVideoView.setUp(videoUrl);
        customVideoView.setArticleStamp(createTrackInfo(clipId, articleId, finalSubjectId, fromPage, user));
        customVideoView.setBackgroundResource(R.color.bg_white);
        mediaContainer.setBackgroundResource(R.color.bg_white);
        mediaContainer.addView(customVideoView);

        // The container is sized to the scaled video plus its own vertical padding so that the
        // padding does not crop the player.
        mediaContainer.setLayoutParams(new LinearLayout.LayoutParams(width, height + mediaContainer.getPaddingBottom() + mediaContainer.getPaddingTop()));

    }

    /**
     * A link card is shown only when the item link exists and its URL is not blank; a title or
     * image alone is not enough.
     */
    protected void setupLinkCard(Context context) {
        final ItemLink itemLink = article.getItemLink();
        if (itemLink != null && StringUtils.isNotBlank(itemLink.getLinkUrl())) {
            linkLayout.setVisibility(View.VISIBLE);
            linkCard.setTitleAndUrl(itemLink.getLinkTitle(), itemLink.getLinkUrl());
            linkCard.setPic(itemLink.getLinkImg());
            linkCard.setLinkType(itemLink.getLinkType());
            linkCard.setOnClickListener(new LinkClickListener(this,itemLink, context));
        } else {
            linkLayout.setVisibility(View.GONE);
        }
    }

    protected void setupShareButton(Context context) {
        // A zero share count shows the label text instead of 0; the same rule is used by the
        // comment and agree counts.
        int shares = article.getStat().getShares();
        if (shares == 0)
            shareText.setText("分享");
        else
            shareText.setText(String.valueOf(shares));


        shareLayout.setOnClickListener(new ShareClickListener(this,context));
        // Registering here replaces nothing locally; the listener goes to the shared static cache.
        shareSNSManager.setListener(new ArticleShareListener(article));
    }
    /**
     * Same display as setupShareButton but wired to ShareClickListener2; used when a caller binds
     * the share row outside bindClip.
     */
    public void bindShareButton(Context context) {
        int shares = article.getStat().getShares();
        if (shares == 0)
            shareText.setText("分享");
        else
            shareText.setText(String.valueOf(shares));


        shareLayout.setOnClickListener(new ShareClickListener2(this,context));
        shareSNSManager.setListener(new ArticleShareListener(article));
    }


    /**
     * Attaches ShareClickListener3 to any given view, for layouts whose share control is not
     * shareLayout.
     */
    public void bindShareListener(View view,Context context) {

        view.setOnClickListener(new ShareClickListener3(this,context));
        shareSNSManager.setListener(new ArticleShareListener(article));
    }


    /**
     * The comment row opens the article through OpenArticleClickListener rather than a separate
     * comment screen.
     */
    protected void setupCommentButton(final Context context) {
        int comments = article.getStat().getComments();
        if (comments == 0)
            commentText.setText("评论");
        else
            commentText.setText(String.valueOf(comments));


        commentLayout.setOnClickListener(new OpenArticleClickListener(this,context));
    }

    /**
     * The icon reflects article.isAgreed() at bind time, and LikeClickListener gets the feed item
     * for later updates.
     */
    protected void setupAgreeButton(Context context, MixFeedItemBvo bvo) {

        setAgrees(article.getStat().getAgrees());

        if (article.isAgreed())
            agreeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zan, 0, 0, 0);
        else
            agreeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zan_unpressed, 0, 0, 0);

        agreeLayout.setOnClickListener(new LikeClickListener(this,context, bvo));
    }

    /**
     * Identical display to setupAgreeButton; only the listener class, LikeClickListener2, differs.
     */
    protected void bindAgreeButton(Context context, MixFeedItemBvo bvo) {

        setAgrees(article.getStat().getAgrees());

        if (article.isAgreed())
            agreeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zan, 0, 0, 0);
        else
            agreeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zan_unpressed, 0, 0, 0);

        agreeLayout.setOnClickListener(new LikeClickListener2(this,context, bvo));
    }

    /**
     * Sets just the agree icon and click handler on a caller-supplied TextView, leaving the count
     * text alone.
     */
    protected void setupAgreeIcon(Context context, MixFeedItemBvo bvo,final TextView view) {

        if (article.isAgreed())
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zan, 0, 0, 0);
        else
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zan_unpressed, 0, 0, 0);

        view.setOnClickListener(new LikeTextClickListener(this,context,view, bvo));
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    protected void onBindArticle(ArticleBvo article) {
    }



    /**
     * Shows the summary clamped to three lines with an expand control when it is estimated to be
     * long; hides both views for a blank summary.
     */
    protected void setSummary(ArticleBvo article) {
        String summary = article.getSummary();
        if (StringUtils.isNotBlank(summary)) {
            summaryView.setVisibility(View.VISIBLE);
            if (summaryView instanceof MentionTextView) {
                ((MentionTextView) summaryView).setText(summary, article.getAtUsers());
            } else {
                summaryView.setText(summary);
            }
            // Four lines is the default limit when no expand control is needed.
            summaryView.setMaxLines(4);

            // The line estimate is the text's pixel width divided by textMaxWidth, rounded up, and
            // it ignores word wrapping. With textMaxWidth 960, a 3000px summary gives ceil(3.125)
            // = 4, which is more than 3, so it is clamped; a 2800px summary gives 3 and is not.
            if ((int) Math.ceil(summaryView.getPaint().measureText(summary) / textMaxWidth) > 3) {
                summaryView.setLineSpacing(12, 1);
                summaryView.setMaxLines(3);
                summaryView.setEllipsize(TextUtils.TruncateAt.END);
                expandView.setVisibility(View.VISIBLE);
            } else {
                summaryView.setLineSpacing(0, 1);
                expandView.setVisibility(View.GONE);
            }

        } else {
            summaryView.setVisibility(View.GONE);
            expandView.setVisibility(View.GONE);
        }
    }


    /**
     * Builds share content for a full Article and opens the share dialog; the context must be an
     * Activity because its layout inflater is used.
     */
    protected void shareArticle(Context context, Article article) {
        if (context == null || article == null) {
            return;
        }
        List<ImageInfo> imageInfos;
        String title;
        String weiboDesc;
        ShareContent shareContent;
        // Without social share data the article's own title, text, URL and images are used;
        // otherwise everything comes from the social share block.
        if (article == null || article.getSocialShare() == null) {
            // 没有社交分享信息时使用文章自身的内容
            imageInfos = article.getContent().getImageInfos();
            title = article.getTitle();
            if (StringUtils.isBlank(title)) {
                String userName = "";
                if (article.getCreator() != null) {
                    userName = article.getCreator().getName() + "的动态——";
                } else {
                    userName = "管理员的动态——";
                }
                // A blank title becomes the creator's name (or the fixed admin label) followed by
                // the app name; category 11 appends the app name to an existing title.
                title = userName + ZhiyueApplication.instance.getAppName();
            } else if (article.getCat() == 11) {
                title = title + "——" + ZhiyueApplication.instance.getAppName();
            }
            shareContent = new ArticleShareParams("", title,
                    article.getId(), article.getItemId(), article.getShareText(),
                    0, article.getShareUrl(), imageInfos, null, ZhiyueApplication.getInstance().getAppConfig().getShareSource());
            weiboDesc = article.getWeiboShareText();
        } else {
            imageInfos = ShareContent.parseImages(article.getSocialShare().getImage());
            title = article.getSocialShare().getTitle();
            shareContent = new ArticleShareParams("", title,
                    article.getId(), article.getItemId(), article.getSocialShare().getDesc(),
                    0, article.getSocialShare().getUrl(), imageInfos, null, ZhiyueApplication.getInstance().getAppConfig().getShareSource());
            weiboDesc = article.getSocialShare().getWeiboDesc();
        }
        // Only the first image is used as the share thumbnail; with no images no image URL is set.
        if (imageInfos != null && !imageInfos.isEmpty()) {
            ImageInfo imageInfo = imageInfos.get(0);
            shareContent.setImageUrl(ZhiyueApplication.getInstance().getImageUrlBuilder().getImageUrl(imageInfo.getImageId(),
                    imageInfo));
        }
        if (shareProvider == null) {
            shareProvider = new ShareChannelProvider(context);
        }
        List<ShareChannel> shareItems = shareProvider.getDefaultShareItems();
        // Offers the provider's default channels and passes the Weibo text chosen above
        // separately.
        ClickDialog.show(ZhiyueApplication.getInstance(), context,
                ((Activity) context).getLayoutInflater(), shareItems, shareContent,
                0, null, null, 1, false, "", weiboDesc);
    }


    /**
     * Same as openArticle except that the helper also receives the feed item and view options.
     */
    protected void openArticleFromFeed(Context context,MixFeedItemBvo feedItem, ArticleBvo article, boolean pushSpec, FeedItemHelper.FeedItemViewOptions feedItemViewOptions) {
        ArticleActionHelper articleActionHelper = new ArticleActionHelper((Activity) context,feedItem,feedItemViewOptions);
        if (article.isDeleted())
            ToastHelper.showToastIfNotNull(context, "原文已删除，无法查看");
        else if (pushSpec)
            articleActionHelper.openLinkWithToast(article.getItemId(), true, 0, 0, true);
        else
            articleActionHelper.openLinkWithToast(article.getItemId(), true, 0, 0, false);
    }




    /**
     * 打开文章
     *
     */
    protected void openArticle(Context context, ArticleBvo article, boolean pushSpec) {
        // A deleted article only shows a toast; otherwise the item opens and pushSpec goes through
        // as the helper's last argument.
        ArticleActionHelper articleActionHelper = new ArticleActionHelper((Activity) context);
        if (article.isDeleted())
            ToastHelper.showToastIfNotNull(context, "原文已删除，无法查看");
        else if (pushSpec)
            articleActionHelper.openLinkWithToast(article.getItemId(), true, 0, 0, true);
        else
            articleActionHelper.openLinkWithToast(article.getItemId(), true, 0, 0, false);
    }

    /**
     * 打开评论界面
     *
     */
    protected void openArticleComments(Context context, ArticleBvo article, boolean pushSpec) {

        // 打开评论列表
        CardMetaAtom.LinkParam linkParam = new CardMetaAtom.LinkParam();
        // toComment makes the helper open the article at its comment list; the deleted check and
        // pushSpec handling match openArticle.
        linkParam.toComment = true;
        ArticleActionHelper articleActionHelper = new ArticleActionHelper((Activity) context, linkParam);
        if (article.isDeleted())
            ToastHelper.showToastIfNotNull(context, "原文已删除，无法查看");
        else if (pushSpec)
            articleActionHelper.openLinkWithToast(article.getItemId(), true, 0, 0, true);
        else
            articleActionHelper.openLinkWithToast(article.getItemId(), true, 0, 0, false);
    }

    /**
     * Zero shows the agree label; any other value, including negatives, is shown as a number.
     */
    protected void setAgrees(int agrees) {

        if (agrees == 0) {
            agreeText.setText("点赞");
        } else {
            agreeText.setText(String.valueOf(agrees));
        }
    }


    /**
     * Shows up to three square thumbnails side by side, plus a count badge when there are more,
     * while collecting URLs for every image for the viewer.
     */
    protected void setupImages(final Context context, List<String> images) {
        Logger2.debug(TAG,"imageSize = " + images.size());
        mediaContainer.removeAllViews();
        Logger2.debug(TAG, "run is called");
        // The 12px covers the two 6px gaps between three tiles. Example: a 1080px screen with 48px
        // padding on each side gives (1080 - 96 - 12) / 3 = 324.
        int actuWidth = (DisplayUtils.getScreenWidth(context) - imageGridLayout.getPaddingRight() - imageGridLayout.getPaddingLeft() - 12) / 3;
        Logger2.debug(TAG, "width = " + actuWidth);
        // The container height is one tile plus its vertical padding; the width wraps the
        // absolutely positioned tiles.
        mediaContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, actuWidth + mediaContainer.getPaddingBottom() + mediaContainer.getPaddingTop()));
        // One list is shared by every tile's listener; it is complete once the loop ends, so a
        // click sees all image URLs and not just those added before that tile.
        final List<String> imageUrls = new ArrayList<>();
        int i = 0;
        for (String imageId : images) {

            // Images after the third only add their URL; they get no tile and are reachable only
            // through the viewer.
            if (i >= 3) {
                imageUrls.add(ApiUrls.thumbnailUrl(imageId, width, 0));
                continue;
            } else {
                imageUrls.add(ApiUrls.thumbnailUrl(imageId, width, 0));
            }

            final RoundImageView image = new RoundImageView(context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(actuWidth, actuWidth);
            // Tiles are placed with left margins in one FrameLayout; with a 324px tile, offsets
            // are 0, 330 and 660.
            layoutParams.setMargins(i * (actuWidth + 6), 0, 0, 0);
            image.setLayoutParams(layoutParams);
            image.setType(1);
            image.setStrokeWidth(1);
            image.setStrokeColor(context.getResources().getColor(R.color.iOS7_e0__district));
            image.setBorderRadius(2);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);

            Logger2.debug(TAG, imageId);
            ImageLoader.getInstance().displayImage(image, imageId, actuWidth, actuWidth, null, ImageLoader.getSquareOptions());
            mediaContainer.addView(image);
            // The tag carries the tile index so ImageClickListener2 can tell which image in the
            // shared list was tapped.
            image.setTag(R.id.image_delete, i);
            image.setOnClickListener(new ImageClickListener2(this,context, imageUrls));
            i++;

        }

        // Runs after the tiles are added so the badge is drawn on top of them.
        setupImageCount(images, context);

    }

    /**
     * For more than three images, adds a top-right badge with the total count, e.g. 5 for five
     * images even though only three are shown.
     */
    private void setupImageCount(List<String> images, Context context) {
        if (images.size() > 3) {
            TextView textView = new TextView(context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 10, 10, 0);
            layoutParams.gravity = Gravity.RIGHT;
            textView.setLayoutParams(layoutParams);
            textView.setBackgroundResource(R.drawable.shape_image_count_bg);
            textView.setText(String.valueOf(images.size()));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            textView.setPadding(8, 0, 8, 0);
            textView.setTextColor(context.getResources().getColor(R.color.iOS7_h__district));
            textView.setCompoundDrawablePadding(10);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_item_image_count_ico, 0, 0, 0);
            mediaContainer.addView(textView);
        }
    }

    /**
     * Turns the feed model into a full Article through ArticleBuilder, using the app's HTML parser
     * and maximum article image width.
     */
    protected Article buildArticle(ArticleBvo articleBvo) {
        Article article2 = null;
        HtmlParserImpl htmlParser = ZhiyueApplication.getInstance().getHtmlParserImpl();
        try {
            article2 = ArticleBuilder.make(articleBvo, new ArticleAbstractTransform(
                            htmlParser.getSize(), htmlParser),
                    htmlParser, ZhiyueApplication.getInstance().getZhiyueModel().getMaxArticleImageWidth());
        } catch (Exception e) {
            // Any build failure is printed and null is returned, so callers must handle a null
            // Article.
            e.printStackTrace();
        }
        return article2;
    }

    /**
     * Chooses the tracking event by source page; the extras always come from the bound article
     * field, not from articleId.
     */
    public ActionFactory.TrackEvent createTrackInfo(String clipId, String articleId, String subjectId, String fromPage, User user) {

        ActionFactory.TrackEvent trackEvent;
        // The first three cases use open events ("o") keyed by articleId; any other page,
        // including null, gets a clip event with subjectId.
        if (StringUtils.equals(fromPage, "hotArticle")) {
            trackEvent = ActionFactory.createEvent("o", ActionFactory.EventEntry.TRENDINGLIST, articleId, ActionFactory.getTrackExtra(article));
        } else if (StringUtils.equals(fromPage, "profile")) {
            // A missing user becomes an empty id, which can never match the logged-in user's id
            // unless that id is also empty.
            String userId = null;
            if (user != null)
                userId = user.getId();
            else
                userId = "";

            // Viewing one's own profile is tracked as VIPCENTER_OTHER; anyone else's profile as
            // USER_ACTIVITYS.
            if (StringUtils.equals(userId, ZhiyueApplication.getInstance().getZhiyueModel().getUserId())) {
                trackEvent = ActionFactory.createEvent("o", ActionFactory.EventEntry.VIPCENTER_OTHER, articleId, ActionFactory.getTrackExtra(article));
            } else {
                trackEvent = ActionFactory.createEvent("o", ActionFactory.EventEntry.USER_ACTIVITYS, articleId, ActionFactory.getTrackExtra(article));
            }


        } else  if (StringUtils.equals(fromPage, "from_article_posts")) {
            trackEvent = ActionFactory.createEvent("o", ActionFactory.EventEntry.ARTICLEPOSTLIST, articleId, ActionFactory.getTrackExtra(article));
        } else {
            trackEvent = ActionFactory.createClipEvent(clipId, article.getItemId(), 0, subjectId);
        }

        return trackEvent;
    }

    /**
     * Returns the item from the last bindClip call, or null before the first one.
     */
    public MixFeedItemBvo getFeedItem() {
        return feedItem;
    }
}
