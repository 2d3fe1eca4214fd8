/*
 * Fills the author header of a mixed feed item: avatar, name with gender icon, role or level
 * label, badges, talent icons, and a "from" label that links to the item's clip. Views are looked
 * up once in the constructor and reused. bindUser and bindClip set or hide each view on every call
 * so that a reused holder shows nothing left over from an earlier item. showTalentIcons picks a
 * wide or a compact icon form from how many talent flags are set. The clip lookup on tap goes
 * through ClipLinkClickListener and the static model.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.widget.HgImageView;
import com.dormevio.zhiyue.android.view.widget.VImageView;

public class MixFeedUserHolder extends BaseCommentAdapter.ItemViewHolder implements MixFeedItemBinder {

    /**
     * Read from the application instance once, at class load, so the application must exist before
     * this class is first touched. ClipLinkClickListener uses it to find clips by id.
     */
    protected static ZhiyueModel zhiyueModel;

    static {
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
    }

    ImageView avatarView;// 头像
    TextView nameView;// 用户名
    TextView levelView;// 用户等级/人才标签 同一个位置
    TextView fromView;// 来自 版块
    TextView createTimeView;// 创建时间
    View lineView;// 来自和日期中间的分割线
    ImageView shareIcon;
    ImageView reporterIcon;
    ImageView interactIcon;
    VImageView vipView; //加V添加
    HgImageView hgView; //黄V添加
    View whiteForHg;    //为黄v添加白色背景

    /**
     * Every id must be present in the given layout; a missing one leaves a null field that the
     * bind methods would dereference.
     */
    public MixFeedUserHolder(View v) {
        avatarView = (ImageView) v.findViewById(R.id.iv_lilhu_avatar);
        nameView = (TextView) v.findViewById(R.id.tv_lilhu_name);
        levelView = (TextView) v.findViewById(R.id.tv_lilhu_level);
        fromView = (TextView) v.findViewById(R.id.tv_lilhu_from);
        createTimeView = (TextView) v.findViewById(R.id.tv_lilhu_createTime);
        lineView = v.findViewById(R.id.line_lilhu);
        shareIcon = (ImageView) v.findViewById(R.id.share);
        reporterIcon = (ImageView) v.findViewById(R.id.bread_man);
        interactIcon = (ImageView) v.findViewById(R.id.interect);
        vipView = (VImageView) v.findViewById(R.id.iv_lilhu_vip_v);
        hgView = (HgImageView) v.findViewById(R.id.iv_lilhu_hg);
        whiteForHg = v.findViewById(R.id.white_for_hg);
    }

    @Override
    public void bindClip(Context context, MixFeedItemBvo item, User author) {
        // With no clip at all, both the label and its divider are hidden.
        ClipInfo clip = item.getClip();
        if (clip != null) {
            String fromName = clip.getName();
            // The first two characters are the fixed prefix and keep the default color; the span
            // from index 2 colors the rest. E.g. name "ABC" gives "来自 ABC" (length 6), so indices
            // 2–6 (" ABC") are colored.
            String fromString = String.format("来自 %1$s", fromName);
            String clipId = clip.getClipId();
            if (StringUtils.isNotBlank(fromName)) {

                SpannableString styledText = new SpannableString(fromString);
                styledText.setSpan(new ForegroundColorSpan(context.getResources()
                        .getColor(R.color.iOS7_b__district)), 2, fromString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                fromView.setText(styledText);
                fromView.setVisibility(View.VISIBLE);
                // The divider is shown only together with the label, so it never separates an
                // empty slot.
                lineView.setVisibility(View.VISIBLE);
            } else {
                fromView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }

            // Clickability depends on the clip id alone, not on the name. A listener set for an
            // earlier item stays attached, so setClickable(false) is what stops taps when this
            // item has no id.
            if (StringUtils.isNotBlank(clipId)) {
                fromView.setOnClickListener(new ClipLinkClickListener(this, clipId, context));
            } else {
                fromView.setClickable(false);
            }
        } else {
            fromView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
    }

    /**
     * Flags map to icons as talent1 → interact, talent2 → reporter, talent3 → share. If exactly
     * one flag is set, that icon uses its wide "whole" form (38×14 dp). Otherwise each set flag
     * gets the compact 14×14 dp form. E.g. (true,false,false) shows the wide interact icon;
     * (true,true,false) shows compact interact and reporter icons; (false,false,false) hides all
     * three.
     */
    protected void showTalentIcons(boolean talent1, boolean talent2, boolean talent3) {
        // True for exactly one set flag out of three.
        if ((talent1 && !talent2 && !talent3) || (!talent1 && talent2 && !talent3) || (!talent1 && !talent2 && talent3)) {
            if (talent1) {
                showInteractTalentIcon(true, true);
            } else {
                showInteractTalentIcon(false, false);
            }
            if (talent2) {
                showReporterTalentIcon(true, true);
            } else {
                showReporterTalentIcon(false, false);
            }
            if (talent3) {
                showShareTalentIcon(true, true);
            } else {
                showShareTalentIcon(false, false);
            }
        } else {
            // Also reached when no flag is set, which hides all three icons.
            if (talent1) {
                showInteractTalentIcon(true, false);
            } else {
                showInteractTalentIcon(false, false);
            }
            if (talent2) {
                showReporterTalentIcon(true, false);
            } else {
                showReporterTalentIcon(false, false);
            }
            if (talent3) {
                showShareTalentIcon(true, false);
            } else {
                showShareTalentIcon(false, false);
            }
        }
    }

    /**
     * 显示看点达人icon
     */
    private void showShareTalentIcon(boolean show, boolean complete) {
        if (show) {
            Context context = reporterIcon.getContext();
            shareIcon.setVisibility(View.VISIBLE);
            if (complete) {
                shareIcon.setImageResource(R.drawable.ico_share_talent_whole);
                // Layout params are replaced on every show, so a reused holder switches cleanly
                // between the 38 dp and 14 dp widths. LinearLayout.LayoutParams assumes a
                // LinearLayout parent; the 4 dp left margin spaces the icon from the view before
                // it.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 38.0F), DisplayUtils.dp2px(context, 14.0F));
                lp.setMargins(DisplayUtils.dp2px(context, 4.0F), 0, 0, 0);
                shareIcon.setLayoutParams(lp);
            } else {
                shareIcon.setImageResource(R.drawable.ico_share_talent);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 14.0F), DisplayUtils.dp2px(context, 14.0F));
                lp.setMargins(DisplayUtils.dp2px(context, 4.0F), 0, 0, 0);
                shareIcon.setLayoutParams(lp);
            }
        } else {
            // GONE rather than INVISIBLE, so a hidden icon takes no space in the row.
            shareIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 显示爆料达人icon
     */
    private void showReporterTalentIcon(boolean show, boolean complete) {
        if (show) {
            Context context = reporterIcon.getContext();
            reporterIcon.setVisibility(View.VISIBLE);
            if (complete) {
                reporterIcon.setImageResource(R.drawable.ico_reporter_talent_whole);
                // Same sizing as the share icon: 38×14 dp wide form, 4 dp left margin.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 38.0F), DisplayUtils.dp2px(context, 14.0F));
                lp.setMargins(DisplayUtils.dp2px(context, 4.0F), 0, 0, 0);
                reporterIcon.setLayoutParams(lp);
            } else {
                reporterIcon.setImageResource(R.drawable.ico_reporter_talent);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 14.0F), DisplayUtils.dp2px(context, 14.0F));
                lp.setMargins(DisplayUtils.dp2px(context, 4.0F), 0, 0, 0);
                reporterIcon.setLayoutParams(lp);
            }
        } else {
            reporterIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 显示互动达人icon
     */
    private void showInteractTalentIcon(boolean show, boolean complete) {
        if (show) {
            Context context = interactIcon.getContext();
            interactIcon.setVisibility(View.VISIBLE);
            if (complete) {
                interactIcon.setImageResource(R.drawable.ico_interact_talent_whole);
                // Same sizing as the other talent icons, so all three line up in height.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 38.0F), DisplayUtils.dp2px(context, 14.0F));
                lp.setMargins(DisplayUtils.dp2px(context, 4.0F), 0, 0, 0);
                interactIcon.setLayoutParams(lp);
            } else {
                interactIcon.setImageResource(R.drawable.ico_interact_talent);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 14.0F), DisplayUtils.dp2px(context, 14.0F));
                lp.setMargins(DisplayUtils.dp2px(context, 4.0F), 0, 0, 0);
                interactIcon.setLayoutParams(lp);
            }
        } else {
            interactIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindUser(Context context, final User user) {

        if (user != null) {
            String userAvatar = user.getAvatar();
            String userName = user.getName();
            String gender = user.getGender();
            int level = user.getLevel();

            // Gender "1" and "2" choose an end drawable; any other value clears it, so a reused
            // holder does not keep the previous user's icon.
            if (StringUtils.equals(gender, "1")) {
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.icon_user_info_man, 0);
            } else if (StringUtils.equals(gender, "2")) {
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.icon_user_info_woman, 0);
            } else {
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            ImageLoader.getInstance().displayImage(userAvatar, avatarView,
                    ImageLoader.getIosAvatarOptions());

            nameView.setText(userName);
            // Hidden first so that only this item's role title, or the level fallback further
            // down, can make it visible.
            levelView.setVisibility(View.GONE);
            if (StringUtils.isNotBlank(user.getRoleTitle())) {
                levelView.setText(user.getRoleTitle());
                levelView.setVisibility(View.VISIBLE);
            }

            //加v添加
            if (!TextUtils.isEmpty(user.getvIcon())) {
                // A v-icon takes precedence: all talent icons are hidden and the level fallback is
                // skipped, so levelView can show only the role title.
                vipView.setData(user.getvIcon(), user.getvLink());
                showTalentIcons(false, false, false);
            } else {
                // talent1 is the interact flag, talent2 the break-news (reporter) flag, talent3
                // the share flag, in the order showTalentIcons expects.
                boolean talent1 = user.isTalent();
                boolean talent2 = user.isBooleanBreakNewsTalent();
                boolean talent3 = user.isBooleanShareTalent();
                if (talent1 || talent2 || talent3) {
                    showTalentIcons(talent1, talent2, talent3);
                } else {
                    showTalentIcons(false, false, false);
                    // The level is shown only when there is no role title and no talent; level 0
                    // counts as no level. E.g. level 5 formats R.string.level_text with "5".
                    if (StringUtils.isBlank(user.getRoleTitle()) && level != 0) {
                        levelView.setText(String.format(context.getString(R.string.level_text), String.valueOf(level)));
                        levelView.setVisibility(View.VISIBLE);
                    }
                }
            }
            //黄VICON
            hgView.setImage(user.getHgIcon());
            // The white backing follows whether the hg icon string is empty, so it appears only
            // behind a present badge.
            whiteForHg.setVisibility(TextUtils.isEmpty(user.getHgIcon()) ? View.GONE : View.VISIBLE);
        } else {
            // With no user, the gender icon, label, badges and talent icons are cleared. The
            // avatar and name text are not touched and keep their previous values.
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    0, 0);
            levelView.setVisibility(View.GONE);
            vipView.setVisibility(View.GONE);
            hgView.setVisibility(View.GONE);
            whiteForHg.setVisibility(View.GONE);
            showTalentIcons(false, false, false);
        }
    }
}
