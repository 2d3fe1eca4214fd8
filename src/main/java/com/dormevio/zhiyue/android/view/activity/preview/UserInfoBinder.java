/*
 * Fills in a post author's row from a UserInfo: avatar, name, owner flag, comment count, post
 * time, location, role or level text, a verified icon and up to three talent badges. The
 * constructor finds every child view once from the given row view and keeps them, so one binder
 * serves repeated binds of that row. bindUserInfo first hides the level text, the verified icon
 * and every badge, so nothing from an earlier bind remains. It then shows the role text when there
 * is one, followed by one of the verified icon, the level number or the talent badges. bindAddress
 * writes the location line and bindTalentIcons chooses the badge size.
 */
package com.dormevio.zhiyue.android.view.activity.preview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.widget.VImageView;

public class UserInfoBinder {
    Activity activity;
    private final ImageView avatarView;
    private final TextView commentNoText;
    private final TextView flagText;
    private LinearLayout avatarCommentLayout;
    private RelativeLayout userInfoLayout;
    private VImageView vipIcon;
    private LinearLayout userInfoContainer;
    private final TextView levelText;
    private final View talentLayout;
    private final ImageView reporterTalentIcon;
    private final ImageView shareTalentIcon;
    private final ImageView interactTalentIcon;
    private final TextView addressText;
    private final TextView tvName;
    private final TextView postTimeText;

    public UserInfoBinder(View view) {
        // The view's context must be an Activity. The activity is kept for the dip-to-pixel
        // conversions used when sizing the badges.
        this.activity = (Activity) view.getContext();
        this.userInfoLayout = ((RelativeLayout) view.findViewById(R.id.lay_user_info));
        this.avatarCommentLayout = ((LinearLayout) view.findViewById(R.id.layout_avatar_and_comment_no));
        this.avatarView = ((ImageView) view.findViewById(R.id.creatorAvatar));
        this.commentNoText = ((TextView) view.findViewById(R.id.text_comment_no));
        this.userInfoContainer = ((LinearLayout) view.findViewById(R.id.user_info_layout));
        this.tvName = ((TextView) view.findViewById(R.id.creatorName));
        this.levelText = ((TextView) view.findViewById(R.id.owner_user_level));
        this.talentLayout = view.findViewById(R.id.ll_fh_talent);
        this.reporterTalentIcon = ((ImageView) view.findViewById(R.id.reporter_talent));
        this.shareTalentIcon = ((ImageView) view.findViewById(R.id.share_talent));
        this.interactTalentIcon = ((ImageView) view.findViewById(R.id.interact_talent));
        this.flagText = ((TextView) view.findViewById(R.id.creatorFlag));
        this.addressText = ((TextView) view.findViewById(R.id.tv_address_and_post_time));
        this.postTimeText = ((TextView) view.findViewById(R.id.tv_post_time));
        this.vipIcon = ((VImageView) view.findViewById(R.id.iv_acoi_vip_v));
    }

