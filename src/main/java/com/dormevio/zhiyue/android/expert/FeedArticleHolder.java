/*
 * Binds a mixed feed item whose subject carries an article into a reusable topic-feed row. It
 * fills the area panel, time, title, summary, first video or images, action buttons, comments, a
 * share or pin badge, the creator header and a helper line, and it attaches the listeners from
 * this package. bindItem resets the visibility of the parts it may show, so a recycled holder
 * keeps none of the previous item's state, and it stops early when the subject or its article is
 * missing. Those listeners keep this holder and read its fields at tap time.
 */
package com.dormevio.zhiyue.android.expert;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.FeedItemHelper;
import com.dormevio.zhiyue.android.view.controller.AreaPanelController;

import java.util.List;

public class FeedArticleHolder extends TopicFeedHolder {

	public FeedArticleHolder(View view) {
		super(view);
		// Article rows never show the new-message area and always show the action bar.
		newMsgContainer.setVisibility(View.GONE);
		actionLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void bindItem(Context context, MixFeedItemBvo feedItem, User user) {
		// The handlers are rebuilt on each bind; ArticleItemClickListener2 notifies commentHandler
		// after it opens the article.
		agreeHandler = FeedItemHelper.createAgreeHandler(view);
		commentHandler = FeedItemHelper.createCommentHandler(view);

		this.feedItem = feedItem;
		this.pos = feedItem.getPostion();
		from = feedItem.getFrom();
		TopicListBean subject = feedItem.getSubject();
		// These are hidden before the early returns, so a skipped item shows neither container;
		// the helper container is shown again only at the end.
		agreeContainer.setVisibility(View.GONE);
		helperContainer.setVisibility(View.GONE);
		if (subject == null) {
			return;
		}
		article = subject.getArticleBvo();
		if (article == null) {
			return;
		}

		// Clearing first keeps the area panel from being added twice when the holder is rebound.
		dynamicRoot.removeAllViews();
		rootLayout.setVisibility(View.VISIBLE);

		// In city mode a closed area hides the row; otherwise one controller is created on first
		// use with AreaCloseListener and is only pointed at later area descriptions.
		if (zhiyueModel.isCity() && feedItem.getAreaDesc() != null) {
			if (feedItem.getAreaDesc().isClose()) {
				rootLayout.setVisibility(View.GONE);
			} else {
				if (areaPanelController == null) {
					areaPanelController = new AreaPanelController((Activity) context, feedItem.getAreaDesc(), new AreaCloseListener(this));
				} else {
					areaPanelController.setAreaDesc(feedItem.getAreaDesc());
				}
				dynamicRoot.addView(areaPanelController.getView());
				rootLayout.setVisibility(View.VISIBLE);
			}
		}

		// Multiplying by 1000L turns seconds into milliseconds in long arithmetic; e.g. 90 becomes
		// 90000.
		if (feedItem.isFromDing) {
			createTimeView.setText(DateUtils.formatTime(article.getUpdateTime() * 1000L));
		} else {
			createTimeView.setText(DateUtils.formatTime(article.getArticleTime() * 1000L));
		}
		bindTitle(context, article, subject);

		setSummary(article);

		List<VideoBvo> vos = article.getVideos();
		mediaContainer.removeAllViews();
		// Only the first video is used, and a video takes precedence over images; with neither,
		// the media area is hidden.
		if (vos != null && vos.size() > 0) {
			mediaContainer.setVisibility(View.VISIBLE);
			VideoBvo vo = vos.get(0);
			if (vo != null) {
				setupVideo(context, vo.getImage(), vo.getMp4(), article.getClipId(), article.getId(), feedItem.getPostion(), ActionFactory.buildVideoExtra(article),
						feedItem, user);
			}
		} else {
			List<String> urls = article.getImageIds();
			if (urls != null && urls.size() > 0) {
				mediaContainer.setVisibility(View.VISIBLE);
				setupImages(context, urls);
			} else {
				mediaContainer.setVisibility(View.GONE);
			}

		}
		actionLayout.setVisibility(View.VISIBLE);
		setupLinkCard(context);
		setupAgreeButton(context, feedItem);
		setupCommentButton(context);
		setupShareButton(context);
		UserInfo creator = article.getCreator();

		// Comments are hidden first and bound only for items that ask to show them.
		commentContainer.setVisibility(View.GONE);
		if (feedItem.isShowComment()) {
			bindComments(article.getComments(), context);
		}

		// A share score of exactly 1 gives the share badge; otherwise a positive pin in a subject
		// not sorted "hot" gives the top badge. The flag set here later also hides the follow
		// button.
		boolean flag = false;
		if (article.getShareExtScore() == 1) {
			flag = true;
			flagView.setVisibility(View.VISIBLE);
			flagView.setText(context.getString(R.string.text_share_item_list));
			flagView.setBackgroundResource(R.drawable.bg_feed_share);
			flagView.setTextColor(context.getResources().getColor(R.color.iOS7_k0__district));
		} else if (article.getPin() > 0 && !TextUtils.equals("hot", subject.getSort())) {
			flag = true;
			flagView.setVisibility(View.VISIBLE);
			flagView.setText(context.getString(R.string.flag_top));
			flagView.setBackgroundResource(R.drawable.bg_feed_pin);
			flagView.setTextColor(context.getResources().getColor(R.color.iOS7_h0__district));
		} else {
			flagView.setVisibility(View.GONE);
		}

		adView.setVisibility(View.GONE);

		// Runs after the ding branch, so profile items always show the article time.
		if (feedItem.isFromProfile) {
			createTimeView.setText(DateUtils.formatTime(article.getArticleTime() * 1000L));
		}

		// The creator header below is filled only when a creator exists and no user was passed in.
		if (creator == null || user != null) {
		} else {
			// The from label is reset to hidden and unclickable so a recycled row keeps no old
			// clip link.
			fromView.setVisibility(View.GONE);
			lineView.setVisibility(View.GONE);
			fromView.setOnClickListener(null);

			ImageLoader.getInstance().displayUrlSized60WithOptions(creator.getAvatar(), avatarView, ImageLoader.getIosAvatarOptions());
			nameView.setText(creator.getName());
			avatarView.setOnClickListener(new UserAvatarClickListener(this, context, creator));
			creator.getLevel();
			nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			levelView.setVisibility(View.GONE);
			showTalentIcons(false, false, false);

			// 标记来自某话题
			if (!TextUtils.isEmpty(article.getClipName())) {
				String text = String.format("来自 %1$s", article.getClipName());
				final String clipId = article.getClipId();
				SpannableString spannableString = new SpannableString(text);
				// The span starts at index 2, so the first two characters keep the default colour;
				// for a 3-character clip name the text is 6 long and the span covers 2 to 6.
				spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.iOS7_b__district)), 2, text.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				fromView.setText(spannableString);
				fromView.setVisibility(View.VISIBLE);
				lineView.setVisibility(View.VISIBLE);
				// Without a clip id the label is still shown but cannot be clicked.
				if (StringUtils.isNotBlank(clipId)) {
					fromView.setOnClickListener(new ClipClickListener3(this, clipId, context));
				}
			}

			vipView.setData(creator.getvIcon(), "");
			hgView.setImage(creator.getHgIcon());

			whiteForHg.setVisibility(TextUtils.isEmpty(creator.getHgIcon()) ? View.GONE : View.VISIBLE);

			ZhiyueModel zhiyueModel = ZhiyueApplication.getApp().getZhiyueModel();
			// The follow button is offered only when no badge shows, the model is present and the
			// creator is not the current user.
			if (!flag && zhiyueModel != null && !zhiyueModel.isMe(creator.getUserId())) {
				attentionView.setOnClickListener(new FollowClickListener(this, creator));
				setFollowState(attentionView, creator.getFollowing());
				attentionView.setVisibility(View.VISIBLE);
			} else {
				attentionView.setVisibility(View.GONE);
			}
		}

