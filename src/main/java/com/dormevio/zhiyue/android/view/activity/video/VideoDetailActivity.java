/*
 * Shows one video from a feed item full screen in a looping player, with its author, topic tag,
 * like, comment and share counts and a comment panel. initData takes the card atom from the
 * launching intent, and loadArticleData walks it down to the article and that article's first
 * video. Views are then looked up, the comment footer and listeners are bound, author and article
 * data are filled in, and playback starts. togglePlayback starts or pauses the player according to
 * shouldPlay, and also starts or stops the handler messages that advance the bottom progress bar.
 * Taps, lifecycle callbacks and Status events set shouldPlay before calling it. An EventBus
 * subscription, registered once the layout is set and dropped in onDestroy, feeds login, follow
 * and playback-status events back into the screen.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AreaDesc;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.ArticleStatBvo;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.api.remote.ApiUrls;
import com.dormevio.zhiyue.android.event.FeedItemHolder;
import com.dormevio.zhiyue.android.event.LoginStateEvent;
import com.dormevio.zhiyue.android.event.Status;
import com.dormevio.zhiyue.android.event.UserFollow;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.login.LoginAction;
import com.dormevio.zhiyue.android.utils.share.ArticleCache;
import com.dormevio.zhiyue.android.utils.share.ShareChannel;
import com.dormevio.zhiyue.android.utils.share.ShareChannelProvider;
import com.dormevio.zhiyue.android.view.action.UserFollowHelper;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.community.ArticleShareParams;
import com.dormevio.zhiyue.android.view.activity.community.CommunityShareLauncher;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleJumper;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.pili.pldroid.player.widget.PLVideoView;

import io.rong.eventbus.EventBus;

import java.util.List;

/**
 * 视频详情播放页面
 */
public class VideoDetailActivity extends VideoCommentActivity implements GestureDetector.OnGestureListener {

	/**
	 * Passed to the share dialog; a non-empty shareText also switches on the boolean flag given to
	 * the dialog beside it.
	 */
	String shareText;
	String shareTitle;
	/**
	 * Starts as an empty string and keeps that value when the feed item has no area description.
	 */
	String areaId = "";
	ImageView thumbView;
	CommentListView footerHelper;
	/**
	 * Starts false and is read by togglePlayback: true starts the player and false pauses it, so
	 * callers set it first and then toggle.
	 */
	public boolean shouldPlay = false;


	/**
	 * Screen size in pixels, used to request a cover thumbnail that matches the display.
	 */
	private int heightPixels;
	private int widthPixels;
	private CardMetaAtom cardAtom;


	private LinearLayout shareLayout;
	private LinearLayout commentButton;
	LinearLayout commentListLayout;
	LinearLayout agreeLayout;
	private LinearLayout sendCommentLayout;
	RelativeLayout commentLayout;
	ProgressBar loadingProgress;
	ProgressBar bottomProgress;
	private ImageView playIcon;
	private ImageView closeButton;
	LinearLayout footerView;
	TextView agreeCountView;
	TextView commentCountView;
	private TextView shareCountView;
	private TextView tvTitle,tvName;
	private ImageView avatarView;
	TextView followButton;

	private LayoutInflater inflater;
	View rootView;
	private ZhiyueApplication zhiyueApplication;
	ZhiyueModel zhiyueModel;
	private VideoBvo videoBvo;
	MixFeedItemBvo feedItem;
	ArticleBvo articleBvo;
	private ArticleContentTransform contentTransform;
	UserInfo user;
	PLVideoView videoView;
	/**
	 * Together with pausedByEvent, remembers whether a Status event paused playback and whether it
	 * was meant to be playing before, so resumePlayback can restore that state.
	 */
	private boolean wasPlayingBeforeEvent;
	private boolean pausedByEvent;
	private LinearLayout userInfoLayout;
	ImageView agreeIcon;
	private TextView subjectTitleView;
	GestureDetector mGestureDetector;
	/**
	 * Message what=0 on this handler drives progress updates; togglePlayback sends and removes it,
	 * and onDestroy clears the handler and sets it to null.
	 */
	Handler mHandler = new VideoProgressHandler(this);

