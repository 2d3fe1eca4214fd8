/*
 * Fills one recycled row from an AgreeUser, using the AgreeUserHolder that must already be stored
 * as the view's tag. An anonymous user gets a fixed label and no icon, role, talent or
 * description, and the row is not clickable. A named user gets a gender icon, role or level text,
 * an optional description and a click handler. Last, it measures whichever side views are visible
 * and caps the name's width to the screen space left over.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.util.DisplayMetrics;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.ItemBinder;

class AgreeUserAdapter extends ItemBinder<AgreeUser> {

	/**
	 * Only used to read the level_text string resource when a user has no role title.
	 */
	final HelpArticleUsersActivity activity;

	AgreeUserAdapter(HelpArticleUsersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void bindView(View v, AgreeUser agree) {
		HelpArticleUsersActivity.AgreeUserHolder holder = (HelpArticleUsersActivity.AgreeUserHolder) v.getTag();
		String avatar = agree.getAvatar();
		String name = agree.getName();
		String desc = agree.getDesc();
		String gender = agree.getGender();
		int level = agree.getLevel();
		long actionTime = agree.getActionTime();
		// Only a value of exactly 1 counts as anonymous; any other value takes the named branch.
		boolean anoymous = agree.getAnonymous() == 1 ? true : false;

		ImageLoader.getInstance().displayImage(avatar, holder.avatarView, com.dormevio.zhiyue.android.image.ImageLoader.getAvatarOptions());
		holder.timeView.setText(DateUtils.formatTime(actionTime));
		holder.timeView.setVisibility(View.VISIBLE);
		// Rows are reused, so both branches set every view's visibility and the row's clickability
		// explicitly instead of relying on what the previous row left behind.
		if (anoymous) {
			holder.nameView.setText("匿名");
			holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			holder.roleView.setVisibility(View.GONE);
			holder.descView.setVisibility(View.GONE);
			holder.talentView.setVisibility(View.GONE);
			v.setClickable(false);
		} else {
			holder.nameView.setText(name);
			// Gender "1" and "2" pick the two icons; any other value, including null, clears the
			// drawable so a recycled row doesn't keep an old icon.
			if (StringUtils.equals("1", gender)) {
				holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_article_user_man, 0);
			} else if (StringUtils.equals("2", gender)) {
				holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_article_user_woman, 0);
			} else {
				holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
			holder.roleView.setVisibility(View.VISIBLE);

			// A blank role title falls back to the level_text format with the level as a string,
			// e.g. level 3 is passed as "3".
			holder.roleView.setText(StringUtils.isNotBlank(agree.getRoleTitle()) ? agree.getRoleTitle() : String
					.format(activity.getString(R.string.level_text), String.valueOf(level)));
			if (agree.isTalent()) {
				holder.talentView.setVisibility(View.GONE);
			} else {
				holder.talentView.setVisibility(View.GONE);
			}
			if (StringUtils.isNotBlank(desc)) {
				holder.descView.setVisibility(View.VISIBLE);
				holder.descView.setText(desc);
			} else {
				holder.descView.setVisibility(View.GONE);
			}
			v.setClickable(true);
			v.setOnClickListener(new HelpArticleUsersAvatarClick(this, agree));
		}

		// Screen metrics from the application give both the total width in pixels and the density
		// used to turn the dp margins below into pixels.
		DisplayMetrics dm = ZhiyueApplication.getInstance().getDisplayMetrics();
		// Limit the name width so it fits beside the talent, role and time views.
		float categoryWidth = 0;
		float roleWidth = 0;
		float timeWidth = 0;
		if (holder.talentView.getVisibility() == View.VISIBLE) {
			// Passing 0 for both specs measures with no constraint, so getMeasuredWidth gives the
			// view's natural width even before it has been laid out.
			holder.talentView.measure(0, 0);
			categoryWidth = holder.talentView.getMeasuredWidth() + dm.density * 4.0F;
		}
		if (holder.roleView.getVisibility() == View.VISIBLE) {
			holder.roleView.measure(0, 0);
			roleWidth = holder.roleView.getMeasuredWidth() + dm.density * 4.0F;
		}
		if (holder.timeView.getVisibility() == View.VISIBLE) {
			holder.timeView.measure(0, 0);
			timeWidth = holder.timeView.getMeasuredWidth();
		}

		// Example: a 1080px screen at density 3, role measured at 120 and time at 150, no talent:
		// 1080 - 216 - (120 + 12) - 150 + 0.5 = 582.5, which the int cast truncates to 582, so the
		// 0.5 rounds to the nearest pixel.
		int leastWidth = (int) (dm.widthPixels - dm.density * 72.0F - categoryWidth - roleWidth - timeWidth + 0.5);

		holder.nameView.setMaxWidth(leastWidth);

	}

}
