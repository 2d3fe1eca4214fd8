package com.dormevio.zhiyue.android.view.activity.preview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleCreatorInfo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleSecondHandActivity;
import com.dormevio.zhiyue.android.view.widget.FollowButton;
import com.dormevio.zhiyue.android.view.widget.VImageView;

/**
 * Binds a creator header and its contact and follow actions into one item view. The
 * package-private fields are shared with the click listeners, which read userId, cardMeta and the
 * layouts when clicked, not when bound.
 */
public class CreatorCardHolder {
    ZhiyueModel zhiyueModel;
    LinearLayout contactCreatorLayout;
    /**
     * "0" stands for no known creator. While it holds, bindCreatorActions hides both contact
     * layouts.
     */
    String userId = "0";
    View callCreatorLayout;
    private Button callButton;
    FollowButton followButton;
    String userName, phone, address, tip;
    final CardMetaAtom cardMeta;
    private final View itemView;
    private final TextView tvName;
    private final ImageView avatarView;
    private final TextView flagView;
    private final TextView time;
    private final TextView commentCountView;
    private final TextView locationView;
    private final ImageView sexIcon;
    private final TextView levelView;
    private final View talentView;
    private VImageView vipIcon;
    MixFeedItemBvo mixFeedItemBvo;

    public CreatorCardHolder(View itemView, CardMetaAtom clip) {
        this.itemView = itemView;
        this.cardMeta = clip;
        this.zhiyueModel = ZhiyueApplication.instance.getZhiyueModel();
        tvName = itemView.findViewById(R.id.creatorName);
        avatarView = itemView.findViewById(R.id.creatorAvatar);
        flagView = itemView.findViewById(R.id.creatorFlag);
        time = itemView.findViewById(R.id.publish_date);
        commentCountView = itemView.findViewById(R.id.text_comment_no);
        locationView = itemView.findViewById(R.id.creatorLoc);
        sexIcon = itemView.findViewById(R.id.img_user_sex);
        levelView = itemView.findViewById(R.id.owner_user_level);
        talentView = itemView.findViewById(R.id.ll_fh_talent);

        callCreatorLayout = itemView.findViewById(R.id.lay_call_creator);
        contactCreatorLayout = itemView.findViewById(R.id.layout_contact_creator);
        callButton = itemView.findViewById(R.id.btn_call_creator);
        followButton = itemView.findViewById(R.id.btn_follow_creator);
        vipIcon = itemView.findViewById(R.id.iv_acoi_vip_v);
    }

    public void setMixFeedItemBvo(MixFeedItemBvo mixFeedItemBvo) {
        this.mixFeedItemBvo = mixFeedItemBvo;
    }

