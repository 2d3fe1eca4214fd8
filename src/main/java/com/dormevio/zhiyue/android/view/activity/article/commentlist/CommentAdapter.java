/*
 * Adapts a list of article comments for a ListView: an optional header view, then one row per
 * comment, or a single loading/empty placeholder row when the list is empty. Each comment row is
 * inflated once, and its Holder (kept as the view tag) binds the author card, reply and like
 * actions, text or voice body, images and quoted comment. A like request reports back through
 * LikeCallback, which edits the same ArticleComment in place, updates that row's widgets and
 * avatar strip, and then refreshes the list. The comments list is the one passed in by the caller;
 * setData, appendComments and updateComment change that list in place. Image cell sizes are worked
 * out once in the constructor from the screen width and density.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentlist;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.remote.ApiUrls;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.audio.AudioManager2;
import com.dormevio.zhiyue.android.utils.audio.AudioRecorder;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextView;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.preview.CreatorCardHolder;
import com.dormevio.zhiyue.android.view.activity.preview.UserInfoBinder;
import com.dormevio.zhiyue.android.view.widget.CommentAgreeAvatarLayout;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;
import com.dormevio.zhiyue.android.view.widget.VoicePlayerHolder;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
	final Activity activity;
	View headerView;
	RefreshListener refreshListener;
	/**
	 * Same list object the caller passed in, never replaced; getCount and getView call size() on
	 * it without a null check, so it must be non-null while the adapter is attached.
	 */
	List<ArticleComment> comments;
	UserInfo ownerInfo;
	CommentListeners.ArticleCommentListener replyListener;
	CommentListeners.ArticleCommentCallback articleCommentCallback;
	ZhiyueModel zhiyueModel;
	final AudioManager2 audioManager;
	/**
	 * Only matters when the list is empty: it picks the loading layout over the "none" layout.
	 * setData clears it.
	 */
	boolean loading = false;
	/**
	 * Chooses the row layout, whether Holder uses a UserInfoBinder or a CreatorCardHolder, and so
	 * whether images go through showImages or always through the grid.
	 */
	boolean useDetailLayout;
	/** 是否开启点赞功能 */
	private boolean likeEnabled;
	/** 回复显示action是否显示 */
	boolean showActions = true;

	float density;

	/**
	 * Passed unchanged to the user card binders.
	 */
	int userInfoType;

	/** 发帖人的id */
	String ownerId;

	/**
	 * Pixel sizes derived once from screen width in the constructor and reused by every bind.
	 */
	private int imageMaxWidth;
	private int imageMaxHeight;
	private int gridPaddingDp = 2;
	private int twoImageSize;
	private int gridSpacing;
	private int twoImageMargin;
	private int gridImageSize = 0;

	/**
	 * Upper limit handed to CommentAgreeAvatarLayout.setAvatars for the like avatar strip.
	 */
	private final int avatarMaxCount = 5;

	public CommentAdapter(Activity activity, View headerView,
						  RefreshListener refreshListener, UserInfo ownerInfo,
						  AudioManager2 audioManager, List<ArticleComment> comments,
						  CommentListeners.ArticleCommentListener replyListener,
						  CommentListeners.ArticleCommentCallback articleCommentCallback, boolean likeEnabled,
						  String ownerId, boolean useDetailLayout) {
		this.activity = activity;
		this.headerView = headerView;
		this.refreshListener = refreshListener;
		this.audioManager = audioManager;
		this.comments = comments;
		this.replyListener = replyListener;
		this.articleCommentCallback = articleCommentCallback;
		this.ownerInfo = ownerInfo;
		this.useDetailLayout = useDetailLayout;
		this.likeEnabled = likeEnabled;
		this.ownerId = ownerId;
		// Taken from the application so LikeCallback can read the signed-in user when it edits the
		// like avatars.
		zhiyueModel = ((ZhiyueApplication) activity.getApplication()).getZhiyueModel();

		density = activity.getResources().getDisplayMetrics().density; // 屏幕密度

		int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		// Screen width minus 209dp of margins and side content. Example: 1080px at density 3 gives
		// 1080 - 168 - 459 = 453px.
		imageMaxWidth = (int) (screenWidth - 56 * density - 153 * density);

		// 124:166 是图片外框显示的高宽比
		imageMaxHeight = imageMaxWidth * 124 / 166;

		// Half of the width left after 199dp of margins, one cell per image. Example: (1080 - 168
		// - 393 - 36) / 2 = 241px at density 3.
		twoImageSize = (int) ((screenWidth - 56 * density - 131 * density
				- 12 * density) / 2f);

		gridSpacing = DisplayUtils.dpToPx(activity, 8);

		twoImageMargin = DisplayUtils.dpToPx(activity, 12);

		// One third of the width left after margins and 8 × 2dp of padding, for three columns.
		// Example: (1080 - 168 - 207 - 48) / 3 = 219px at density 3.
		gridImageSize = (int) ((screenWidth - 56 * density - 69 * density
				- gridPaddingDp * 8 * density) / 3f);
	}

	public List<ArticleComment> getComments() {
		return comments;
	}

	/**
	 * Loading is cleared first, so an empty result shows the "none" placeholder and not the
	 * loading one. A null argument empties the list; if the adapter holds no list, nothing changes
	 * and no refresh is sent.
	 */
	public void setData(List<ArticleComment> comments) {
		loading = false;
		if (this.comments != null) {
			this.comments.clear();
			if (comments != null) {
				this.comments.addAll(comments);
			} else {
				this.comments.addAll(new ArrayList<ArticleComment>());
			}
			notifyDataSetChanged();
		}

	}

	public void setShowActions(boolean showActions) {
		this.showActions = showActions;
		notifyDataSetChanged();
	}

	/**
	 * Null or empty input is ignored and sends no refresh; new comments go after the ones already
	 * shown.
	 */
	public void appendComments(List<ArticleComment> comments) {
		if (comments != null && comments.size() > 0) {
			this.comments.addAll(comments);
			notifyDataSetChanged();
		}
	}

	CommentActionListener commentActionListener;

	public void setCommentActionListener(
			CommentActionListener commentActionListener) {
		this.commentActionListener = commentActionListener;
	}

	public void setUserInfoType(int userInfoType) {
		this.userInfoType = userInfoType;
	}

	/**
	 * With a header, an empty list still reports two rows (header plus placeholder), so the
	 * placeholder can show; 3 comments give 4 rows. Without a header, an empty list gives 0 rows
	 * and no placeholder.
	 */
	@Override
	public int getCount() {
		if (headerView != null) {
			if (comments.size() == 0) {
				return comments.size() + 2;
			} else {
				return comments.size() + 1;
			}
		}
		return comments.size();
	}

	@Override
	public Object getItem(int pos) {
		// Returns null for every row, so callers must read comments through getComments rather
		// than getItem.
		return null;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		View view = convertView;

		// The header is returned as is at position 0, whatever convertView was offered.
		if (pos == 0 && headerView != null) {
			view = headerView;
		} else {

			if (headerView != null) {
				// Shifts the list position to a comment index. Example: with a header, position 1
				// becomes comments.get(0).
				pos--;
			}

			// The placeholder is inflated fresh on each call and gets no Holder tag, so it is
			// never rebound as a comment row.
			if (comments.size() == 0) {

				if (loading) {
					view = activity.getLayoutInflater().inflate(
							R.layout.forum_post_loading, null);
				} else {
					view = activity.getLayoutInflater().inflate(
							R.layout.forum_post_none, null);
				}

			} else {
				// convertView may be the header or a placeholder, which carry no Holder
				// tag; only a view holding one can be rebound.
				if (view == null || view.getTag() == null || !(view.getTag() instanceof Holder)) {
					view = createItemView(comments.get(pos));
				}

				ArticleComment comment = comments.get(pos);

				((Holder) view.getTag()).bind(comment, pos);

				// A new touch listener is attached on every bind, covering both new and recycled
				// rows.
				view.setOnTouchListener(new CommentTouchListener(this));
			}

		}

		return view;
	}

	/**
	 * Inflates the row layout that matches useDetailLayout and stores a Holder as its tag, which
	 * getView later reuses for recycled rows.
	 */
	private View createItemView(ArticleComment comment) {
		View view;
		if (useDetailLayout) {
			view = activity.getLayoutInflater().inflate(
					R.layout.article_detail_comment_item, null);
		} else {
			view = activity.getLayoutInflater().inflate(R.layout.forum_post,
					null);
		}
		final Holder holder = new Holder(
				view, comment);
		view.setTag(holder);
		return view;
	}

	/**
	 * Row view holder. It extends VoicePlayerHolder, so the play, pause and continue buttons,
	 * progress bar, length text, itemView and playAnimation it assigns or uses come from that base
	 * class.
	 */
	class Holder extends VoicePlayerHolder {

		final CommentAdapter adapter = CommentAdapter.this;
		View view;
		ArticleComment comment;

		View lineView;

		List<ImageView> imageViews;

		// View containing text
		EmoticonTextView postText;

		View voiceLayout;

		GridViewForEmbed imageGrid;

		UserInfoBinder userInfoBinder;
		CreatorCardHolder creatorCardHolder;

		// reply view
		View replyLayoutView;
		ImageView replyIcon;
		LinearLayout replyButton;

		// like button
		TextView likeText;
		ImageView likeIcon;
		LinearLayout likeButton;
		// liked count
		TextView likeCountText;
		// Agree avatars list
		CommentAgreeAvatarLayout agreeAvatars;

		// 引用文章布局
		View quoteLayout;

		// play layout
		RelativeLayout voicePlayLayout;

		// 引用文章名称
		TextView quoteName;
		// 引用楼层
		TextView quoteFloor;
		// 引用文章内容
		EmoticonTextView quoteMessage;

		/**
		 * Looks up every widget once. The voice widgets are searched inside post_voice, so both
		 * row layouts must contain that container with those ids.
		 */
		Holder(View view, ArticleComment comment) {
			this.view = view;
			this.comment = comment;

			itemView = view;

			postText = (EmoticonTextView) view.findViewById(R.id.post_text);

			voiceLayout = view.findViewById(R.id.post_voice);

			playButton = (ImageView) voiceLayout.findViewById(R.id.btn_play);

			pauseButton = (ImageView) voiceLayout.findViewById(R.id.btn_pause);

			continueButton = (ImageView) voiceLayout.findViewById(R.id.btn_continue);

			lengthText = (EmoticonTextView) voiceLayout
					.findViewById(R.id.comment_length);

			progressBar = (ProgressBar) voiceLayout
					.findViewById(R.id.progressBar);

			imageGrid = (GridViewForEmbed) view.findViewById(R.id.post_images_grid);

			// Exactly one of userInfoBinder and creatorCardHolder is set, and bind uses whichever
			// is non-null.
			if (useDetailLayout) {
				userInfoBinder = new UserInfoBinder(view);
			} else {
				creatorCardHolder = new CreatorCardHolder(view, null);
			}

			replyLayoutView = view.findViewById(R.id.tv_fp_reply);
			replyIcon = (ImageView) view.findViewById(R.id.iv_fp_reply);
			replyButton = (LinearLayout) view.findViewById(R.id.ll_fp_reply);

			likeText = (TextView) view.findViewById(R.id.tv_fp_like);
			likeIcon = (ImageView) view.findViewById(R.id.iv_fp_like);
			likeButton = (LinearLayout) view.findViewById(R.id.ll_fp_like);
			likeCountText = (TextView) view.findViewById(R.id.tv_comment_like_count);
			agreeAvatars = (CommentAgreeAvatarLayout) view.findViewById(R.id.agree_images_layout);

			// 引用信息
			quoteLayout = view.findViewById(R.id.lay_comment_quote);
			voicePlayLayout = (RelativeLayout) view.findViewById(R.id.lay_voice_play);
			quoteName = (TextView) view.findViewById(R.id.text_quote_name);
			quoteFloor = (TextView) view.findViewById(R.id.text_quote_floor);
			quoteMessage = (EmoticonTextView) view.findViewById(R.id.text_quote_message);

			imageViews = new ArrayList<ImageView>();

			lineView = view.findViewById(R.id.line_article_item);

			// Called last, after the base-class player widgets have been assigned.
			initPlayer(CommentAdapter.this.activity);
		}

		/**
		 * Maps player state to widget visibility: 0 stopped, 1 preparing (spinner over the play
		 * button), 2 playing (pause button and animation), 3 paused (continue and pause buttons).
		 * Any other value leaves the widgets unchanged.
		 */
		@Override
		protected void onPlayStateChanged(int state) {
			switch (state) {
			case 0: // Stopped
				playButton.setVisibility(View.VISIBLE);
				continueButton.setVisibility(View.INVISIBLE);
				progressBar.setVisibility(View.INVISIBLE);
				pauseButton.setVisibility(View.INVISIBLE);
				playAnimation.stop();
				break;
			case 1: // Preparing
				playButton.setVisibility(View.VISIBLE);
				continueButton.setVisibility(View.INVISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				pauseButton.setVisibility(View.INVISIBLE);
				playAnimation.stop();
				break;
			case 2: // Playing
				playButton.setVisibility(View.GONE);
				continueButton.setVisibility(View.INVISIBLE);
				progressBar.setVisibility(View.INVISIBLE);
				pauseButton.setVisibility(View.VISIBLE);
				playAnimation.start();
				break;
			case 3: // Paused
				playButton.setVisibility(View.GONE);
				continueButton.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.INVISIBLE);
				pauseButton.setVisibility(View.VISIBLE);
				playAnimation.stop();
				break;
			}
		}

		void bind(final ArticleComment comment, int pos) {
			if (comment != null) {
				view.setVisibility(View.VISIBLE);
				// UserInfo
				if (pos == 0) {
					if (useDetailLayout) {
						view.findViewById(R.id.frist_line_item).setVisibility(
								View.VISIBLE);
					} else {
						view.findViewById(R.id.frist_line_item).setVisibility(
								View.GONE);
					}
				} else {
					view.findViewById(R.id.frist_line_item).setVisibility(
							View.VISIBLE);
				}

				// With a full user object, a time of 0 or less is shown as "0" instead of being
				// formatted, and the user card becomes clickable.
				if (comment.getUser() != null) {
					final UserInfo user = comment.getUser();

					if (userInfoBinder != null) {
						userInfoBinder
								.bindUserInfo(
										activity,
										comment.getCreater(),
										ownerId,
										comment.getCreateTime() > 0 ? DateUtils
												.formatTime(comment
														.getCreateTime())
												: "0",
										String.format(
												activity.getString(R.string.forum_replayer_no),
												comment.getFloor()), user,
										userInfoType);
					}

					if (creatorCardHolder != null) {
						creatorCardHolder
								.bindCreatorHeader(
										activity,
										comment.getCreater(),
										ownerId,
										comment.getCreateTime() > 0 ? DateUtils
												.formatTime(comment
														.getCreateTime())
												: "0",
										String.format(
												activity.getString(R.string.forum_replayer_no),
												comment.getFloor()), user,
										userInfoType);
					}

					view.findViewById(R.id.lay_user_info).setOnClickListener(
							new UserClickListener(this, comment));

				} else {
					// Without a user object, a minimal UserInfo is built from the comment's own
					// name and image id. The time is formatted with no check for values of 0 or
					// less.
					UserInfo user = new UserInfo();
					user.setName(comment.getUserName());
					user.setAvatar(comment.getUserImageId());

					if (userInfoBinder != null) {
						userInfoBinder
								.bindUserInfo(
										activity,
										comment.getCreater(),
										ownerId,
										DateUtils.formatTime(comment
												.getCreateTime()),
										String.format(
												activity.getString(R.string.forum_replayer_no),
												comment.getFloor()), user,
										userInfoType);
					}

					if (creatorCardHolder != null) {
						creatorCardHolder
								.bindCreatorHeader(
										activity,
										comment.getCreater(),
										ownerId,
										DateUtils.formatTime(comment
												.getCreateTime()),
										String.format(
												activity.getString(R.string.forum_replayer_no),
												comment.getFloor()), user,
										userInfoType);
					}
				}

				// Controls visibility only; the reply listener is set either way.
				if (showActions) {
					replyButton.setVisibility(View.VISIBLE);
					likeButton.setVisibility(View.VISIBLE);
				} else {
					replyButton.setVisibility(View.GONE);
					likeButton.setVisibility(View.GONE);
				}

				replyButton.setOnClickListener(new ReplyClickListener(this,
						comment));

				if (comment != null) {
					if (likeEnabled) {
						// is liked
						if (comment.getLiked() == 0) {
							likeIcon.setSelected(false);
						} else {
							likeIcon.setSelected(true);
						}

						// like count
						if (comment.getLikes() > 0) {
							likeCountText.setText(comment.getLikes() > 999 ? "999+"
									: (String.valueOf(comment.getLikes()) + "人"));
							likeText.setText(comment.getLikes() > 999 ? "999+"
									: String.valueOf(comment.getLikes()));
						} else {
							likeCountText.setText("");
							likeText.setText(R.string.like_with_num);
						}

						if (comment.getAgreeUsers() != null
								&& comment.getAgreeUsers().size() > 0) {
							// 填充点赞头像
							List<String> agreeImages = new ArrayList<String>();

							// Null entries and entries without an avatar are skipped, so the strip
							// can hold fewer images than the list has users.
							for (AgreeUser au : comment.getAgreeUsers()) {
								if (au != null && au.getAvatar() != null) {
									agreeImages.add(au.getAvatar());
								}
							}

							agreeAvatars.setAvatars(agreeImages,
									comment.getLikes(), avatarMaxCount);

							agreeAvatars
									.setOnClickListener(new AgreeUsersClickListener(
											this, comment));
						} else {
							// Clears the strip for rows that have no agreeing users, including
							// rows reused from a comment that had some.
							agreeAvatars.setAvatars(null, 0, avatarMaxCount);
						}

						likeButton.setOnClickListener(new LikeClickListener(
								this, comment));
					} else {
						// With likes disabled the like button stays hidden, even when showActions
						// made it visible just above.
						likeButton.setVisibility(View.GONE);
					}
				}

				view.setOnClickListener(new MoreMenuClickListener(this,
						comment));

				postText.setOnClickListener(new ViewProxyClickListener(
						this));

				quoteMessage.setOnClickListener(new ViewProxyClickListener2(
						this));

				voicePlayLayout.setOnClickListener(new AudioControlListener(
						this));

				// Type 0 is text with optional images and type 1 is voice. Any other type hides
				// the whole row, though the quote block below is still bound.
				switch (comment.getType()) {
				case 0: // Text
					if (StringUtils.isNotBlank(comment.getText())) {
						postText.setText(comment.getText(),
								comment.getAtUsers());
						postText.setVisibility(View.VISIBLE);
					} else {
						postText.setVisibility(View.GONE);
					}
					voiceLayout.setVisibility(View.GONE);

					// Images appear only when the application has images enabled and the comment
					// has at least one. Each URL is resized to the screen width, and the raw and
					// resized lists stay index-aligned.
					if (((ZhiyueApplication) activity.getApplication())
							.isImageEnabled()
							&& comment.getImages() != null
							&& comment.getImages().length > 0) {
						String[] urls = comment.getImages();
						List<String> imageUrls = new ArrayList<String>(
								urls.length);
						ZhiyueApplication zhiyueApplication = ((ZhiyueApplication) activity
								.getApplication());
						for (String url : urls) {
							imageUrls
									.add(ApiUrls.resizeImageUrl(
											url,
											zhiyueApplication
													.getAppResources()
													.getDisplayMetrics().widthPixels,
											0));
						}
						// The detail layout uses the one/two/many arrangement in showImages; the
						// other layout always uses the grid.
						if (userInfoBinder != null
								&& creatorCardHolder == null) {
							showImages(urls, imageUrls);
						} else {
							imageGrid
									.setAdapter(new ImageGridAdapter(urls,
											imageUrls));
							imageGrid.setVisibility(View.VISIBLE);
							// Not every row layout has root_img_comment, hence the null check
							// before hiding it.
							if (view.findViewById(R.id.root_img_comment) != null) {
								view.findViewById(R.id.root_img_comment)
										.setVisibility(View.GONE);
							}
						}
					} else {
						imageGrid.setVisibility(View.GONE);

						if (view.findViewById(R.id.root_img_comment) != null) {
							view.findViewById(R.id.root_img_comment)
									.setVisibility(View.GONE);
						}
					}

					break;
				case 1: // Voice
					imageGrid.setVisibility(View.GONE);
					if (view.findViewById(R.id.root_img_comment) != null) {
						view.findViewById(R.id.root_img_comment).setVisibility(
								View.GONE);
					}

					// Voice playback needs API level 12 or higher; older devices get a text notice
					// in place of the player.
					if (DeviceInfo.getSdkVersion() >= 12) {
						bindVoice(activity,
								audioManager, null, comment.getId(),
								false);
						postText.setVisibility(View.GONE);
						voiceLayout.setVisibility(View.VISIBLE);

						showLength(AudioRecorder
								.formatSeconds(comment.getSecond()));
					} else {
						postText.setVisibility(View.VISIBLE);
						voiceLayout.setVisibility(View.GONE);
						postText.setText(R.string.voice_view_system_version_too_low);
					}

					break;
				default:
					view.setVisibility(View.GONE);
					break;
				}

				// The quoted comment block is shown or hidden on every bind, so recycled rows do
				// not keep a stale quote.
				if (comment.getQuote() != null) {
					quoteLayout.setVisibility(View.VISIBLE);
					quoteName.setText(comment.getQuote().getName());
					quoteMessage.setText(comment.getQuote().getMessage());
					quoteFloor.setText(String.format(
							activity.getString(R.string.forum_replayer_no),
							comment.getQuote().getFloor()));
				} else {
					quoteLayout.setVisibility(View.GONE);
				}

			} else {
				view.setVisibility(View.GONE);
			}
		}

		/**
		 * Arrangement depends on image count. One image uses the single large view, sized
		 * imageMaxWidth by imageMaxHeight. Two images go into a row of square views. Three or more
		 * use the grid. Zero never reaches here because the caller checks the length first.
		 */
		private void showImages(String[] urls, List<String> imageUrls) {
			if (view.findViewById(R.id.root_img_comment) != null) {
				view.findViewById(R.id.root_img_comment).setVisibility(
						View.VISIBLE);
			}

			if (imageUrls.size() == 1) {
				// The raw URL is loaded for display; the click handler receives the resized list.
				ImageLoader.getInstance().displayUrlResized(
						(ImageView) view.findViewById(R.id.alone_image_comment),
						urls[0], imageMaxWidth, imageMaxHeight);
				view.findViewById(R.id.alone_image_comment)
						.setVisibility(View.VISIBLE);

				view.findViewById(R.id.alone_image_comment)
						.setOnClickListener(
								new ImageListClickListener2(this,
										imageUrls));

				((LinearLayout) view.findViewById(R.id.two_images_root_view))
						.setVisibility(View.GONE);

				imageGrid.setVisibility(View.GONE);
			} else if (imageUrls.size() == 2) {
				((LinearLayout) view.findViewById(R.id.two_images_root_view))
						.removeAllViews();

				int index = 0;
				for (String url : urls) {
					LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
							twoImageSize, twoImageSize);
					llp.setMargins(0, 0, twoImageMargin, 0);
					ImageView imageView = new ImageView(activity);
					imageView.setLayoutParams(llp);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setFocusable(false);
					ImageLoader.getInstance().displayUrlResized(imageView,
							url, twoImageSize, twoImageSize);
					((LinearLayout) view
							.findViewById(R.id.two_images_root_view))
							.addView(imageView);

					// Copied into a final so each click listener keeps its own index: 0 for the
					// left image, 1 for the right.
					final int p = index;
					imageView
							.setOnClickListener(new ImageListClickListener(
									this, imageUrls, p));

					index++;
				}
				view.findViewById(R.id.alone_image_comment).setVisibility(
						View.GONE);
				((LinearLayout) view.findViewById(R.id.two_images_root_view))
						.setVisibility(View.VISIBLE);

				imageGrid.setVisibility(View.GONE);
			} else {
				// 图片多于2张时用网格显示

				imageGrid.setAdapter(new ImageGridAdapter(urls,
						imageUrls));

				imageGrid.setVerticalSpacing(gridSpacing);
				imageGrid.setHorizontalSpacing(gridSpacing);

				view.findViewById(R.id.alone_image_comment).setVisibility(
						View.GONE);
				((LinearLayout) view.findViewById(R.id.two_images_root_view))
						.setVisibility(View.GONE);

				imageGrid.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Grid adapter for three or more images, or for any images in the non-detail layout.
	 */
	public class ImageGridAdapter extends BaseAdapter {

		final CommentAdapter adapter = CommentAdapter.this;
		String[] urls;
		List<String> imageUrls;

		public ImageGridAdapter(String[] urls, List<String> imageUrls) {
			this.urls = urls;
			this.imageUrls = imageUrls;
		}

		@Override
		public int getCount() {
			// Shows at most 9 cells: 12 URLs give 9, 4 give 4, and null or empty gives 0.
			if (urls != null && urls.length > 0) {
				if (urls.length > 9) {
					return 9;
				} else {
					return urls.length;
				}
			}

			return 0;
		}

		@Override
		public Object getItem(int objIdx) {
			return urls[objIdx];
		}

		@Override
		public long getItemId(int itemIdx) {
			return itemIdx;
		}

		@Override
		public View getView(int viewIdx, View convertView, ViewGroup parent) {
			// A new ImageView is built for every call and convertView is ignored; the click
			// listener gets the cell index.
			String url = urls[viewIdx];
			ImageView imageView = createGridImage(url);

			imageView.setOnClickListener(new ImageClickListener(this, viewIdx));

			return imageView;
		}

	}

	// Image
	private ImageView createGridImage(String url) {

		// AbsListView.LayoutParams are needed because the parent is a grid (an AdapterView).
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(gridImageSize, gridImageSize);

		ImageView imageView = new ImageView(activity);
		imageView.setLayoutParams(params);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setFocusable(false);

		// The download is always resized to 300×300, whatever the cell size, and the view's
		// CENTER_CROP fills the cell.
		ImageLoader.getInstance().displayUrlResized(imageView, url, 300, 300);

		return imageView;

	}

	/**
	 * Only changes which placeholder an empty list shows; it has no effect once comments exist.
	 */
	public void setLoading(boolean loading) {
		this.loading = loading;
		notifyDataSetChanged();
	}

	/**
	 * Gets the result of one like or unlike request for one comment. It holds the widgets of the
	 * row that started it, and action 0 means like, 1 means unlike.
	 */
	class LikeCallback implements QueryTask.QueryCallback {

		private ArticleComment comment;
		private LinearLayout likeButton;
		TextView likeCountText;

		private ImageView likeIcon;
		private TextView likeText;
		private int action;
		private CommentAgreeAvatarLayout agreeAvatars;

		public LikeCallback(ArticleComment comment, LinearLayout likeButton,
				TextView likeCount, CommentAgreeAvatarLayout agreeAvatars,
				int action) {
			this.comment = comment;
			this.likeButton = likeButton;
			this.likeCountText = likeCount;
			this.agreeAvatars = agreeAvatars;
			this.action = action;

			// Icon and label are looked up inside likeButton, so they must be its children in the
			// row layout.
			this.likeIcon = (ImageView) likeButton.findViewById(R.id.iv_fp_like);
			this.likeText = (TextView) likeButton.findViewById(R.id.tv_fp_like);
		}

		@Override
		public void onBegin() {
		}

		@Override
		public void handle(Exception ex, Object result, int tag) {
			LikeCommentMeta likeCommentMeta = (LikeCommentMeta) result;
			handleResult(ex, likeCommentMeta, tag);
		}

		public void handleResult(Exception ex, LikeCommentMeta result, int tag) {
			// Nothing is updated once the activity is finishing, including the button state.
			if (activity.isFinishing())
				return;

			if (ex == null && result != null) {
				switch (result.getCode()) {
				// Only code 0 changes the model and widgets and tells commentActionListener; any
				// other code just shows the server message.
				case 0:
					if (action == 0) {
						// 点赞
						like(comment);

						if (commentActionListener != null) {
							commentActionListener.onLiked(comment);
						}
					} else if (action == 1) {
						// 取消点赞
						unlike(comment);

						if (commentActionListener != null) {
							commentActionListener.onUnliked(comment);
						}
					}

					break;

				case -1:
					ToastHelper.showToastIfNotNull(activity,
							result.getMessage());

				default:
					ToastHelper.showToastIfNotNull(activity,
							result.getMessage());
				}

				// The button is enabled and clickable again after every result, success or
				// failure.
				likeButton.setEnabled(true);
				likeButton.setClickable(true);
			} else {
				ToastHelper.showToastIfNotNull(activity, "操作失败");
				likeButton.setEnabled(true);
				likeButton.setClickable(true);
			}
		}

		/**
		 * 点赞操作
		 * <p>
		 * 1.赞的次数+1
		 * <p>
		 * 2.关联显示item中赞的按钮状态
		 * <p>
		 * 3.列表清单中头像变更显示
		 */
		private void like(ArticleComment comment) {
			// The new count is worked out locally from the old count, not read from the server.
			// Example: 999 becomes 1000 and shows "999+".
			int likes = comment.getLikes() + 1;
			comment.setLiked(1);
			comment.setLikes(likes);
			likeIcon.setSelected(true);
			likeCountText.setText(likes > 999 ? "999+"
					: (String.valueOf(likes) + "人"));
			likeText.setText(likes > 999 ? "999+" : String.valueOf(likes));

			ToastHelper.showToastIfNotNull(activity, "点赞成功");

			// 更新头像显示
			updateAgreeUsers(comment, true, likes);

			// Refreshes the list so every row bound to this comment rebinds from the updated
			// model.
			notifyDataSetChanged();
		}

		/**
		 * 取消点赞
		 */
		private void unlike(ArticleComment comment) {
			// Example: 1 like becomes 0, so the count text clears and the button falls back to the
			// like_with_num label.
			int likes = comment.getLikes() - 1;
			comment.setLiked(0);
			comment.setLikes(likes);
			likeIcon.setSelected(false);
			if (likes < 1) {
				likeCountText.setText("");
				likeText.setText(activity.getString(R.string.like_with_num));
			} else {
				likeCountText.setText(likes > 999 ? "999+" : (String
						.valueOf(likes) + "人"));
				likeText.setText(likes > 999 ? "999+" : String.valueOf(likes));
			}

			ToastHelper.showToastIfNotNull(activity, "已取消点赞");

			updateAgreeUsers(comment, false, likes);

			notifyDataSetChanged();
		}

		/**
		 * 更新点赞头像列表
		 */
		private void updateAgreeUsers(ArticleComment comment, boolean isLike,
				int likeCount) {
			// The signed-in user from the model is read on both paths, so it must be available
			// when a like result arrives.
			User currentUser = zhiyueModel.getUser();
			List<AgreeUser> acceptLikeUser = comment.getAgreeUsers();
			List<AgreeUser> removeList = new ArrayList<AgreeUser>();
			List<String> agreeImages = new ArrayList<String>();

			// Unlike drops every entry whose user id matches the current user and keeps the
			// avatars of the rest. If the list is null it stays null and the strip is emptied.
			if (!isLike) {
				if (acceptLikeUser != null && acceptLikeUser.size() > 0) {
					for (AgreeUser au : acceptLikeUser) {
						if (StringUtils.equals(currentUser.getId(),
								au.getUserId())) {
							removeList.add(au);
						} else {
							agreeImages.add(au.getAvatar());
						}
					}

					acceptLikeUser.removeAll(removeList);
				}

				comment.setAgreeUsers(acceptLikeUser);
			} else {
				// Like puts the current user first in both the avatar list and the user list,
				// creating the user list if it is null; existing entries are not checked for
				// duplicates.
				AgreeUser au = new AgreeUser();
				au.setUserId(currentUser.getId());
				au.setAvatar(currentUser.getAvatar());

				if (acceptLikeUser != null) {
					for (AgreeUser agreeUser : acceptLikeUser) {
						agreeImages.add(agreeUser.getAvatar());
					}
				} else {
					acceptLikeUser = new ArrayList<AgreeUser>();
				}

				agreeImages.add(0, currentUser.getAvatar());
				acceptLikeUser.add(0, au);

				comment.setAgreeUsers(acceptLikeUser);
			}

			// The strip gets the updated avatars together with the new like count.
			agreeAvatars.setAvatars(agreeImages, likeCount,
					avatarMaxCount);
		}
	}

	/**
	 * Replaces every comment with the same id in the list. set() is not a structural change, so
	 * the for-each loop keeps going. No refresh is sent, so the caller has to call
	 * notifyDataSetChanged.
	 */
	public void updateComment(ArticleComment comment) {
		if (comment != null) {
			for (ArticleComment c : comments) {
				if (StringUtils.equals(comment.getId(), c.getId())) {
					// indexOf finds the first element equal to c, so which slot is replaced
					// depends on ArticleComment.equals.
					comments.set(comments.indexOf(c), comment);
				}
			}
		}
	}

	String areaId;

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public interface CommentActionListener {
		void onLiked(ArticleComment comment);

		void onUnliked(ArticleComment comment);
	}

	/**
	 * Callback for a refresh request.
	 */
	public interface RefreshListener {
		void onRefresh();
	}

	/** Hears a finger going down on a comment row. */
	public interface TouchDownListener {
		void onTouchDown();
	}

	/** Hears that a comment of the list was deleted. */
	public interface DeleteListener {
		void onCommentDeleted();
	}

	TouchDownListener touchDownListener;
	DeleteListener deleteListener;

	public void setTouchDownListener(TouchDownListener touchDownListener) {
		this.touchDownListener = touchDownListener;
	}

	public void setDeleteListener(DeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	/** The footer row (loading) shows while more comments are being fetched. */
	public void setFooterVisible(boolean visible) {
		// setLoading already refreshes the list, so this refreshes it a second time. The flag only
		// changes the placeholder shown for an empty list.
		setLoading(visible);
		notifyDataSetChanged();
	}

	/** Mode 0 shows the reply and like actions of each comment; other modes only the comments. */
	public void setMode(int mode) {
		// Same effect as setShowActions(mode == 0).
		this.showActions = mode == 0;
		notifyDataSetChanged();
	}

}