	/**
	 * Casts the player's current position to int and shows it on the bottom bar, so the bar's
	 * maximum must use the same scale as that position.
	 */
	final void updateProgress() {
		bottomProgress.setProgress((int) videoView.getCurrentPosition());
	}

	/**
	 * Stores the atom id as a long extra under the key "atom".
	 */
	public static Intent createIntent(Context context, long atomId) {
		Intent intent = new Intent(context, VideoDetailActivity.class);
		intent.putExtra("atom", atomId);
		return intent;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// A missing atom ends the screen before any layout is set; the overridden finish then
		// falls through to super.finish because no panel view exists yet.
		cardAtom = ArticleJumper.getAtom(getIntent());
		if (cardAtom == null) {
			showToast("文章数据不完整");
			finish();
			return;
		}
		// Runs before setContentView. A finish() inside it does not stop initData, so the videoBvo
		// check below is what returns early in that case.
		loadArticleData();
		setContentView(R.layout.activity_video_detail);
		// Registered before the check that may finish the activity, and onDestroy unregisters it,
		// so registration and unregistration stay paired.
		EventBus.getDefault().register(this);
		heightPixels = (int) getResources().getDisplayMetrics().heightPixels;
		widthPixels = (int) getResources().getDisplayMetrics().widthPixels;
		// Each early exit in loadArticleData leaves videoBvo null, so this check stops setup in
		// every one of those cases. It also stops setup for a video without an mp4 path, before
		// any view field is used.
		if (videoBvo == null || TextUtils.isEmpty(videoBvo.getMp4())) {
			finish();
			return;
		}

		zhiyueApplication = ZhiyueApplication.getInstance();
		zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
		shareSNSManager = zhiyueModel.getShareSNSManager();

		inflater = getLayoutInflater();
		contentTransform = zhiyueApplication.getArticleContentTransform();

		// This activity is its own gesture listener; of its callbacks, only onDown and
		// onSingleTapUp do anything.
		mGestureDetector = new GestureDetector(this, this);

		// initView must run first because every later step uses its view fields.
		// startVideoPlayback comes last, so the prepared and info listeners are attached before
		// the player starts.
		initView();
		setupFooter();
		initListener();
		bindUserInfo();
		bindArticleInfo();
		startVideoPlayback();

	}
	/**
	 * Entry fields copied from the atom's link parameters, used to tag shares and comments with
	 * where the screen was opened from.
	 */
	String shareEntry;
	private String commentEntry;

	private String entry;
	private String subEntry;
	private String entryId;

	/**
	 * Walks atom, feed item, subject, article and first video in order; any missing link calls
	 * finish and returns, leaving the later fields unset.
	 */
	private void loadArticleData() {

		if (cardAtom.linkParam != null) {
			shareEntry =  cardAtom.linkParam.shareEntry;
			commentEntry =  cardAtom.linkParam.commentEntry;
			entry =  cardAtom.linkParam.entry;
			subEntry =  cardAtom.linkParam.subEntry;
			entryId =  cardAtom.linkParam.entryId;
		}

		// Normalized to "" so that null never reaches bindCommentView or the share entry.
		if (TextUtils.isEmpty(shareEntry))
			shareEntry = "";

		if (TextUtils.isEmpty(commentEntry))
			commentEntry = "";

		feedItem = cardAtom.getMixFeedItemBvo();
		if (feedItem == null) {
			finish();
			return;
		}

		TopicListBean topicListBean = feedItem.getSubject();
		if (topicListBean == null) {
			finish();

			return;
		} else {
			articleBvo = topicListBean.getArticleBvo();
			if (articleBvo == null) {
				finish();
				return;
			}
		}

		// The creator may be null; bindUserInfo hides the author block in that case.
		user = articleBvo.getCreator();
		List<VideoBvo> videos = articleBvo.getVideos();
		if (videos == null || videos.size() == 0) {
			finish();
			return;
		} else {
			// Only the first video of the article is played; any further videos are ignored.
			videoBvo = videos.get(0);
			if (videoBvo == null) {
				finish();
				return;
			}
		}
		AreaDesc areaDesc = feedItem.getAreaDesc();
		if (areaDesc != null)
			areaId = areaDesc.getAreaId();
	}