    /**
     * Fills the card from creator. Name must be non-null here, since its length is read unguarded.
     * following picks which contact layout shows.
     */
    public void bindCreatorInfo(Activity activity, boolean showCircle,
                                String regTime, UserInfo creator, ArticleCreatorInfo creatorInfo) {
        String name = creator.getName();
        String avatar = creator.getAvatar();
        PortalRegion region = creator.getRegion();
        String addr = creator.getAddr();
        int level = creator.getLevel();
        boolean isTalent = creator.isTalent();
        String title = creator.getRoleTitle();
        String sex = creator.getGender();
        int following = creator.getFollowing();

        commentCountView.setVisibility(View.GONE);

        if (StringUtils.isNotBlank(avatar)) {
            if (showCircle) {
                ImageLoader.getInstance().displayCircleImage(avatar, avatarView, ImageLoader.getUserAvatarOptions());
            } else {
                ImageLoader.getInstance().displayImage(avatar, avatarView, ImageLoader.getUserAvatarOptions());
            }
        } else {
            ImageLoader.getInstance().displayImage("drawable://2130838023", avatarView, ImageLoader.getUserAvatarOptions());
        }
        // Names longer than 6 chars keep the first 5 plus "...". So "ABCDEFGH" shows as
        // "ABCDE...", while a 6-char name shows whole.
        if (name.length() > 6) {
            String nickName = name.substring(0, 5);
            tvName.setText(nickName + "...");
        } else {
            tvName.setText(name);
        }
        time.setText(regTime);
        // 显示用户地区或大城市分区
        setLocation(region, addr, creator);

        // All badges are hidden first so nothing from an earlier bind stays visible. The checks
        // below only turn them on.
        levelView.setVisibility(View.GONE);
        vipIcon.setVisibility(View.GONE);
        talentView.setVisibility(View.GONE);

        if (StringUtils.isNotBlank(title)) {
            levelView.setVisibility(View.VISIBLE);
            levelView.setText(title);
        }

        // vIcon wins over talent, and talent wins over the numeric level. The level text appears
        // only when there is no role title and level is non-zero, but a title shows alongside
        // vIcon or talent.
        if (!TextUtils.isEmpty(creator.getvIcon())) {
            vipIcon.setData(creator.getvIcon(), creator.getvLink());
        } else if (isTalent) {
            talentView.setVisibility(View.VISIBLE);
        } else if (StringUtils.isBlank(title) && level != 0) {
            levelView.setVisibility(View.VISIBLE);
            levelView.setText(String.format(itemView.getContext().getString(R.string.level_text), String.valueOf(level)));
        }

        bindCreatorActions(activity, creatorInfo, following);

        setSex(sex);
    }

    private void setSex(String sex) {
        if (StringUtils.isNotBlank(sex)) {
            sexIcon.setVisibility(View.VISIBLE);
            // "1" and "2" pick the icons. Any other non-blank value leaves the icon visible with
            // its previous image.
            if (StringUtils.equals(sex, "1")) {
                sexIcon.setImageResource(R.drawable.ico_article_user_man);
            } else if (StringUtils.equals(sex, "2")) {
                sexIcon.setImageResource(R.drawable.ico_article_user_woman);
            }
        } else {
            sexIcon.setVisibility(View.GONE);
        }
    }