    public void bindUserInfo(Activity context, String creatorId, String myId, String postTime, String commentNo,
                             UserInfo userInfo, int articalType) {
        String name = userInfo.getName();
        String avatar = userInfo.getAvatar();
        PortalRegion region = userInfo.getRegion();
        String subAreaName = userInfo.getAddr();
        int level = userInfo.getLevel();
        boolean isFhTalent = userInfo.isTalent();
        boolean isUpTalent = userInfo.isBooleanBreakNewsTalent();
        boolean isShareTalent = userInfo.isBooleanShareTalent();
        String userRole = userInfo.getRoleTitle();
        this.commentNoText.setVisibility(View.VISIBLE);
        // The owner flag shows only when creatorId is non-blank and equals myId, so a null or
        // blank creator never matches, even if myId is also blank.
        if (!((StringUtils.isBlank(creatorId)) || (!StringUtils.equals(creatorId, myId)))) {
            this.flagText.setVisibility(View.VISIBLE);
        } else {
            this.flagText.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(avatar)) {
            ImageLoader.getInstance().displayUrlSized200(avatar, this.avatarView, ImageLoader.getUserAvatarOptions());
        } else {
            // With no avatar, a fixed drawable URI goes through the same loader call as a real
            // avatar.
            ImageLoader.getInstance().displayUrlSized200("drawable://2130838023", this.avatarView, ImageLoader.getUserAvatarOptions());
        }
        // A blank name leaves tvName untouched, so it keeps whatever text an earlier bind set.
        if (StringUtils.isNotBlank(name)) {
            // Names over 8 characters are cut to 7 plus "...". A 10-character name shows its first
            // 7 characters followed by "...".
            if (name.length() > 8) {
                this.tvName.setText(name.substring(0, 7) + "...");
            } else {
                this.tvName.setText(name);
            }
        }
        this.commentNoText.setText(commentNo);
        this.postTimeText.setText(TextUtils.isEmpty(postTime) ? "" : postTime);
        bindAddress(region, subAreaName, userInfo, this.addressText);
        // These resets must come before the early return below, so that the type 3 forum case
        // leaves all of them hidden.
        this.levelText.setVisibility(View.GONE);
        this.vipIcon.setVisibility(View.GONE);
        bindTalentIcons(false, false, false);
        // In ArticleForumNewActivity, articles of type 3 show no role, level, verified icon or
        // badges. The return skips every step below.
        if ((context instanceof ArticleForumNewActivity) && (articalType == 3)) {
            this.levelText.setVisibility(View.GONE);
            return;
        }
        // A non-blank role title takes the level text slot, and the level number is then never
        // shown.
        if (StringUtils.isNotBlank(userRole)) {
            this.levelText.setVisibility(View.VISIBLE);
            this.levelText.setText(userRole);
        }
        // A verified icon wins over talents and level. When vIcon is non-empty, setData gets the
        // icon and link and no badge or level number is shown, though a role set above stays.
        if (!TextUtils.isEmpty(userInfo.getvIcon())) {
            this.vipIcon.setData(userInfo.getvIcon(), userInfo.getvLink());
        } else if ((!isFhTalent) && (!isUpTalent) && (!isShareTalent)) {
            // The numeric level appears only when no role fills the slot and the level is
            // non-zero. For example, a blank role with level 5 shows the level_text format filled
            // with "5", while level 0 keeps the text hidden.
            if ((!StringUtils.isBlank(userRole)) || (level == 0)) {
                return;
            }
            this.levelText.setVisibility(View.VISIBLE);
            this.levelText.setText(String.format(context.getString(R.string.level_text), new Object[]{String
                    .valueOf(level)}));
        } else {
            // Reached only when there is no verified icon and at least one talent flag is set.
            bindTalentIcons(isFhTalent, isUpTalent, isShareTalent);
        }
    }

    /**
     * Uses the first source that is available. The skill description is shown in full. In city
     * mode the big-city area name is used. Otherwise the region name is joined with the sub-area.
     * When no source applies, the text is empty.
     */
    public void bindAddress(PortalRegion region, String subAreaName, UserInfo userInfo, TextView view) {
        String addressDesc = userInfo.getSkillDesc();
        if (StringUtils.isNotBlank(addressDesc)) {
            view.setText(addressDesc);
        } else if (ZhiyueApplication.getInstance().getZhiyueModel().isCity()) {
            String cityName = userInfo.getBigcityAreaName();
            if (TextUtils.isEmpty(cityName)) {
                view.setText("");
            } else if (cityName.length() > 5) {
                // City names over 5 characters are cut to 4 plus "...". A 6-character name shows
                // its first 4 characters followed by "...".
                view.setText(cityName.substring(0, 4) + "...");
            } else {
                String address = "" + cityName;
                view.setText(address);
            }
        } else if ((region != null) && (StringUtils.isNotBlank(region.getName()))) {
            String address = "" + region.getName();
            // Either of these two literal region names counts as having no region and is cleared,
            // though the sub-area can still be appended.
            if (("未选地区".equals(address)) || ("未选小区".equals(address)))
                address = "";
            if (StringUtils.isNotBlank(subAreaName)) {
                // With a cleared region the result starts with the dash: an empty region with
                // sub-area "X" gives "-X".
                address = address + "-" + subAreaName;
            }
            // Uses the same cut as city names. Region "AB" with sub-area "CDE" gives "AB-CDE",
            // which is 6 characters and is shown as "AB-C...".
            if (address != null && address.length() > 5) {
                view.setText(address.substring(0, 4) + "...");
            }
            else if (TextUtils.isEmpty(address)) {
                view.setText("");
            } else {
                view.setText(address + "... ");
            }
        } else
            view.setText("");
    }