		bindAddress();
		view.setClickable(true);
		// The whole row opens the article through ArticleItemClickListener2, which uses this
		// holder's debounce fields.
		view.setOnClickListener(new ArticleItemClickListener2(this, context, feedItem, subject));

		ArticleBvo articleBvo = subject.getArticleBvo();

		if (articleBvo != null) {
			onBindArticle(articleBvo);
			// The helper line appears only when no clip label is visible. A skill description is
			// cut to 12 characters when no badge shows and the creator is not the current user,
			// e.g. 15 characters become 12; without a skill description, a positive help count is
			// shown instead.
			if (fromView.getVisibility() != View.VISIBLE) {
				UserInfo u = subject.getArticleBvo().getCreator();
				if (u != null) {
					String skillDesc = u.getSkillDesc();
					if (StringUtils.isNotBlank(skillDesc)) {
						helperContainer.setVisibility(View.VISIBLE);
						helperIconView.setVisibility(View.GONE);
						helperUserView.setTextColor(context.getResources().getColor(R.color.iOS7_a));
						if (flagView.getVisibility() == View.VISIBLE) {
							helperUserView.setText(skillDesc);
						} else if (!zhiyueModel.isMe(u.getUserId()) && skillDesc.length() > 12) {
							helperUserView.setText(skillDesc.substring(0, 12));
						} else {
							helperUserView.setText(skillDesc);
						}
					} else {
						HelpUser helpUser = u.getHelpUser();
						if (helpUser != null && helpUser.getHelpCnt() > 0) {
							helperUserView.setText(String.format("帮助了%1$s人", helpUser.getHelpCnt()));
							helperContainer.setVisibility(View.VISIBLE);
							helperIconView.setVisibility(View.VISIBLE);
							helperUserView.setTextColor(context.getResources().getColor(R.color.iOS7_h0__district));
						}

					}
				}
			}
		}
	}

	@Override
	protected void setupAgreeButton(final Context context, MixFeedItemBvo feedItemBvo) {
		bindAgreeButton(context, feedItemBvo);
	}

	@Override
	protected void setupShareButton(final Context context) {
		bindShareButton(context);
	}

	@Override
	protected void setupCommentButton(Context context) {
		// The count is captured here and passed to CommentEntryClickListener, which uses zero to
		// choose between an inline reply and the comment list.
		final int commentCount = article.getStat().getComments();
		if (commentCount == 0) {
			commentText.setText("评论");
		} else {
			commentText.setText(String.valueOf(commentCount));
		}

		commentLayout.setOnClickListener(new CommentEntryClickListener(this, commentCount, context));
		commentLayout.setOnTouchListener(new ScrollTouchListener(this, context));
	}

}