	/**
	 * Builds an Article carrying only the id and item id, which is all the comment footer is given
	 * to identify the post.
	 */
	private void setupFooter() {
		Article article = new Article();
		article.setId(articleBvo.getId());
		article.setItemId(articleBvo.getItemId());
		bindCommentView(footerView, feedItem, article, commentEntry, new VideoCommentCallback(this));
	}

	/**
	 * When the viewer is anonymous, the decision uses cached data. The button is hidden if the
	 * author id equals the model's user id, equals "0", or the following count is above zero. For
	 * example, following 0 with author "123" and viewer "456" leaves it visible. When logged in,
	 * the decision is deferred to checkFollowStatus and its server query.
	 */
	private void updateFollowButton() {
		if (user == null) {
			return;
		}
		if (zhiyueModel.isUserAnonymous()) {
			int following = user.getFollowing();
			boolean meAsAuthor = StringUtils.equals(user.getUserId(), zhiyueModel.getUserId())
					|| StringUtils.equals(user.getUserId(), "0");
			if (meAsAuthor || following > 0) {
				followButton.setVisibility(View.GONE);
			} else {
				followButton.setVisibility(View.VISIBLE);
			}
		} else {
			checkFollowStatus(user.getUserId());
		}
	}

	/**
	 * Looping is on, so the clip restarts by itself. shouldPlay is not set here, so onResume will
	 * not restart playback until a tap or event sets the flag.
	 */
	private void startVideoPlayback() {
		videoView.setDisplayAspectRatio(1);
		videoView.setVideoPath(videoBvo.getMp4());
		videoView.setLooping(true);

		// The cover is loaded asynchronously at screen size into a VideoCoverTarget. thumbView
		// becomes the player's cover view only when the video has an image.
		if (!TextUtils.isEmpty(videoBvo.getImage())) {
			Glide.with(VideoDetailActivity.this).load(ApiUrls.thumbnailUrl(videoBvo.getImage(), widthPixels, heightPixels)).asBitmap().into(new VideoCoverTarget(this));
			videoView.setCoverView(thumbView);
		}

		videoView.start();
		loadingProgress.setVisibility(View.VISIBLE);
	}

	/**
	 * Fills the topic tag, summary and counts, then binds the like, comment and share buttons. The
	 * article must carry a stat object, because it is read here without a null check.
	 */
	private void bindArticleInfo() {
		SubjectArticleInfo subjectArticleInfo = articleBvo.getSubjectInfo();
		if (subjectArticleInfo != null) {
			String title = subjectArticleInfo.getTitle();
			if (!TextUtils.isEmpty(title)) {
				String clipId = subjectArticleInfo.getClipId();
				String sid = subjectArticleInfo.getSubjectId();
				// Wraps the topic in '#' on both sides without doubling them: "Travel" and
				// "#Travel" both become "#Travel#". The tag is only shown and clickable when the
				// title is non-empty.
				if (!title.startsWith("#")) {
					title = "#" + title;
				}
				if (!title.endsWith("#")) {
					title += "#";
				}
				subjectTitleView.setText(title);
				subjectTitleView.setOnClickListener(new VideoTopicClickListener(this, sid, clipId));
			}
		}
		tvTitle.setText(TextUtils.isEmpty(articleBvo.getSummary()) ? "" : articleBvo.getSummary());
		ArticleStatBvo stat = articleBvo.getStat();
		int agrees = stat.getAgrees();
		int comments = stat.getComments();
		int shares = stat.getShares();

		shareCountView.setText(String.valueOf(shares));
		agreeCountView.setText(String.valueOf(agrees));
		commentCountView.setText(String.valueOf(comments));

		bindAgreeButton();
		bindCommentClick();
		bindShareClick();
	}

	private void bindShareClick() {
		shareLayout.setOnClickListener(new VideoSwitchClickListener(VideoDetailActivity.this));
	}

	private void bindCommentClick() {
		commentButton.setOnClickListener(new VideoReplyClickListener(VideoDetailActivity.this));
	}

