/*
 * Binds a post item into its row view: the title, a click listener on the whole row, and the post
 * time for items from the profile. When no user is passed in, it also binds the creator's avatar,
 * name, gender icon, level or role title, badges, HG icon and source clip. The header views it
 * fills are not declared here, and setData calls the parent's setData before filling them.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StringUtils;

/** 帖子类型 **/
public class PostsViewHolder extends MixFeedViewHolder {

	/**
	 * Views are looked up by id once per row view, and later calls assume each lookup found its
	 * view in the layout.
	 */
	public PostsViewHolder(View view) {
		super(view);
		tvTitle = (TextView) view.findViewById(R.id.tv_lilp_posts_title);
		tvContent = (TextView) view.findViewById(R.id.tv_lilp_posts_content);
		tvMore = (TextView) view.findViewById(R.id.tv_lilp_posts_more);
		flPics = (FrameLayout) view.findViewById(R.id.fl_lilp_posts_pics);
		rlLinkBar = (RelativeLayout) view.findViewById(R.id.rl_lilp_link_bar);

		linkBar = new LinkBarView(view.getContext(), rlLinkBar);

		llPicsLayoutParent = (LinearLayout) view.findViewById(R.id.ll_lilp_picslayout_parent);
	}

	@Override
	public void setData(Context context, MixFeedItemBvo item, User user) {
        Logger2.d("PostsViewHolder", "setData is called");
		super.setData(context, item, user);

		// Stored on the holder. With a null article, this method binds nothing beyond the parent's
		// setData.
		article = item.getArticle();
		if (article != null) {
			// 帖子标题
			String articleTitle = null;
			// A null or whitespace-only title hides the title view; otherwise the trimmed title is
			// shown.
			if (StringUtils.isNotBlank(article.getTitle())) {
				articleTitle = article.getTitle().trim();
			}

			if (StringUtils.isBlank(articleTitle)) {
				tvTitle.setVisibility(View.GONE);
			} else {
				tvTitle.setVisibility(View.VISIBLE);
				tvTitle.setText(articleTitle);
			}
			view.setOnClickListener(new ArticleItemClickListener(this, context, item));
            // Creator details are bound only when no user is given. With a user, these views keep
            // what the parent or an earlier bind set.
            if(user == null) {
                UserInfo userInfo = article.getCreator();
                // 作者名字、性别、等级
                if (userInfo != null) {
                    // 作者头像
                    ImageLoader.getInstance().displayImage(userInfo.getAvatar(), ivAvatar, ImageLoader.getIosAvatarOptions());

                    tvName.setText(userInfo.getName());
                    ivAvatar.setOnClickListener(new UserClickListener(this, context, userInfo));
                    String gender = userInfo.getGender();
                    int grade = userInfo.getLevel();
                    // Gender "1" and "2" pick the two end icons. Any other value clears the
                    // compound drawables, so an icon from an earlier bind does not stay.
                    if (StringUtils.equals(gender, "1")) {
                        tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.ico_article_user_man, 0);
                    } else if (StringUtils.equals(gender, "2")) {
                        tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.ico_article_user_woman, 0);
                    } else {
                        tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                    // The level view starts hidden and is shown with the role title when there is
                    // one.
                    tvLevel.setVisibility(View.GONE);
                    if (StringUtils.isNotBlank(userInfo.getRoleTitle())) {
                        tvLevel.setText(userInfo.getRoleTitle());
                        tvLevel.setVisibility(View.VISIBLE);
                    }
                    // A non-empty V icon takes precedence: it is shown and all talent icons are
                    // cleared.
                    if (!TextUtils.isEmpty(userInfo.getvIcon())) {
                        //展示V标识
                        vIconView.setData(userInfo.getvIcon(), userInfo.getvLink());
                        setTalentIcons(false, false, false);
                    } else {
                        boolean isTalent = userInfo.isTalent();
                        boolean isBreakNewsTalent = userInfo.isBooleanBreakNewsTalent();
                        boolean isShareTalent = userInfo.isBooleanShareTalent();

                        // Any one of the three talent flags shows the talent icons. With none set
                        // and no role title, the numeric level is shown through the level_text
                        // format; level 5 fills it with "5".
                        if (isTalent || isBreakNewsTalent || isShareTalent) {
                            setTalentIcons(isTalent, isBreakNewsTalent, isShareTalent);
                        } else {
                            setTalentIcons(false, false, false);
                            if (StringUtils.isBlank(userInfo.getRoleTitle())) {
                                tvLevel.setText(String.format(context.getString(R.string.level_text),
                                        String.valueOf(grade)));
                                tvLevel.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    String clipName = article.getClipName();
                    String clipId = article.getClipId();
                    // The source line is hidden when both the clip name and the clip id are empty.
                    if (TextUtils.isEmpty(clipName) && TextUtils.isEmpty(clipId)) {
                        tvSource.setVisibility(View.GONE);
                        sourceDivider.setVisibility(View.GONE);
                    } else {
                        clipName = article.getClipName();
                        String source = String.format("来自 %1$s", clipName);
                        clipId = article.getClipId();
                        if (StringUtils.isNotBlank(clipName)) {
                            SpannableString spnStr = new SpannableString(source);
                            // For a clip name "Run", source is "来自 Run" (6 chars), and the colour
                            // span runs from index 2 to 6, covering the space and the name.
                            spnStr.setSpan(
                                    new ForegroundColorSpan(context.getResources().getColor(
                                            R.color.iOS7_b__district)), 2, source.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvSource.setText(spnStr);
                            tvSource.setVisibility(View.VISIBLE);
                            sourceDivider.setVisibility(View.VISIBLE);
                        } else {
                            tvSource.setVisibility(View.GONE);
                            sourceDivider.setVisibility(View.GONE);
                        }

                        // A blank clip id makes the source not clickable; otherwise a tap goes to
                        // ClipClickListener2 with that id.
                        if (StringUtils.isNotBlank(clipId)) {
                            tvSource.setOnClickListener(new ClipClickListener2(this, clipId, context));
                        } else {
                            tvSource.setClickable(false);
                        }
                    }

                    vIconView.setData(userInfo.getvIcon(),userInfo.getvLink());
                    hgIconView.setImage(userInfo.getHgIcon());
                    // The spacer for the HG icon is shown only when the HG icon value is
                    // non-empty.
                    whiteForHg.setVisibility(TextUtils.isEmpty(userInfo.getHgIcon()) ? View.GONE : View.VISIBLE);
                } else if (user == null) {
                    tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    tvLevel.setVisibility(View.GONE);
                    setTalentIcons(false, false, false);
                }
            }

			if (item.isFromProfile) {
				// 来自个人中心
				tvTime.setText(DateUtils.formatTime(article.getArticleTime() * 1000L));
			}
		}
	}
}
