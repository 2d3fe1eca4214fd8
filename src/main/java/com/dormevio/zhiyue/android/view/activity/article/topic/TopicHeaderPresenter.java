/*
 * Drives the header of a topic page. The constructor finds every header view under rootView and
 * reads the screen density. bind fills the views from a TopicListHeadMainBean: counts, image,
 * content, follow state, participant avatars, the latest-update strip through TopicHeadBinder, and
 * the title. followTopic and unfollowTopic disable the tapped view and start a background task
 * with a callback that gets the view back. The package-private fields are shared with
 * TopicHeadBinder, TopicHeadClickListener and AttentionCallback.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListHeadMainBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListHeadUserBean;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

import java.util.List;

public class TopicHeaderPresenter {

	/**
	 * All view lookups and the strip's visibility changes go through this root, so it must hold
	 * the header layout.
	 */
	View rootView;

	String subjectId;

	Activity activity;

	ZhiyueModel model;

	private RoundImageView headImageView;

	private TextView title;

	private TextView joinCountView;

	private TextView dynamicCountView;

	private TextView attentionView;

	/**
	 * Participant avatars are added here and placed by left margin, so they overlap.
	 */
	private FrameLayout userContainer;

	TextView portraitNameView; // 最新动态中的名称

	RoundImageView descPortraitView; // 最新动态中的头像

	TextView fixDescView; // 最新动态中的标题

	// subject content
	private TextView descView;

	/**
	 * The density is cut to an int, e.g. 2.75 becomes 2 and 1.5 becomes 1, so all dp-style sizes
	 * here are approximate.
	 */
	private int density;

	/**
	 * A null bean leaves every view as it was.
	 */
	public void bind(TopicListHeadMainBean bean) {
		if (bean != null) {
			rootView.findViewById(R.id.ll_htb_container).setVisibility(
					View.VISIBLE);
			joinCountView.setText(bean.getActionCount() + "人参与");
			dynamicCountView.setText(bean.getDynamicCount() + "动态");

			// The topic image is requested through the sized-60 loader with the topic display
			// options.
			ImageLoader.getInstance().displayUrlSized60WithOptions(bean.getImageId(),
					headImageView, ImageLoader.getTopicOptions());

			// subject's content
			if (TextUtils.isEmpty(bean.getContent())) {
				descView.setVisibility(View.GONE);
			} else {
				descView.setText(bean.getContent());
				descView.setVisibility(View.VISIBLE);
			}

			// Any nonzero followed value, not just 1, shows the followed look.
			boolean f = bean.getFollowed() != 0 ? true : false;
			updateAttentionState(f);

			// Each call adds new views to userContainer and removes none.
			renderActionUsers(bean);

			// show the fixed mixfeed content
			MixFeedItemBvo innerBvo = bean.getSuperBvo();
			if (innerBvo != null) {
				// typeSwitch hands the item to TopicHeadBinder, which shows or hides the strip
				// according to the item type.
				innerBvo.typeSwitch(new TopicHeadBinder(this, innerBvo));
			} else {
				// Without a feed item the strip is hidden.
				rootView.findViewById(R.id.ll_htb_fix_container)
						.setVisibility(View.GONE);
			}

			// The title view is checked for null because findViewById returns null when the layout
			// lacks that id.
			if (title != null) {
				String titleString = bean.getTitle();
				title.setText("#" + titleString + "#");
			}
		}
	}

	/**
	 * The view is disabled before the task starts, which blocks repeat taps until
	 * AttentionCallback enables it again.
	 */
	public void followTopic(View view, TopicListHeadMainBean bean) {
		view.setClickable(false);
		FollowSubjectTask followSubjectTask = new FollowSubjectTask(this);
		followSubjectTask.setCallback(new AttentionCallback(this, view)).execute();
	}

	/**
	 * The view is disabled the same way as in followTopic; SubjectStateCallback receives the view
	 * to handle the result.
	 */
	public void unfollowTopic(View view, TopicListHeadMainBean bean) {
		view.setClickable(false);
		UnfollowSubjectTask unfollowSubjectTask = new UnfollowSubjectTask(this);
		unfollowSubjectTask.setCallback(new SubjectStateCallback(this, view)).execute();
	}

	/**
	 * Every view is looked up once here, so later methods assume rootView already holds these ids.
	 */
	public TopicHeaderPresenter(Activity activity, View rootView,
			String subjectId) {
		this.rootView = rootView;
		this.subjectId = subjectId;
		this.activity = activity;
		title = (TextView) rootView.findViewById(R.id.tv_htb_title);
		joinCountView = (TextView) rootView.findViewById(R.id.tv_htb_join);
		dynamicCountView = (TextView) rootView
				.findViewById(R.id.tv_htb_dynamic);
		attentionView = (TextView) rootView.findViewById(R.id.tv_htb_attention);
		headImageView = (RoundImageView) rootView.findViewById(R.id.riv_htb);
		userContainer = (FrameLayout) rootView
				.findViewById(R.id.fl_htb_container);
		portraitNameView = (TextView) rootView
				.findViewById(R.id.tv_htb_portrait);
		descView = (TextView) rootView.findViewById(R.id.tv_htb_desc);
		descPortraitView = (RoundImageView) rootView
				.findViewById(R.id.riv_htb_desc_portrait);
		fixDescView = (TextView) rootView.findViewById(R.id.tv_htb_fix_desc);

		model = ZhiyueApplication.getInstance().getZhiyueModel();
		// The density is read once at construction and used for every avatar size and margin.
		density = (int) (activity.getResources().getDisplayMetrics().density);
	}

	/**
	 * The follow view's listener is attached before bind, and it captures this bean for later
	 * taps.
	 */
	public void bindWithListener(TopicListHeadMainBean bean) {
		attentionView.setOnClickListener(new HeadBeanClickListener(this, bean));
		bind(bean);
	}

	/**
	 * Avatar i is 30×30 at left margin i*20, so neighbours overlap by 10. With a density of 2,
	 * five avatars sit at 0, 40, 80, 120 and 160 px.
	 */
	private void renderActionUsers(TopicListHeadMainBean bean) {
		List<TopicListHeadUserBean> userBeans;
		int size;

		userBeans = bean.getActionUsers();
		// A null or empty user list adds nothing and sets no click listener.
		if (userBeans != null && userBeans.size() > 0) {
			size = userBeans.size();
			for (int i = 0; i < size; i++) {
				if (i != 5) {
					RoundImageView iconView = new RoundImageView(activity);
					iconView.setStrokeColor(Color.WHITE);
					iconView.setStrokeWidth(1);
					// The first avatar gets no margin and sits at the left edge.
					if (i == 0) {
						iconView.setLayoutParams(new FrameLayout.LayoutParams(
								30 * density, 30 * density));
					} else {
						FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
								30 * density, 30 * density);
						params.leftMargin = i * 20 * density;
						iconView.setLayoutParams(params);
					}
					ImageLoader.getInstance().displayUrlSized60WithOptions(
							userBeans.get(i).getAvatar(), iconView, ImageLoader.getIosAvatarOptions());
					userContainer.addView(iconView);
				} else {
					// Reached only at i == 5, i.e. when there are more than five users; it adds a
					// 15×15 arrow that is centred vertically.
					ImageView more = new ImageView(activity);
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
							15 * density, 15 * density);
					params.gravity = Gravity.CENTER_VERTICAL;
					// At i == 5 the margin is (35 + 4*20) * density = 115 * density, which places
					// the arrow past the fifth avatar, whose right edge is at 110.
					params.leftMargin = (35 + (i - 1) * 20) * density;
					TypedValue typedValue = new TypedValue();
					// The arrow image comes from a theme attribute, so each theme can supply its
					// own drawable.
					activity.getTheme().resolveAttribute(
							R.attr.cuttTopicArrow, typedValue, true);
					more.setImageResource(typedValue.resourceId);
					userContainer.addView(more, params);
					break;// 此处直接break,数据源就算超过5个,头像也不超过5个
				}
			}

			// The container becomes clickable only when at least one user was rendered.
			userContainer.setOnClickListener(new AgreeUsersClickListener(this));
		}
	}

	// 修改关注状态
	final void updateAttentionState(boolean follow) {
		// false gives the unfollowed look (text "关注", not selected, the UnCheck icon, background
		// and color attributes); true gives "已关注" with the Check attributes. Each theme attribute
		// is resolved into a fresh TypedValue. bind and AttentionCallback both call this method.
		if (follow == false) {
			attentionView.setText("关注");
			attentionView.setSelected(false);
			TypedValue value = new TypedValue();
			activity.getTheme().resolveAttribute(
					R.attr.cuttAttentionIconUnCheck, value, true);
			attentionView.setCompoundDrawablesWithIntrinsicBounds(
					value.resourceId, 0, 0, 0);
			value = new TypedValue();
			activity.getTheme().resolveAttribute(R.attr.cuttAttentionBgUnCheck,
					value, true);
			attentionView.setBackgroundResource(value.resourceId);
			value = new TypedValue();
			activity.getTheme().resolveAttribute(
					R.attr.cuttAttentionColorUnCheck, value, true);
			// The color attribute has to resolve to a color resource id, because it is passed to
			// getColor.
			attentionView.setTextColor(activity.getResources().getColor(
					value.resourceId));
		} else {
			attentionView.setText("已关注");
			attentionView.setSelected(true);
			TypedValue value = new TypedValue();
			activity.getTheme().resolveAttribute(
					R.attr.cuttAttentionIconCheck, value, true);
			attentionView.setCompoundDrawablesWithIntrinsicBounds(
					value.resourceId, 0, 0, 0);
			value = new TypedValue();
			activity.getTheme()
					.resolveAttribute(R.attr.cuttAttentionBgCheck, value, true);
			attentionView.setBackgroundResource(value.resourceId);
			value = new TypedValue();
			activity.getTheme().resolveAttribute(
					R.attr.cuttAttentionColorCheck, value, true);
			// The followed branch sets text, selection, icon, background and color just as the
			// other branch does, so both states fully replace each other.
			attentionView.setTextColor(activity.getResources().getColor(
					value.resourceId));
		}
	}

}