	/**
	 * The icon reflects isAgreed as it is at bind time; the click listener is attached regardless.
	 */
	private void bindAgreeButton() {
		agreeIcon.setImageResource(articleBvo.isAgreed() ? R.drawable.icon_zan_press : R.drawable.icon_zan_white);
		agreeLayout.setOnClickListener(new VideoLikeClickListener(this));
	}


	/**
	 * Converts the article through ArticleBuilder, using the app's HTML parser and the maximum
	 * image width. Any exception is printed and null is returned, so callers must handle a null
	 * article.
	 */
	protected Article buildArticle(ArticleBvo articleBvo) {
		HtmlParserImpl imp = ZhiyueApplication.getInstance().getHtmlParserImpl();
		Article article = null;
		try {
			article = ArticleBuilder.make(articleBvo, new ArticleAbstractTransform(imp.getSize(), imp), imp,
					ZhiyueApplication.getInstance().getZhiyueModel().getMaxArticleImageWidth());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return article;
	}

	/**
	 * With no creator, the author block is hidden and the follow state is never checked. The
	 * avatar is only requested when its path is non-empty.
	 */
	private void bindUserInfo() {
		if (user == null) {
			userInfoLayout.setVisibility(View.GONE);
		} else {
			String avatar = user.getAvatar();
			if (!TextUtils.isEmpty(avatar)) {
				ImageLoader.getInstance().displayImage(ApiUrls.imageUrl(avatar), avatarView);
			}
			String name = user.getName();
			tvName.setText(TextUtils.isEmpty(name) ? "" : name);
			userInfoLayout.setVisibility(View.VISIBLE);
			userInfoLayout.setOnClickListener(new VideoDetailAuthorClickListener(VideoDetailActivity.this));
			updateFollowButton();
		}
	}

	/**
	 * Wires the follow, close and comment panel views, the player callbacks and the keyboard
	 * watcher. Each listener gets this activity passed in.
	 */
	private void initListener() {
		followButton.setOnClickListener(new VideoDetailRefreshClickListener(this));
		closeButton.setOnClickListener(new VideoCloseClickListener(this));
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
		videoView.setOnInfoListener(new VideoInfoListener(this));
		sendCommentLayout.setOnClickListener(new VideoCommentShowClickListener(this));
		KeyboardWatcher.setKeyboardListener(this, new VideoKeyboardMarginListener(this));
		commentLayout.setOnClickListener(new VideoPanelHideClickListener(this));
		commentListLayout.setOnClickListener(new VideoMenuHideClickListener(this));
	}

	/**
	 * Sending message 0 starts the progress update loop, and removing it stops the loop, so the
	 * bar moves only while playback is meant to run.
	 */
	public void togglePlayback() {
		if (shouldPlay) {
			videoView.start();
			playIcon.setVisibility(View.GONE);
			mHandler.sendEmptyMessage(0);
		} else {
			videoView.pause();
			playIcon.setVisibility(View.VISIBLE);
			mHandler.removeMessages(0);
		}
	}


	private void initView() {

		// The soft-input mode resizes the window and keeps the keyboard hidden at start, so the
		// comment input can move above the keyboard.
		immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarView(R.id.top_view).statusBarDarkFont(false).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN).init();

		rootView = findViewById(R.id.root);

		followButton = (TextView) findViewById(R.id.tv_follow);

		tvTitle = (TextView) findViewById(R.id.tv_avd_title);

		loadingProgress = (ProgressBar) findViewById(R.id.loading);

		bottomProgress = (ProgressBar) findViewById(R.id.bottom_progress);

		playIcon = (ImageView) findViewById(R.id.avd_iv_play);

		videoView = (PLVideoView) findViewById(R.id.pl_videoView);
		thumbView = (ImageView) findViewById(R.id.iv_thumb);

		closeButton = (ImageView) findViewById(R.id.vmc_iv_close);
		avatarView = (ImageView) findViewById(R.id.iv_avatar);
		tvName = (TextView) findViewById(R.id.tv_name);
		userInfoLayout = (LinearLayout) findViewById(R.id.ll_user_info);
		shareCountView = (TextView) findViewById(R.id.tv_share_num);
		commentCountView = (TextView) findViewById(R.id.tv_comment_num);
		agreeCountView = (TextView) findViewById(R.id.tv_agree_num);
		shareLayout = (LinearLayout) findViewById(R.id.ll_share);
		commentButton = (LinearLayout) findViewById(R.id.ll_comment);
		agreeLayout = (LinearLayout) findViewById(R.id.ll_agree);
		agreeIcon = (ImageView) findViewById(R.id.iv_agree);
		footerView = (LinearLayout) findViewById(R.id.footer_view);
		sendCommentLayout = (LinearLayout) findViewById(R.id.ll_send_comment);
		commentLayout = (RelativeLayout) findViewById(R.id.avd_rl_comment);
		commentListLayout = (LinearLayout) findViewById(R.id.ll_comment_list);
		subjectTitleView = (TextView) findViewById(R.id.avd_tv_subject_title);
	}

