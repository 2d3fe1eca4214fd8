/*
 * Feeds a ListView with an article's comments, optionally preceded by a header view. Each comment
 * becomes a row showing its author, text, like state, accepted mark, nested replies and pictures.
 * getView reuses a row only when its tag is a CommentAdapterOwner; otherwise createItemView builds
 * one, and bind then refills every view from the comment at that position. LikeCallback handles
 * the result of a like or unlike request: it changes the comment object and that row's like views,
 * then redraws the list. usedCommentId is shared state: bind sets it when it meets an accepted
 * comment, and hasUsedComment reads it to decide whether any row may offer the accept button.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.remote.ApiUrls;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextView;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.article.commentlist.CommentListeners;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;
import com.dormevio.zhiyue.android.view.widget.ListViewForEmbed;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

	public static int idCounter = 0;
	/**
	 * Largest number of cells the picture grid of a comment shows; further entries of the array
	 * are not displayed.
	 */
	private static final int FILE_LIMIT=9;

	/**
	 * 评论点赞/取消点赞完成监听
	 * 
	 */
	public interface CommentActionListener {

		/**
		 * Called once the server accepted a like and the comment's liked flag, like count and
		 * agree users were already updated.
		 */
		public void onLike(ArticleComment comment);

		/**
		 * Called once the server accepted an unlike, after the comment's flag, count and agree
		 * users were rolled back.
		 */
		public void onUnlike(ArticleComment comment);

	}

	public interface CommentAdapterListener {
		/**
		 * Fired by CommentTouchListener on ACTION_DOWN over any comment row.
		 */
		public void onTouchDown();
	}

	/** Hears that a comment of the list was deleted. */
	public interface DeleteListener {
		void onDeleted();
	}

	/** By default a deleted comment is confirmed to the screen's comment callback. */
	DeleteListener deleteListener = new DeleteListener() {
		@Override
		public void onDeleted() {
			// With no confirmListener given, a deletion reaches nobody through this default.
			if (confirmListener != null) {
				confirmListener.onConfirm();
			}
		}
	};

	/** Half the width a name of a help comment row may take; measured once by the first row. */
	static int maxNameWidth = 0;

	/**
	 * A row of the replies (help comments) under a comment: a thanks row (a picture, a message
	 * and its time) or a comment row (who wrote to whom, the text and the avatars).
	 */
	class CommentViewHolder extends BaseCommentAdapter.ItemViewHolder {
		View view;
		View thanksLayout;
		View commentLayout;
		TextView titleView;
		TextView timeView;
		TextView postTextView;
		TextView senderNameView;
		TextView receiverNameView;
		EmoticonTextView postTextView1;
		ImageView avatarView;
		ImageView avatarView1;

		View usedThanksLayout;
		View helpLayout;
		TextView thanksMessage;
		TextView thanksTime;
		View thanksDivider;
		ImageView thanksImage;
		TextView quoteView;
		TextView nameView;
		EmoticonTextView contentView;
		ImageView userImage;
	}

	/**
	 * Fills the picture grid used when a comment has three or more pictures. Each cell is a new
	 * square ImageView of avatarSize, and convertView is never reused.
	 */
	class ImageGridAdapter extends BaseAdapter {

		final CommentAdapter adapter = CommentAdapter.this;
		String[] imgs;
		/**
		 * Thumbnail URLs matching imgs by index; getView loads the entries of imgs, not these.
		 */
		List<String> imgUrls;

		public ImageGridAdapter(String[] imgs, List<String> imgUrls) {
			this.imgs = imgs;
			this.imgUrls =imgUrls;
		}

		@Override
		public int getCount() {
			// Capped at FILE_LIMIT: 12 pictures give 9 cells, 4 give 4, and a null or empty array
			// gives 0.
			return imgs != null && imgs.length > 0 ? imgs.length>FILE_LIMIT?FILE_LIMIT:imgs.length : 0;
		}

		@Override
		public Object getItem(int position) {
			return imgs[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// position stays below getCount, so a longer array is never read past index
			// FILE_LIMIT-1.
			String img = imgs[position];
			ImageView imageView = createImageView(img);
			imageView.setOnClickListener(new ImageClickListener(this,position));
			return imageView;
		}

	}

	/**
	 * Optional first row; when set, getCount and getView shift comment positions by one.
	 */
	View headerView;
	final Activity activity;
	List<ArticleComment> comments;
	CommentAdapterListener touchListener;
	UserInfo currentUser;
	ZhiyueModel zhiyueModel;
	CommentActionListener actionListener;
	/**
	 * Side of one grid cell, sized so three cells fit a row.
	 */
	int avatarSize;
	private int twoImageSize;
	private int imageMaxWidth;
	private int imageMaxHeight;
	private int gridSpacing;
	private int imageMargin;

	/**
	 * Id of the accepted comment; blank or "0" means none yet. bind overwrites it when it finds an
	 * accepted comment.
	 */
	String usedCommentId;
	String articleItemId;
	String ownerId;
	CommentListeners.ArticleCommentCallback confirmListener;
	CommentListeners.ArticleCommentListener replyListener;
	private String articleId;
	/**
	 * Chooses the loading row over the empty row while there are no comments; setData clears it.
	 */
	boolean loading = false;

	public CommentAdapter(
            Activity activity,
            View headerView,
            CommentAdapterListener touchListener,
            UserInfo currentUser,
            List<ArticleComment> comments,
			CommentListeners.ArticleCommentListener replyListener,
            CommentListeners.ArticleCommentCallback confirmListener,
            String articleItemId,
            String articleId,
            String ownerId,
            String usedCommentId) {
		this.activity = activity;
		this.headerView = headerView;
		this.touchListener = touchListener;
		this.comments = comments;
		this.replyListener = replyListener;
		this.confirmListener = confirmListener;
		this.currentUser = currentUser;
		this.articleItemId = articleItemId;
		this.articleId = articleId;
		this.usedCommentId = usedCommentId;
		this.ownerId = ownerId;
		zhiyueModel = ((ZhiyueApplication) activity.getApplication()).getZhiyueModel();
		float density = activity.getResources().getDisplayMetrics().density;
		int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		// Three cells share the width left after 56+53+16+16 dp. On a 1080 px screen at density 3
		// that is (1080-423)/3 = 219 px each.
		avatarSize = (int) ((screenWidth - 56 * density - 53 * density - 16 * density - 16 * density) / 3);
		// A single picture may be as wide as the screen minus 209 dp, e.g. 1080-627 = 453 px at
		// density 3.
		imageMaxWidth = (int)(screenWidth - 56 *density - 153*density);
		// Keeps a 166:124 ratio with integer division: 453*124/166 = 338 px.
		imageMaxHeight = imageMaxWidth*124/166;
		// Two pictures share the width left after 199 dp, e.g. (1080-597)/2 = 241 px at density 3.
		twoImageSize = (int)((screenWidth - 56 *density - 131*density - 12*density)/2.0f);
		gridSpacing = DisplayUtils.dp2px(activity, 8);
		imageMargin = DisplayUtils.dp2px(activity,12);

	}

	public List<ArticleComment> getComments() {
		return comments;
	}

	/**
	 * Copies into the existing list instead of replacing it, so the list returned by getComments
	 * stays current. When no list was given to the constructor, nothing happens, not even a
	 * redraw.
	 */
	public void setData(List<ArticleComment> data) {
		loading = false;
		if (comments != null) {
			comments.clear();
			if (data != null) {
				comments.addAll(data);
			} else {
				comments.addAll(new ArrayList<ArticleComment>());
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Null or empty input is ignored with no redraw; comments must already be non-null here.
	 */
	public void addComments(List<ArticleComment> cmts) {
		if (cmts != null && cmts.size() > 0) {
			comments.addAll(cmts);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		// With a header, an empty list still reports two rows: the header and a loading or empty
		// row. Otherwise it reports the header plus one row per comment. Without a header, 0
		// comments give 0 rows and 5 give 5, so no empty row appears.
		if (headerView != null) {
			if(comments.size()==0){
				return comments.size()+2;
			}else{
				return comments.size()+1;
			}
		} else {
			return comments.size();
		}
	}

	@Override
	public Object getItem(int position) {
		// Rows are addressed by position only; no item object is exposed.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		CommentAdapterOwner owner;
		// The header is returned as is, whatever convertView holds.
		if (position == 0 && headerView != null) {
			view = headerView;
		} else {
			if (headerView != null) {
				// Turns the row into an index into comments: row 3 with a header is
				// comments.get(2).
				position--;
			}
			// Only the extra row getCount adds with a header reaches this; it is inflated anew
			// every time.
			if (comments.size() == 0) {
				if(loading){
					view = activity.getLayoutInflater().inflate(R.layout.forum_post_loading, null);
				}else{
					view=activity.getLayoutInflater().inflate(R.layout.forum_post_none, null);
				}
			} else {
				// Views not made by createItemView, such as the header or the loading row, carry
				// no CommentAdapterOwner tag and must not be reused for a comment.
				if (convertView == null || convertView.getTag() == null
                        || !(convertView.getTag() instanceof CommentAdapterOwner)) {
					view = createItemView(comments.get(position));
				} else {
					view = convertView;
				}

				ArticleComment item = comments.get(position);
				owner = (CommentAdapterOwner) view.getTag();
				// bind rewrites the whole row because a recycled view still shows the previous
				// comment.
				owner.bind(item, position);

				// The listener returns false, so taps still reach the row's clickable views.
				view.setOnTouchListener(new CommentTouchListener(this));
			}
		}
		return view;
	}


	private View createItemView(ArticleComment item) {
		CommentAdapterOwner owner;
		View view;
		view = activity.getLayoutInflater().inflate(R.layout.help_article_comment_item, null);
		owner = new CommentAdapterOwner(view, item);
		view.setTag(owner);
		return view;
	}

    /**
     * Redraws at once so an empty list switches between the loading and the empty row.
     */
    public void setLoading(boolean loading){
		this.loading = loading;
		notifyDataSetChanged();
	}

	private ImageView createImageView(String img) {
		// AbsListView parameters because these views are GridView cells; the picture is requested
		// at 300 by 300 whatever avatarSize is.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(avatarSize, avatarSize);
		ImageView imageView = new ImageView(activity);
		imageView.setLayoutParams(params);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setFocusable(false);
		ImageLoader.getInstance().displayUrlResized(imageView, img, 300, 300);
		return imageView;
	}

	/**
	 * Once set to a real id, bind hides the accept button on every row that is not itself
	 * accepted.
	 */
	public void setUsedCommentId(String usedCommentId) {
		this.usedCommentId = usedCommentId;
	}

	/**
	 * 点赞/取消点赞结果处理，action 为 0 表示点赞，1 表示取消点赞
	 */
	class LikeCallback implements QueryTask.QueryCallback {

		private ArticleComment comment;
		private LinearLayout likeLayout;
		private TextView likeCountView;
		private ImageView likeIconView;
		private int action;

		@Override
		public void handle(Exception e, Object result, int count) {
			// The cast expects a LikeCommentMeta; a null result stays null and lands in the
			// failure branch.
			onResult(e, (LikeCommentMeta) result, count);
		}

		public LikeCallback(ArticleComment comment, LinearLayout likeLayout, int action) {
			this.comment = comment;
			this.likeLayout = likeLayout;
			// Looked up once inside the clicked layout; like and unlike write to these views
			// directly.
			likeCountView = (TextView) likeLayout.findViewById(R.id.tv_haci_like);
			likeIconView = (ImageView) likeLayout.findViewById(R.id.iv_haci_like);
			this.action = action;
		}

		@Override
		public void onBegin() {
		}

		public void onResult(Exception e, LikeCommentMeta meta, int count) {
			// Results that arrive after the screen began finishing are dropped, and the layout is
			// then not re-enabled.
			if (!activity.isFinishing()) {
				if (e == null && meta != null) {
					// Code 0 means success; any other code only shows the server's message.
					switch (meta.getCode()) {
					case -1:
						ToastHelper.showToast(activity, meta.getMessage());
					default:
						ToastHelper.showToast(activity, meta.getMessage());
						break;
					case 0:
						// action 0 likes and action 1 unlikes; any other value succeeds without
						// changing anything.
						if (action == 0) {
							like(comment);
							if (actionListener != null) {
								actionListener.onLike(comment);
							}
							break;
						}
						if (action == 1) {
							unlike(comment);
							if (actionListener != null) {
								actionListener.onUnlike(comment);
							}
						}
						break;
					}
					// Re-enabled on every outcome while the screen lives, so the like button can
					// be tapped again.
					likeLayout.setEnabled(true);
					likeLayout.setClickable(true);
				} else {
					ToastHelper.showToast(activity, "\u64cd\u4f5c\u5931\u8d25");
					likeLayout.setEnabled(true);
					likeLayout.setClickable(true);
				}
			}
		}

		private void like(ArticleComment item) {
			// The count is changed locally instead of being fetched again. 999 likes show "999",
			// and 1000 show "999+".
			int likes = item.getLikes() + 1;
			item.setLiked(1);
			item.setLikes(likes);
			likeIconView.setSelected(true);
			likeCountView.setText(likes > 999 ? "999+" : String.valueOf(likes));
			ToastHelper.showToast(activity, "\u70b9\u8d5e\u6210\u529f");
			updateAgreeUsers(item, true, likes);
			CommentAdapter.this.notifyDataSetChanged();
		}

		private void unlike(ArticleComment item) {
			int likes = item.getLikes() - 1;
			item.setLiked(0);
			item.setLikes(likes);
			likeIconView.setSelected(false);
			// At zero or below, the like_with_num text replaces the number, matching what bind
			// shows for a comment without likes.
			if (likes < 1) {
				likeCountView.setText(activity.getString(R.string.like_with_num));
			} else {
				likeCountView.setText(likes > 999 ? "999+" : String.valueOf(likes));
			}
			ToastHelper.showToast(activity, "\u5df2\u53d6\u6d88\u70b9\u8d5e");
			updateAgreeUsers(item, false, likes);
			CommentAdapter.this.notifyDataSetChanged();
		}

		/**
		 * Keeps the agree users in step with the like: unliking removes the current user's
		 * entries, and liking puts the user first.
		 */
		private void updateAgreeUsers(ArticleComment item, boolean liked, int likes) {
			User user = zhiyueModel.getUser();
			List<AgreeUser> agreeUsers = item.getAgreeUsers();
			List<AgreeUser> toRemove = new ArrayList<>();
			List<String> avatars = new ArrayList<>();
			if (!liked) {
				if (agreeUsers != null && agreeUsers.size() > 0) {
					for (AgreeUser agreeUser : agreeUsers) {
						// Matching is by user id, so every entry of this user is removed. Removal
						// waits until after the loop so the list is not changed while it is being
						// iterated.
						if (StringUtils.equals(user.getId(), agreeUser.getUserId())) {
							toRemove.add(agreeUser);
							continue;
						}
						avatars.add(agreeUser.getAvatar());
					}
					agreeUsers.removeAll(toRemove);
				}
				item.setAgreeUsers(agreeUsers);
			} else {
				AgreeUser self = new AgreeUser();
				self.setUserId(user.getId());
				self.setAvatar(user.getAvatar());
				if (agreeUsers != null) {
					for (AgreeUser agreeUser : agreeUsers) {
						avatars.add(agreeUser.getAvatar());
					}
				} else {
					// A comment without agree users gets a new list so the user can be inserted.
					agreeUsers = new ArrayList<>();
				}
				avatars.add(0, user.getAvatar());
				// Added in front; an existing entry for the same user is not looked for.
				agreeUsers.add(0, self);
				item.setAgreeUsers(agreeUsers);
			}
		}
	}

	class ReplyViewHolder extends BaseCommentAdapter.ViewHolder {
		public TextView replyView;
		public TextView likeCountView;
		public ImageView avatarView;
		public ImageView likeIconView;
		public EmoticonTextView contentView;
		public View dividerView;
		public View userInfoView;
		public TextView nameView;
		public TextView tagView;
		public TextView timeView;
		public View rootView;
	}

	/**
	 * Tag of a comment row. It finds its views once in the constructor and refills them on each
	 * bind. Every listener it creates receives this owner.
	 */
	class CommentAdapterOwner {

		final CommentAdapter adapter = CommentAdapter.this;
		View rootView;
		View firstLine;
		/**
		 * The comment the row was built for; bind takes its item separately and does not change
		 * this field.
		 */
		ArticleComment comment;
		ImageView avatarView;
		RelativeLayout userInfoLayout;//评论人背景布局
		TextView nameView;//评论人昵称
		TextView tagView;//评论人标签
		TextView helpAgreeText;
		ImageView helpAgreeIcon;
		EmoticonTextView postText;
		TextView timeView;
		LinearLayout likeLayout;
		TextView likeCountView;
		ImageView likeIconView;
		TextView replyView;
		View lineView;

		LinearLayout repliesLayout;
		ListViewForEmbed repliesList;
		LinearLayout allRepliesView;
		GridViewForEmbed imagesGrid;
		View imageCommentRoot;

		CommentAdapterOwner(View view, ArticleComment item) {
			this.rootView = view;
			this.comment = item;

			firstLine = view.findViewById(R.id.v_haci_frist_line_item);
			userInfoLayout = (RelativeLayout) view.findViewById(R.id.rl_haci_user_info);//评论人背景布局
			avatarView = (ImageView) view.findViewById(R.id.iv_haci_avatar);//评论人头像
			nameView = (TextView) view.findViewById(R.id.tv_haci_name);//评论人昵称
			tagView = (TextView) view.findViewById(R.id.tv_haci_tag_name);//评论人标签
			helpAgreeText = (TextView) view.findViewById(R.id.tv_haci_help_agree);
			helpAgreeIcon = (ImageView) view.findViewById(R.id.iv_haci_help_agree);
			postText = (EmoticonTextView) view.findViewById(R.id.tv_haci_post_text);//评论内容
			timeView = (TextView) view.findViewById(R.id.tv_haci_time);//评论时间
			likeCountView = (TextView) view.findViewById(R.id.tv_haci_like);//点赞数
			likeLayout = (LinearLayout) view.findViewById(R.id.ll_haci_like);//点赞布局
			likeIconView = (ImageView) view.findViewById(R.id.iv_haci_like);//点赞图标
			replyView = (TextView) view.findViewById(R.id.tv_haci_reply);//回复按钮
			repliesLayout = (LinearLayout) view.findViewById(R.id.ll_haci_comments);
			repliesList = (ListViewForEmbed) view.findViewById(R.id.lv_haci_comments);
			allRepliesView = (LinearLayout) view.findViewById(R.id.ll_haci_all_comments);
			lineView = view.findViewById(R.id.v_haci_line_article_item);

			imagesGrid = (GridViewForEmbed) view.findViewById(R.id.post_images_grid);
			imageCommentRoot = view.findViewById(R.id.root_img_comment);
		}

		/**
		 * Chooses a layout by picture count: one large view for one picture, two side by side for
		 * two, and the grid for more. The other two layouts are hidden so a recycled row shows
		 * only one. imgUrls is what gets loaded; thumbs is what the click listeners receive.
		 */
		private void bindImages(String[] imgUrls,List<String> thumbs) {
			// Looked up on each call and skipped when the row layout lacks this view.
			if(rootView.findViewById(R.id.root_img_comment)!=null){
				rootView.findViewById(R.id.root_img_comment).setVisibility(View.VISIBLE);
			}
			if(thumbs.size()==1){
				// Loaded no larger than imageMaxWidth by imageMaxHeight.
				ImageLoader.getInstance()
						.displayUrlResized(((ImageView) rootView.findViewById(R.id.alone_image_comment)),imgUrls[0],imageMaxWidth,imageMaxHeight);
				rootView.findViewById(R.id.alone_image_comment).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.alone_image_comment).setOnClickListener(new FirstImageClickListener(this,thumbs));
				((LinearLayout) rootView.findViewById(R.id.two_images_root_view)).setVisibility(View.GONE);
				imagesGrid.setVisibility(View.GONE);
			}else if(thumbs.size()==2){
				((LinearLayout) rootView.findViewById(R.id.two_images_root_view)).removeAllViews();
				int i=0;
				for(String imgUrl:imgUrls) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(twoImageSize,twoImageSize);
					// A right margin of imageMargin separates the two pictures.
					params.setMargins(0,0,imageMargin,0);
					ImageView view = new ImageView(activity);
					view.setLayoutParams(params);
					view.setScaleType(ImageView.ScaleType.CENTER_CROP);
					view.setFocusable(false);
					ImageLoader.getInstance().displayUrlResized(view,imgUrl,twoImageSize,twoImageSize);
					((LinearLayout) rootView.findViewById(R.id.two_images_root_view)).addView(view);
					// Each listener receives its picture's index, 0 or 1.
					view.setOnClickListener(new ImageIndexClickListener(this, thumbs,i));
					i++;
				}
				rootView.findViewById(R.id.alone_image_comment).setVisibility(View.GONE);
				((LinearLayout) rootView.findViewById(R.id.two_images_root_view)).setVisibility(View.VISIBLE);
				imagesGrid.setVisibility(View.GONE);
			}else {
				imageCommentRoot.setVisibility(View.VISIBLE);
				imagesGrid.setVerticalSpacing(gridSpacing);
				imagesGrid.setHorizontalSpacing(gridSpacing);
				// A new grid adapter on each bind; the grid shows at most FILE_LIMIT cells.
				ImageGridAdapter adapter = new ImageGridAdapter(imgUrls,thumbs);
				imagesGrid.setAdapter(adapter);
				rootView.findViewById(R.id.alone_image_comment).setVisibility(View.GONE);
				((LinearLayout) rootView.findViewById(R.id.two_images_root_view)).setVisibility(View.GONE);
				imagesGrid.setVisibility(View.VISIBLE);
			}

		}

		/**
		 * Hides the row for a null item or any type other than 0. Otherwise it sets every view,
		 * since a recycled row keeps the previous comment's state.
		 */
		void bind(ArticleComment item, int position) {
			if (item == null) {
				rootView.setVisibility(View.GONE);
			} else {
				if (position == 0) {
					firstLine.setVisibility(View.VISIBLE);
				} else {
					firstLine.setVisibility(View.VISIBLE);
				}

				String name;
				String image;
				String tagName = "";
				UserInfo userInfo = item.getUser();
				// Uses the attached user object when present. Without it, name and avatar come
				// from the comment's own fields and the tag stays empty.
				if (userInfo != null) {
					name = userInfo.getName();
					image = userInfo.getAvatar();
					userInfoLayout.setOnClickListener(new UserProfileClickListener(this, item));
					tagName = userInfo.getHelpUser() == null ? "" : userInfo.getHelpUser().getTagName();//获取评论人标签
				} else {
					name = item.getUserName();
					image = item.getUserImageId();
				}

				nameView.setText(name);
				//加载评论人头像
				ImageLoader.getInstance().displayImage(image, avatarView, ImageLoader.getUserAvatarOptions());
				tagView.setText(tagName);
				//显示评论时间
				timeView.setText(DateUtils.formatTime(item.getCreateTime()));

				replyView.setOnClickListener(new ReplyClickListener(this, item));

				// Any nonzero liked value counts as liked.
				if (item.getLiked() == 0) {
					likeIconView.setSelected(false);
				} else {
					likeIconView.setSelected(true);
				}

				// Same cap and zero text as LikeCallback: 1500 likes show "999+", and 0 shows
				// like_with_num.
				if (item.getLikes() > 0) {
					likeCountView.setText(item.getLikes() > 999 ? "999+" : String.valueOf(item.getLikes()));
				} else {
					likeCountView.setText(R.string.like_with_num);
				}

				likeLayout.setOnClickListener(new AcceptCommentClickListener(this,item));

				postText.setOnClickListener(new CommentActionClickListener(this,item));

				// Order of precedence: first the accepted mark. Next, the accept button, shown
				// only while nothing is accepted and ownerId equals the model's user id. Otherwise
				// neither is shown.
				if (item.isBeUsed()) {
					helpAgreeIcon.setVisibility(View.VISIBLE);
					helpAgreeText.setVisibility(View.GONE);
					// Side effect: rows bound after this one see an accepted comment and hide
					// their accept button.
					usedCommentId = item.getId();
				} else if (!hasUsedComment()
						&& StringUtils.equals(ownerId, ZhiyueApplication.getInstance().getZhiyueModel().getUserId())) {
					helpAgreeIcon.setVisibility(View.GONE);
					helpAgreeText.setVisibility(View.VISIBLE);
					helpAgreeText.setOnClickListener(new AcceptClickListener(this,item));

				} else {
					helpAgreeIcon.setVisibility(View.GONE);
					helpAgreeText.setVisibility(View.GONE);
				}

				if (item.getReplys() != null && item.getReplys().size() >= 0) {
					repliesLayout.setVisibility(View.VISIBLE);
					BaseCommentAdapter<CommentBvo> repliesAdapter = createRepliesAdapter(repliesList, item.getReplys(), item.getId());
					// The link appears only when more than three replies exist and fewer were
					// delivered: 5 in total with 3 delivered shows it, while 3 in total never
					// does.
					if (item.getReplies() > 3 && item.getReplies() > item.getReplys().size()) {
						bindAllRepliesLink(repliesAdapter, item, articleId);
					} else {
						allRepliesView.setVisibility(View.GONE);
					}
				} else {
					repliesLayout.setVisibility(View.GONE);
				}

				// Only type 0 is displayed; type 1 and every other type hide the row.
				switch (item.getType()) {
				case 0:
					rootView.setVisibility(View.VISIBLE);
					//如果评论内容为空，则将文本评论框隐藏，适用于评论只有图片的情况
					if(StringUtils.isNotBlank(item.getText())){
						postText.setText(item.getText(),item.getAtUsers());
						postText.setVisibility(View.VISIBLE);
					}else {
						postText.setVisibility(View.GONE);
					}
					ZhiyueApplication zhiyueApplication = (ZhiyueApplication) activity
							.getApplication();
					// Pictures appear only when the application allows comment images; otherwise
					// both picture containers are hidden.
					if(zhiyueApplication.isShowCommentImage()){//显示评论图片
						String[] imageUrls = item.getImages();
						if(imageUrls!=null&&imageUrls.length>0){
							List<String> images = new ArrayList<>(imageUrls.length);
							ZhiyueApplication app = (ZhiyueApplication)activity.getApplication();
							for(String url:imageUrls){
								// Thumbnails sized to the screen width go to the click listeners,
								// while bindImages loads the original URLs.
								images.add(ApiUrls.thumbnailUrl(url,app.getDisplayInfo().getDisplayMetrics().widthPixels,0));
							}
							bindImages(imageUrls,images);
						} else {
							imagesGrid.setVisibility(View.GONE);
							imageCommentRoot.setVisibility(View.GONE);
						}
					}else {
						imagesGrid.setVisibility(View.GONE);
						imageCommentRoot.setVisibility(View.GONE);
					}
					break;
				case 1:
					rootView.setVisibility(View.GONE);
					break;
				default:
					rootView.setVisibility(View.GONE);
					break;
				}
			}
		}

		private boolean hasUsedComment() {
			// A blank id or "0" means no comment is accepted yet.
			return StringUtils.isNotBlank(usedCommentId) && !StringUtils.equals("0", usedCommentId);
		}

		private BaseCommentAdapter<CommentBvo> createRepliesAdapter(ListView listView,
				List<CommentBvo> commentList, String postCommentId) {
			// A fresh nested adapter per bind, filled with the replies already carried by the
			// comment.
			BaseCommentAdapter<CommentBvo> adapter = new HelpCommentListAdapter(this, activity,
                    R.layout.help_article_second_level_comment_item, null, null, listView, new CommentViewBinder(this, commentList));

			adapter.setData(commentList);
			return adapter;
		}

		private void bindAllRepliesLink(BaseCommentAdapter<CommentBvo> repliesAdapter,
										ArticleComment comment, String articleId) {
			String commentId = comment.getId();
			// Only a value of 1 counts as accepted here.
			boolean beUsed = comment.getBeUsed() == 1;
			allRepliesView.setVisibility(View.VISIBLE);
			// The comment id is stored under the view's own id as key, so it can be read back from
			// the view.
			allRepliesView.setTag(R.id.ll_haci_all_comments, commentId);

			allRepliesView.setOnClickListener(new HelpReplyClickListener(this,commentId,beUsed,articleId,repliesAdapter,comment));
		}

	}

}