    /**
     * In city mode the big-city area name is used and region and addr are ignored. Otherwise the
     * text is the region name with addr appended after "-". The region names "未选地区" and "未选小区"
     * count as empty. Text over 5 chars keeps 4 plus "...", so "ABCDEF" becomes "ABCD...".
     */
    public void setLocation(PortalRegion region, String addr, UserInfo creator) {
        String location;
        if (zhiyueModel.isCity() == true) {
            location = creator.getBigcityAreaName();
            if (TextUtils.isEmpty(location)) {
                itemView.findViewById(R.id.createor_loc).setVisibility(View.GONE);
            } else {
                if (location.length() > 5) {
                    location = location.substring(0, 4);
                    locationView.setText(location + "...");
                } else
                    locationView.setText(location);

                itemView.findViewById(R.id.createor_loc).setVisibility(View.VISIBLE);
            }
        } else {
            if (region != null && StringUtils.isNotBlank(region.getName())) {
                location = "";
                location += region.getName();
                if ("未选地区".equals(location) || "未选小区".equals(location)) {
                    location = "";
                }
                if (StringUtils.isNotBlank(addr))
                    location += "-" + addr;
                if (TextUtils.isEmpty(location)) {
                    location = "";
                }
                if (location.length() > 5) {
                    location = location.substring(0, 4);
                    locationView.setText(location + "...");
                } else
                    locationView.setText(location);

                itemView.findViewById(R.id.createor_loc).setVisibility(View.VISIBLE);
            } else {
                itemView.findViewById(R.id.createor_loc).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes userId from cardMeta's creator when present, and otherwise keeps the current value.
     * isFollow 0 shows the follow layout, and any other value shows the call layout.
     */
    public void bindCreatorActions(Activity activity, ArticleCreatorInfo creatorInfo,
                                   int isFollow) {

        if (cardMeta != null && cardMeta.getArticle() != null && cardMeta.getArticle().getCreator() != null) {
            userId = cardMeta.getArticle().getCreator().getUserId();
        }
        // Both layouts are hidden on ArticleForumNewActivity and ArticleSecondHandActivity, on the
        // session user's own card, and for userId "0".
        if (activity instanceof ArticleForumNewActivity || activity instanceof ArticleSecondHandActivity || StringUtils.equals(userId, zhiyueModel.getUserId()) || StringUtils.equals(userId, "0")) {
            callCreatorLayout.setVisibility(View.GONE);
            contactCreatorLayout.setVisibility(View.GONE);
        } else {
            if (isFollow == 0) {
                contactCreatorLayout.setVisibility(View.VISIBLE);
                callCreatorLayout.setVisibility(View.GONE);
            } else {
                callCreatorLayout.setVisibility(View.VISIBLE);
                contactCreatorLayout.setVisibility(View.GONE);
            }
        }
        // Listeners are attached even when both layouts are hidden. Each one holds this holder and
        // reads its fields when clicked.
        callCreatorLayout.setOnClickListener(new MessageClickListener(this, creatorInfo, activity));
        callButton.setOnClickListener(new CallClickListener(this, creatorInfo, activity));
        followButton.setOnClickListener(new CardFollowClickListener(this, activity));
    }

    /**
     * Header variant. It shows the comment count, flags the session user's own item, never shows
     * the call layout and always hides sexIcon.
     */
    public void bindCreatorHeader(Activity activity, String sessionUserId, String userId, String time, String commentNo, UserInfo creator, int position) {
        String name = creator.getName();
        String avatar = creator.getAvatar();
        PortalRegion region = creator.getRegion();
        String addr = creator.getAddr();
        int level = creator.getLevel();
        boolean isTalent = creator.isTalent();
        String title = creator.getRoleTitle();

        commentCountView.setVisibility(View.VISIBLE);
        // 自己显示
        if (!StringUtils.isBlank(sessionUserId) && StringUtils.equals(sessionUserId, userId)) {
            flagView.setVisibility(View.VISIBLE);
        } else {
            flagView.setVisibility(View.GONE);
        }

        callCreatorLayout.setVisibility(View.GONE);

        if (StringUtils.isNotBlank(avatar)) {
            ImageLoader.getInstance().displayImage(avatar,
                    avatarView, ImageLoader.getUserAvatarOptions());
        } else {
            ImageLoader.getInstance().displayImage("drawable://2130838023", avatarView, ImageLoader.getUserAvatarOptions());
        }
        if (StringUtils.isNotBlank(name) && name.length() > 6) {
            String nickName = name.substring(0, 5);
            tvName.setText(nickName + "...");
        } else {
            tvName.setText(name);
        }

        // On ArticleForumNewActivity at position 3, the time and address rows and all badges stay
        // hidden.
        if (activity instanceof ArticleForumNewActivity && position == 3) {
            itemView.findViewById(R.id.lay_time).setVisibility(View.GONE);
            itemView.findViewById(R.id.line_addr).setVisibility(View.GONE);
        } else {
            this.time.setText(time);
            itemView.findViewById(R.id.lay_time).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.line_addr).setVisibility(View.VISIBLE);
        }
        commentCountView.setText(commentNo);
        sexIcon.setVisibility(View.GONE);
        setLocation(region, addr, creator);

        levelView.setVisibility(View.GONE);
        vipIcon.setVisibility(View.GONE);
        talentView.setVisibility(View.GONE);
        if (!(activity instanceof ArticleForumNewActivity) || position != 3) {
            if (StringUtils.isNotBlank(title)) {
                levelView.setVisibility(View.VISIBLE);
                levelView.setText(title);
            }

            if (!TextUtils.isEmpty(creator.getvIcon())) {
                vipIcon.setData(creator.getvIcon(), creator.getvLink());
            } else if (isTalent) {
                talentView.setVisibility(View.VISIBLE);
            } else if (StringUtils.isBlank(title) && level != 0) {
                levelView.setVisibility(View.VISIBLE);
                levelView.setText(String.format(itemView.getContext().getString(R.string.level_text), String.valueOf(level)));
            }
        }
    }

}