	/**
	 * Does nothing without an article. The share channel provider is created on first use and
	 * reused afterwards. The Weibo text comes from the social share's description when one exists,
	 * otherwise from the article's Weibo share text.
	 */
	final void showShareDialog() {
		if (articleBvo != null) {
			ShareContent shareInfo = buildShareInfo();
			if (shareChannelManager == null)
				shareChannelManager = new ShareChannelProvider(getActivity());

			List<ShareChannel> shareItems = shareChannelManager.getDefaultShareItems();
			ClickDialog.show(zhiyueApplication, getActivity(), inflater, shareItems, shareInfo, 0, new VideoShareCallback(this),
					null, 1, !TextUtils.isEmpty(shareText), shareText, shareTitle, articleBvo.getSocialShare() != null ? articleBvo.getSocialShare().getWeiboDesc() : articleBvo.getWeiboShareText());
		}
	}

	/**
	 * Index 0 is also the position read from the image list; the isEmpty checks before each read
	 * keep it in range.
	 */
	protected int getShareImageIndex() {
		return 0;
	}

	ArticleCache shareSNSManager;
	private ShareChannelProvider shareChannelManager;

	/**
	 * Uses the article's social share data (title, description, URL, image) when present;
	 * otherwise builds the share from the article's own fields. The else branch reads articleBvo
	 * directly, so callers must pass a non-null article, as showShareDialog does.
	 */
	private ShareContent buildShareInfo() {

		ArticleShareParams shareArticle = null;
		List<ImageInfo> images = null;

		if (articleBvo != null && articleBvo.getSocialShare() != null) {
			images = ShareContent.toImageList(articleBvo.getSocialShare().getImage());

			shareArticle = new ArticleShareParams("", articleBvo.getSocialShare().getTitle(), articleBvo.getId(),
					articleBvo.getItemId(), articleBvo.getSocialShare().getDesc(), getShareImageIndex(), articleBvo.getSocialShare().getUrl(), images, null,
					zhiyueApplication.getAppConfig().getAppId());

		} else {
			images = articleBvo.getImages();
			String title = articleBvo.getTitle();

			// For category 11, a non-blank title gets the app name appended: "Sunset" with app "X"
			// becomes "Sunset——X". In every category, a blank title becomes "<creator
			// name>的动态——<app>", or "管理员的动态——<app>" when there is no creator.
			if (articleBvo.getCat() == 11) {
				if (StringUtils.isBlank(title)) {
					if(articleBvo.getCreator()!=null){
						title = articleBvo.getCreator().getName() + "的动态——" + zhiyueApplication.getAppName();
					}else{
						title = "管理员的动态——" + zhiyueApplication.getAppName();
					}
				} else {
					title = title +"——"+ zhiyueApplication.getAppName();
				}
			} else {
				if (StringUtils.isBlank(title)) {
					if(articleBvo.getCreator()!=null){
						title = articleBvo.getCreator().getName() + "的动态——" + zhiyueApplication.getAppName();
					}else{
						title = "管理员的动态——" + zhiyueApplication.getAppName();
					}
				}
			}

			shareArticle = new ArticleShareParams("", title, articleBvo.getId(),
					articleBvo.getItemId(), articleBvo.getShareText(), getShareImageIndex(), articleBvo.getCuttURL(),
					images, null, zhiyueApplication.getAppConfig().getAppId());
		}

		// The share image URL is resolved through the content transform from the image at the
		// share index.
		if (images != null && !images.isEmpty()) {
			ImageInfo img = images.get(getShareImageIndex());
			shareArticle.setImageUrl(contentTransform.getImageUrl(img.getImageId(), img));
		}

		// Sets the share helper's listener each time share info is built, so results go back to
		// this activity.
		com.dormevio.zhiyue.android.utils.share.SnsShareHelper.setListener(new VideoShareListener(VideoDetailActivity.this));
		// An area id is attached only when the model is in city mode and the feed item has an
		// area.
		if (feedItem != null && zhiyueModel.isCity()) {
			AreaDesc areaDesc = feedItem.getAreaDesc();
			if (areaDesc != null)
				shareArticle.setAreaId(areaDesc.getAreaId());
		}
		if (null != shareArticle){
			shareArticle.setEntry(shareEntry);
		}
		return shareArticle;
	}