    // A single talent gets the wide icon; several talents get the small icons side by side.
    private void bindTalentIcons(boolean isFhTalent, boolean isUpTalent, boolean isShareTalent) {
        // With all three flags false the else branch runs and hides every badge. When two or three
        // flags are set, each set badge uses its small square icon. Every call sets each badge to
        // visible or gone, so no earlier state survives.
        if (((isFhTalent) && (!isUpTalent) && (!isShareTalent)) ||
                ((!isFhTalent) && (isUpTalent) && (!isShareTalent)) ||
                ((!isFhTalent) && (!isUpTalent) && (isShareTalent))) {
            if (isFhTalent)
                bindInteractTalent(true, true);
            else {
                bindInteractTalent(false, false);
            }
            if (isUpTalent)
                bindReporterTalent(true, true);
            else {
                bindReporterTalent(false, false);
            }
            if (isShareTalent)
                bindShareTalent(true, true);
            else
                bindShareTalent(false, false);
        } else {
            if (isFhTalent)
                bindInteractTalent(true, false);
            else {
                bindInteractTalent(false, false);
            }
            if (isUpTalent)
                bindReporterTalent(true, false);
            else {
                bindReporterTalent(false, false);
            }
            if (isShareTalent)
                bindShareTalent(true, false);
            else
                bindShareTalent(false, false);
        }
    }

    /**
     * Shows or hides the share badge. The wide icon is 38 by 14 dp and the small one 14 by 14 dp,
     * both with a 4 dp left margin, converted to pixels for the activity's display.
     */
    private void bindShareTalent(boolean isShareTalent, boolean isAllTalent) {
        if (isShareTalent) {
            this.shareTalentIcon.setVisibility(View.VISIBLE);
            if (isAllTalent) {
                this.shareTalentIcon.setImageResource(R.drawable.ico_share_talent_whole);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dip2px(this.activity,
                        38.0F), DisplayUtils.dip2px(this.activity, 14.0F));
                params.setMargins(DisplayUtils.dip2px(this.activity, 4.0F), 0, 0, 0);
                this.shareTalentIcon.setLayoutParams(params);
            } else {
                this.shareTalentIcon.setImageResource(R.drawable.ico_share_talent);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dip2px(this.activity,
                        14.0F), DisplayUtils.dip2px(this.activity, 14.0F));
                params.setMargins(DisplayUtils.dip2px(this.activity, 4.0F), 0, 0, 0);
                this.shareTalentIcon.setLayoutParams(params);
            }
        } else {
            this.shareTalentIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Same sizing rules as the share badge, for the reporter badge, which follows the break-news
     * talent flag.
     */
    private void bindReporterTalent(boolean isUpTalent, boolean isAllTalent) {
        if (isUpTalent) {
            this.reporterTalentIcon.setVisibility(View.VISIBLE);
            if (isAllTalent) {
                this.reporterTalentIcon.setImageResource(R.drawable.ico_reporter_talent_whole);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dip2px(this.activity,
                        38.0F), DisplayUtils.dip2px(this.activity, 14.0F));
                params.setMargins(DisplayUtils.dip2px(this.activity, 4.0F), 0, 0, 0);
                this.reporterTalentIcon.setLayoutParams(params);
            } else {
                this.reporterTalentIcon.setImageResource(R.drawable.ico_reporter_talent);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dip2px(this.activity,
                        14.0F), DisplayUtils.dip2px(this.activity, 14.0F));
                params.setMargins(DisplayUtils.dip2px(this.activity, 4.0F), 0, 0, 0);
                this.reporterTalentIcon.setLayoutParams(params);
            }
        } else {
            this.reporterTalentIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Same sizing rules, for the interact badge, which follows isTalent.
     */
    private void bindInteractTalent(boolean isFhTalent, boolean isAllTalent) {
        if (isFhTalent) {
            this.interactTalentIcon.setVisibility(View.VISIBLE);
            if (isAllTalent) {
                this.interactTalentIcon.setImageResource(R.drawable.ico_interact_talent_whole);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dip2px(this.activity,
                        38.0F), DisplayUtils.dip2px(this.activity, 14.0F));
                params.setMargins(DisplayUtils.dip2px(this.activity, 4.0F), 0, 0, 0);
                this.interactTalentIcon.setLayoutParams(params);
            } else {
                this.interactTalentIcon.setImageResource(R.drawable.ico_interact_talent);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dip2px(this.activity,
                        14.0F), DisplayUtils.dip2px(this.activity, 14.0F));
                params.setMargins(DisplayUtils.dip2px(this.activity, 4.0F), 0, 0, 0);
                this.interactTalentIcon.setLayoutParams(params);
            }
        } else {
            this.interactTalentIcon.setVisibility(View.GONE);
        }
    }
}