	/**
	 * Re-reads the count from the article's stat, so callers update the stat first, as
	 * onActivityResult does.
	 */
	public void refreshShareCount() {
		int shares = articleBvo.getStat().getShares();
		shareCountView.setText(String.valueOf(shares));
	}

	/**
	 * Always builds the fallback share from the article's own fields, not from social share data.
	 * It passes request codes 1, 2 and 3 to CommunityShareLauncher along with the result.
	 */
	protected void handleShareResult(int requestCode, int resultCode, Intent data) {
		List<ImageInfo> images = articleBvo.getImages();
		ShareContent defaultShare = new ArticleShareParams("", articleBvo.getTitle(), articleBvo.getId(),
				articleBvo.getItemId(), articleBvo.getShareText(), getShareImageIndex(), articleBvo.getCuttURL(),
				images, null, zhiyueApplication.getAppConfig().getAppId());
		if (images != null && !images.isEmpty()) {
			ImageInfo img = images.get(getShareImageIndex());
			defaultShare.setImageUrl(contentTransform.getImageUrl(img.getImageId(), img));
		}

		CommunityShareLauncher.onShareResult(requestCode, resultCode, data, getActivity(), defaultShare, 1, 2,3);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {

			case 1:
			case 2:
			case 3:
				handleShareResult(requestCode, resultCode, data);
				break;
			// A successful result for request 9 raises the local share count by one and shows it,
			// for example 5 becomes 6. Nothing is sent to the server here.
			case 9:
				if (resultCode == Activity.RESULT_OK && articleBvo != null && articleBvo.getStat() != null) {
					articleBvo.getStat().setShares(articleBvo.getStat().getShares() + 1);
					refreshShareCount();
				}
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts only when shouldPlay is true; onPause leaves the flag unchanged, so a video
		// that was toggled on resumes after returning.
		if (videoView != null && shouldPlay) {
			togglePlayback();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (videoView != null) {
			// Pauses without clearing shouldPlay. It then posts the feed item so subscribers
			// receive its current state, including any locally changed counts.
			videoView.pause();
		}
		EventBus.getDefault().post(new FeedItemHolder(feedItem));
	}

	/**
	 * Receives every posted object and dispatches by type. A Status of 0 suspends playback and any
	 * other status resumes it.
	 */
	public void onEventMainThread(Object o) {
		if (o != null) {
			if (o instanceof LoginStateEvent) {
				updateFollowButton();
			} else if (o instanceof UserFollow) {
				int follow = ((UserFollow) o).getFollow();
				setFollow(follow);
			} else if (o instanceof Status) {
				if (((Status) o).status == 0) {
					suspendPlayback();
				} else {
					resumePlayback();
				}
			}
		}
	}

	public void suspendPlayback() {
		this.pausedByEvent = true;
		// The previous intent is saved before the flag is forced false, so the matching resume can
		// restore it.
		this.wasPlayingBeforeEvent = shouldPlay;
		this.shouldPlay = false;
		togglePlayback();
	}

	public void resumePlayback() {
		// Acts only after a suspend, and clears the mark first, so repeated resume events after
		// one suspend do nothing more. Playback restarts only if it was meant to be on before the
		// suspend.
		if (pausedByEvent) {
			this.pausedByEvent = false;
			if (wasPlayingBeforeEvent) {
				this.shouldPlay = true;
				togglePlayback();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistering first stops events from reaching views during teardown. Pending progress
		// messages are dropped and the handler is set to null.
		EventBus.getDefault().unregister(this);
		if (videoView != null) {
			videoView.stopPlayback();
		}
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
		super.onDestroy();
	}

	public void onFollowClick() {
		if (zhiyueModel != null) {
			// Anonymous viewers are sent to the login screen with the author's id; logged-in
			// viewers follow the author directly through UserFollowHelper.
			if (zhiyueModel.isUserAnonymous()) {
				VipLoginActivity.start(
						VideoDetailActivity.this,
						LoginAction.Source.MESSAGE,
						user.getUserId());
			}else{
				final UserFollowHelper followHelper = new UserFollowHelper(zhiyueModel);
				followHelper.followUser(user.getUserId(), new VideoFollowCallback(this));
			}
		}
	}


	/**
	 * A follow value of 1 hides the button. If it matches the cached state, only visibility
	 * changes. Otherwise the author's own post, or author id "0", hides the button; for any other
	 * author the cached following value is updated. For example, cached 0 and event 1 hides the
	 * button and stores 1.
	 */
	final void setFollow(int follow) {
		if (user == null) {
			return;
		}
		if (user.getFollowing() == follow) {
			followButton.setVisibility(follow == 1 ? View.GONE : View.VISIBLE);
		} else {
			boolean meAsAuthor = StringUtils.equals(user.getUserId(), zhiyueModel.getUserId())
					|| StringUtils.equals(user.getUserId(), "0");
			if (meAsAuthor) {
				followButton.setVisibility(View.GONE);
			} else {
				followButton.setVisibility(follow == 1 ? View.GONE : View.VISIBLE);
				user.setFollowing(follow);
			}
		}
	}

	private void checkFollowStatus(String userId) {
		// Runs only for a non-empty id and a logged-in viewer. It hides the button right away for
		// the viewer's own post, then asks the server for the author's follow state.
		if (!TextUtils.isEmpty(userId) && !zhiyueModel.isUserAnonymous()) {
			boolean meAsAuthor = StringUtils.equals(userId, zhiyueModel.getUserId())
					|| StringUtils.equals(user.getUserId(), "0");
			if (meAsAuthor) {
				followButton.setVisibility(View.GONE);
			}
			new VideoUserBasicQuery(this, userId).setCallback(new VideoUserFollowCallback(this)).execute();
		}
	}

	@Override
	public void finish() {
		// Views are not bound yet when finishing during data loading
		if (commentLayout != null && commentLayout.getVisibility() == View.VISIBLE) {
			// A back or close press first closes the comment input panel, then the comment list,
			// and only a third press ends the activity. For example, with both open, the first
			// call hides only the input panel.
			commentLayout.setVisibility(View.GONE);
		} else if (commentListLayout != null && commentListLayout.getVisibility() == View.VISIBLE) {
			commentListLayout.setVisibility(View.GONE);
		} else {
			super.finish();
		}
	}

	@Override
	public void onImageSelectCancelled() {
		super.onImageSelectCancelled();
		// Hides the keyboard and the comment panel together, then clears the input, so a cancelled
		// image pick leaves no open editor.
		ViewUtils.hideSoftInput(this);
		commentLayout.setVisibility(View.GONE);
		hideCommentInput();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true on down lets the GestureDetector go on to report the single tap.
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Checks the player's real state rather than shouldPlay and inverts it, so a tap pauses a
		// video that started on its own even though the flag was still false.
		if (videoView.isPlaying()) {
			this.shouldPlay = false;
		} else {
			this.shouldPlay = true;
		}
		togglePlayback();
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}


}
