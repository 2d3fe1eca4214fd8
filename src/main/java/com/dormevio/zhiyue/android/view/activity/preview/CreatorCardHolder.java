/*
 * Binds a creator's profile and contact actions onto a card view, and holds the state that the
 * card's click listeners share. Two constructors find the full card's views through initView and
 * pair with bindCreatorInfo or bindUser. The two-argument constructor finds a compact header's
 * views instead, for bindCreatorHeader and the three-argument setLocation. The full bind methods
 * fill the avatar, name, one of several badge kinds, gender, help text and a location or join-date
 * line. bindCreatorInfo also calls bindCreatorActions, which sets userId from cardMeta, chooses
 * between the follow row and the call row, and creates the listeners. Those listeners read and
 * write userId, the contact fields, cardMeta, mixFeedItemBvo and zhiyueModel on this object.
 */
package com.dormevio.zhiyue.android.view.activity.preview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleCreatorInfo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.UserClickHelper;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleSecondHandActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingActivity;
import com.dormevio.zhiyue.android.view.widget.FollowButton;
import com.dormevio.zhiyue.android.view.widget.HgImageView;
import com.dormevio.zhiyue.android.view.widget.VImageView;

public class CreatorCardHolder {
    private final View itemView;
    /**
     * This is the creator id the listeners use for login, chat and the self check. It stays "0"
     * until bindCreatorActions finds a creator in cardMeta, and "0" hides both action rows.
     */
    String userId = "0";
    private RelativeLayout userInfoLayout;
    private FrameLayout avatarLayout;
    private ImageView avatarView;
    private ImageView aciCountIcon;
    private ImageView reporterTalentIcon;
    private ImageView shareTalentIcon;
    private ImageView interactTalentIcon;
    private LinearLayout creatorLabelLayout;
    private TextView nameView;
    private TextView levelView;
    private TextView addressTimeView;
    private View whiteForHg;
    /**
     * This row is shown while the creator is not followed (isFollow 0); it doubles as followView.
     */
    LinearLayout contactCreatorLayout;
    /**
     * This row is shown once the creator is followed; tapping it runs ContactCreatorClickListener,
     * while callButton runs CallCreatorClickListener.
     */
    View callCreatorLayout;
    private Button callButton;
    FollowButton followButton;
    /** The follow states CardFollowListener shows: loading on the button, then the button (not
     * followed) or the call row (followed), as FollowResultHandler shows them. */
    FollowButton followLoadingView;
    View followView;
    View followedView;
    /** Hears that the user followed the creator from this card. */
    public interface FollowListener {
        void onFollowed();
    }

    FollowListener followListener;
    /** The red packet that following the creator earns; offered once the follow succeeds. */
    com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData redPacketInfo;

    public void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }

    public void setRedPacketInfo(com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData redPacketInfo) {
        this.redPacketInfo = redPacketInfo;
    }
    private TextView helpCountView;
    private LinearLayout helpLayout;
    /**
     * These contact fields are copied from ArticleCreatorInfo by the click listeners and passed to
     * ContactCreatorDialog; only CallCreatorClickListener writes tip.
     */
    String userName;
    String phone;
    String address;
    String tip;
    /**
     * Taken from itemView by the first two constructors; the talent icon sizing and the help text
     * colour read it.
     */
    Context context;
    private VImageView vipIcon;
    private HgImageView hgIcon;
    CardActionCallback callback;

    public interface CardActionCallback {

        void onCardAction();
    }

    /**
     * Only the item's type is read, by ContactCreatorClickListener, to flag ad messages.
     */
    public void setMixFeedItemBvo(MixFeedItemBvo mixFeedItemBvo) {
        this.mixFeedItemBvo = mixFeedItemBvo;
    }

    MixFeedItemBvo mixFeedItemBvo;
    /**
     * This card's article supplies the creator id, name, item id and enroll URL. When it is null,
     * openPrivateChat does nothing and bindCreatorActions hides both rows while userId is still
     * "0".
     */
    CardMetaAtom cardMeta;
    /**
     * The app-wide model is read at construction. It is used for the anonymous check, the current
     * user's id and the city-mode switch in both setLocation methods.
     */
    ZhiyueModel zhiyueModel;

    CreatorCardHolder(View itemView) {
        this.itemView = itemView;
        context = itemView.getContext();
        zhiyueModel = ZhiyueApplication.instance.getZhiyueModel();
        initView();
    }

    public CreatorCardHolder(View itemView, CardMetaAtom cardMeta, CardActionCallback callback) {
        this.itemView = itemView;
        context = itemView.getContext();
        this.cardMeta = cardMeta;
        this.callback = callback;
        zhiyueModel = ZhiyueApplication.instance.getZhiyueModel();
        initView();
    }

    private void initView() {
        // 创作人信息
        userInfoLayout = itemView.findViewById(R.id.lay_user_info);
        avatarLayout = itemView.findViewById(R.id.lay_creatorAvatar);
        avatarView = itemView.findViewById(R.id.creatorAvatar);
        aciCountIcon = itemView.findViewById(R.id.iv_aci_count);

        reporterTalentIcon = itemView.findViewById(R.id.reporter_talent);
        shareTalentIcon = itemView.findViewById(R.id.share_talent);
        interactTalentIcon = itemView.findViewById(R.id.interact_talent);
        creatorLabelLayout = itemView.findViewById(R.id.layout_label_of_creator);
        nameView = itemView.findViewById(R.id.creatorName_and_gender);
        levelView = itemView.findViewById(R.id.tv_user_level_or_role);

        addressTimeView = itemView.findViewById(R.id.address_creator_and_post_time);

        contactCreatorLayout = itemView.findViewById(R.id.layout_contact_creator);
        callCreatorLayout = itemView.findViewById(R.id.lay_call_creator);
        callButton = itemView.findViewById(R.id.btn_call_creator);
        followButton = itemView.findViewById(R.id.btn_follow_creator);
        // The follow-state fields alias views found here, so follow handling toggles the same
        // button and rows that bindCreatorActions and showCallButton toggle.
        followLoadingView = followButton;
        followView = contactCreatorLayout;
        followedView = callCreatorLayout;
        helpCountView = itemView.findViewById(R.id.tv_aci_help_count);
        helpLayout = itemView.findViewById(R.id.ll_aci_help);
        vipIcon = itemView.findViewById(R.id.iv_aci_vip_v);

        hgIcon = itemView.findViewById(R.id.iv_aci_hg);
        whiteForHg = itemView.findViewById(R.id.white_for_hg);
    }

    /**
     * articleCreatorInfo is only handed on to the action listeners. creatorInfo must be non-null,
     * as its getters are called at once.
     */
    public void bindCreatorInfo(Activity activity, boolean imageLowQuality, String itemId, UserInfo creatorInfo, ArticleCreatorInfo articleCreatorInfo) {

        String creatorName = creatorInfo.getName();
        String avatarUrl = creatorInfo.getAvatar();
        PortalRegion portalRegion = creatorInfo.getRegion();
        String portalRegionName = creatorInfo.getAddr();
        int level = creatorInfo.getLevel();
        boolean breakNewsTalent = creatorInfo.isTalent();
        boolean shareTalent = creatorInfo.isBooleanShareTalent(); //用户是否是分享达人
        boolean booleanBreakNewsTalent = creatorInfo.isBooleanBreakNewsTalent(); //用户是否是爆料达人
        String roleTitle = creatorInfo.getRoleTitle();
        String gender = creatorInfo.getGender();
        int isFollow = creatorInfo.getFollowing();//是否订阅


        //加载创作人头像
        if (StringUtils.isNotBlank(avatarUrl)) {
            // imageLowQuality picks the loader's low-quality display call, with the same view and
            // avatar options.
            if (imageLowQuality)
                ImageLoader.getInstance().displayImageLowQuality(avatarUrl, avatarView,
                        ImageLoader.getUserAvatarOptions());
            else
                ImageLoader.getInstance().displayImage(avatarUrl, avatarView,
                        ImageLoader.getUserAvatarOptions());
        } else {
            // A blank avatar URL loads a fixed drawable URI into the same view instead.
            ImageLoader.getInstance().displayImage("drawable://2130838023",
                    avatarView, ImageLoader.getUserAvatarOptions());
        }
        // A blank name leaves whatever text nameView already had.
        if (StringUtils.isNotBlank(creatorName)) {
            nameView.setText(creatorName);
        }
        // Badges are cleared first, talent icons included, so only the branch chosen below shows
        // anything.
        levelView.setVisibility(View.GONE);

        vipIcon.setVisibility(View.GONE);
        setTalentIcons(false, false, false);
        // Badge precedence is a role title (plus the vIcon data), else a vIcon, else talent icons,
        // else the level. For example, no title, no vIcon, no talent and level 3 shows the
        // level_text format filled with "3", while level 0 shows nothing.
        if (StringUtils.isNotBlank(roleTitle)) {
            levelView.setVisibility(View.VISIBLE);
            levelView.setText(roleTitle);
            vipIcon.setData(creatorInfo.getvIcon(), creatorInfo.getvLink());
        } else if (!TextUtils.isEmpty(creatorInfo.getvIcon())) {
            vipIcon.setData(creatorInfo.getvIcon(), creatorInfo.getvLink());
        } else if (breakNewsTalent || booleanBreakNewsTalent || shareTalent) {
            setTalentIcons(breakNewsTalent, booleanBreakNewsTalent, shareTalent);
        } else {
            if (StringUtils.isBlank(roleTitle) && level != 0) {
                levelView.setVisibility(View.VISIBLE);
                levelView.setText(StringUtils.isNotBlank(roleTitle) ? roleTitle
                        : String.format(itemView.getContext().getString(R.string.level_text),
                        String.valueOf(level)));
            } else {
                levelView.setVisibility(View.GONE);
            }
        }
        //创作人操作栏
        bindCreatorActions(activity, articleCreatorInfo, isFollow);

        // 显示创作人性别
        setSex(gender);

        //创作人求助量
        bindHelpInfo(creatorInfo, creatorInfo.getSkillDesc());

        //创作人地区
        if (TextUtils.isEmpty(creatorInfo.getSkillDesc())
                && (creatorInfo.getHelpUser() == null || creatorInfo.getHelpUser().getHelpCnt() == 0)) {
            setLocation(portalRegion, portalRegionName, creatorInfo.getCreateTime(), creatorInfo.getBigcityAreaName());
        }

        String hgIconUrl = creatorInfo.getHgIcon();
        hgIcon.setImage(hgIconUrl);
        // The white backing view follows the hg icon and is shown only for a non-empty URL.
        whiteForHg.setVisibility(TextUtils.isEmpty(hgIconUrl) ? View.GONE : View.VISIBLE);
    }

    /**
     * Maps breakNewsTalent to the interact icon, booleanBreakNewsTalent to the reporter icon and
     * shareTalent to the share icon. Exactly one true flag shows that icon in its wide whole form.
     * Two or three true flags show each in the small form, and all false hides all three. For
     * example, (true, false, true) shows small interact and share icons and hides the reporter
     * icon.
     */
    private void setTalentIcons(boolean breakNewsTalent, boolean booleanBreakNewsTalent, boolean shareTalent) {
        if (breakNewsTalent && !booleanBreakNewsTalent && !shareTalent
                || !breakNewsTalent && booleanBreakNewsTalent && !shareTalent
                || !breakNewsTalent && !booleanBreakNewsTalent && shareTalent) {

            if (breakNewsTalent) {
                setInteractTalent(true, true);
            } else {
                setInteractTalent(false, false);
            }

            if (booleanBreakNewsTalent) {
                setReporterTalent(true, true);
            } else {
                setReporterTalent(false, false);
            }

            if (shareTalent) {
                setShareTalent(true, true);
            } else {
                setShareTalent(false, false);
            }
        } else {
            if (breakNewsTalent) {
                setInteractTalent(true, false);
            } else {
                setInteractTalent(false, false);
            }

            if (booleanBreakNewsTalent) {
                setReporterTalent(true, false);
            } else {
                setReporterTalent(false, false);
            }

            if (shareTalent) {
                setShareTalent(true, false);
            } else {
                setShareTalent(false, false);
            }
        }
    }

    /**
     * doube true uses the whole drawable at 38x14 dp, and false uses the plain one at 14x14 dp.
     * Both get a 4 dp left margin, and show false only hides the view.
     */
    private void setShareTalent(boolean show, boolean doube) {
        if (show) {
            shareTalentIcon.setVisibility(View.VISIBLE);
            if (doube) {
                shareTalentIcon.setImageResource(R.drawable.ico_share_talent_whole);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 38), DisplayUtils.dp2px(context, 14));
                layoutParams.setMargins(DisplayUtils.dp2px(context, 4), 0, 0, 0);
                shareTalentIcon.setLayoutParams(layoutParams);
            } else {
                shareTalentIcon.setImageResource(R.drawable.ico_share_talent);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 14), DisplayUtils.dp2px(context, 14));
                layoutParams.setMargins(DisplayUtils.dp2px(context, 4), 0, 0, 0);
                shareTalentIcon.setLayoutParams(layoutParams);
            }
        } else {
            shareTalentIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same sizing rules as setShareTalent, applied to the reporter icon.
     */
    private void setReporterTalent(boolean show, boolean doube) {
        if (show) {
            reporterTalentIcon.setVisibility(View.VISIBLE);
            if (doube) {
                reporterTalentIcon.setImageResource(R.drawable.ico_reporter_talent_whole);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 38), DisplayUtils.dp2px(context, 14));
                layoutParams.setMargins(DisplayUtils.dp2px(context, 4), 0, 0, 0);
                reporterTalentIcon.setLayoutParams(layoutParams);
            } else {
                reporterTalentIcon.setImageResource(R.drawable.ico_reporter_talent);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 14), DisplayUtils.dp2px(context, 14));
                layoutParams.setMargins(DisplayUtils.dp2px(context, 4), 0, 0, 0);
                reporterTalentIcon.setLayoutParams(layoutParams);
            }
        } else {
            reporterTalentIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same sizing rules as setShareTalent, applied to the interact icon.
     */
    private void setInteractTalent(boolean show, boolean doube) {
        if (show) {
            interactTalentIcon.setVisibility(View.VISIBLE);
            if (doube) {
                interactTalentIcon.setImageResource(R.drawable.ico_interact_talent_whole);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 38), DisplayUtils.dp2px(context, 14));
                layoutParams.setMargins(DisplayUtils.dp2px(context, 4), 0, 0, 0);
                interactTalentIcon.setLayoutParams(layoutParams);
            } else {
                interactTalentIcon.setImageResource(R.drawable.ico_interact_talent);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 14), DisplayUtils.dp2px(context, 14));
                layoutParams.setMargins(DisplayUtils.dp2px(context, 4), 0, 0, 0);
                interactTalentIcon.setLayoutParams(layoutParams);
            }
        } else {
            interactTalentIcon.setVisibility(View.GONE);
        }
    }

    /**
     * "1" and "2" put the male or female icon at the right end of the name. A blank gender clears
     * it, and any other non-blank value leaves the current drawable in place.
     */
    private void setSex(String gender) {
        if (StringUtils.isNotBlank(gender)) {
            if (StringUtils.equals(gender, "1")) {
                //男
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ico_male, 0);
            } else if (StringUtils.equals(gender, "2")) {
                //女
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ico_female, 0);
            }
        } else {
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Writes addressTimeView from the big-city area name in city mode, or from the region and area
     * names otherwise, falling back to a join-date line. A zero createTime hides the view instead
     * of showing a date.
     */
    public void setLocation(PortalRegion portalRegion, String areaName, long createTime, String bigCityAreaName) {

        String dateStr = "";
        // A formatting failure is swallowed and leaves dateStr empty, so the join line then shows
        // with no date.
        try {
            dateStr = DateUtils.formatDate(createTime);
        } catch (Exception e) {

        }
        //地区信息
        if (zhiyueModel.isCity()) {

            //试点城市
            if (TextUtils.isEmpty(bigCityAreaName)) {
                if (createTime == 0) {
                    addressTimeView.setVisibility(View.GONE);
                } else {
                    addressTimeView.setText("已加入生活圈" + dateStr);
                    addressTimeView.setVisibility(View.VISIBLE);//地区，加入时间
                }
            } else if (bigCityAreaName.length() > 5) {
                addressTimeView.setText(bigCityAreaName.substring(0, 4) + "... ");
                addressTimeView.setVisibility(View.VISIBLE);
            } else {
                addressTimeView.setText(bigCityAreaName);
                addressTimeView.setVisibility(View.VISIBLE);
            }
        } else {
            //非试点城市
            if (portalRegion != null && StringUtils.isNotBlank(portalRegion.getName())) {
                String toset = "" + portalRegion.getName();
                // The two "not selected" placeholder names aren't used as a prefix. For example,
                // region "North" with area "Lake" becomes "North-Lake", 10 chars, shown as
                // "Nort... ".
                if (!"未选地区".equals(toset) && !"未选小区".equals(toset)) {
                    areaName = toset + "-" + areaName;
                }
                // This keeps the length check below from reading a null areaName when no prefix
                // was added.
                if (TextUtils.isEmpty(areaName)) {
                    areaName = "";
                }

                if (areaName.length() > 5) {
                    areaName = areaName.substring(0, 4);

                    addressTimeView.setText(areaName + "... ");
                    addressTimeView.setVisibility(View.VISIBLE);
                } else {
                    addressTimeView.setText(areaName);
                    addressTimeView.setVisibility(View.VISIBLE);
                }
            } else {
                if (createTime == 0) {
                    addressTimeView.setVisibility(View.GONE);
                } else {
                    addressTimeView.setText("已加入生活圈" + dateStr);
                    addressTimeView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void bindCreatorActions(Activity activity,
                                   ArticleCreatorInfo creatorInfo, int isFollow) {
        // Takes the creator id from the card's article when there is one; otherwise userId keeps
        // its current value.
        if (cardMeta != null && cardMeta.getArticle() != null && cardMeta.getArticle().getCreator() != null) {
            userId = cardMeta.getArticle().getCreator().getUserId();
        }
        // Both rows are hidden in the forum and second-hand article screens, on the user's own
        // card, and when no creator id is known ("0").
        if (activity instanceof ArticleForumNewActivity
                || activity instanceof ArticleSecondHandActivity
                || StringUtils.equals(userId, zhiyueModel.getUserId())
                || StringUtils.equals(userId, "0")) {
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

        // Listeners are installed whatever the visibility, so a row shown later, for example via
        // showCallButton, is clickable at once. The enroll URL is null without a card article,
        // which sends ContactCreatorClickListener on to its phone check.
        String enrollUrl = cardMeta != null && cardMeta.getArticle() != null ? cardMeta.getArticle().getEnrollUrl() : null;
        callCreatorLayout.setOnClickListener(new ContactCreatorClickListener(this, activity, enrollUrl, creatorInfo));
        callButton.setOnClickListener(new CallCreatorClickListener(this, creatorInfo, activity));
        followButton.setOnClickListener(new CardFollowClickListener(this, activity));
    }

    /**
     * 打开私聊
     */
    void openPrivateChat(Activity activity) {
        // Needs a card article with a creator, or the tap does nothing. metaName is "0" unless the
        // clip has a meta, in which case it is that meta's String.valueOf text. The talk is logged
        // first, then the chat opens with userId and the article creator's name and item id, and
        // then the chat click is reported.
        if (cardMeta != null && cardMeta.getArticle() != null && cardMeta.getArticle().getCreator() != null) {
            String metaName = "0";
            if (cardMeta.getClip() != null && cardMeta.getClip().getMeta() != null) {
                metaName = String.valueOf(cardMeta.getClip().getMeta());
            }
            StatisticalUtil.openTalk(userId, "article");
            ChattingActivity.startPrivateChatting(activity, userId,
                    cardMeta.getArticle().getCreator().getName(), cardMeta.getArticle().getItemId(),metaName);
            UserClickHelper userClickHelper = new UserClickHelper(ZhiyueApplication.getApplication());
            userClickHelper.sendChatClick(cardMeta.getArticle().getCreater(), null);
        }
    }

    /**
     * 显示拨打电话对象
     */
    public void showCallButton() {
        // Moves the card to the followed state: the call row is shown, the follow row hidden and
        // the follow button's loading stopped.
        callCreatorLayout.setVisibility(View.VISIBLE);
        contactCreatorLayout.setVisibility(View.GONE);
        followButton.setLoading(false);
    }

    /**
     * 绑定用户信息
     */
    void bindUser(Activity activity, User user, String banType) {
        // A null user is a no-op. Unlike bindCreatorInfo, the role title and a vIcon can both
        // show, the avatar always loads at normal quality, the name is set even when blank, and no
        // actions are bound.
        if (user != null) {
            String creatorName = user.getName();
            String avatarUrl = user.getAvatar();
            PortalRegion portalRegion = user.getRegion();
            String portalRegionName = user.getAddr();
            int level = user.getLevel();
            boolean breakNewsTalent = user.isTalent();
            boolean shareTalent = user.isBooleanShareTalent(); //用户是否是分享达人
            boolean booleanBreakNewsTalent = user.isBooleanBreakNewsTalent(); //用户是否是爆料达人
            String roleTitle = user.getRoleTitle();
            String gender = user.getGender();

            // 创作人基本信息
            if (StringUtils.isNotBlank(avatarUrl)) {
                ImageLoader.getInstance().displayImage(avatarUrl, avatarView,
                        ImageLoader.getUserAvatarOptions());
            } else {
                ImageLoader.getInstance().displayImage("drawable://2130838023",
                        avatarView, ImageLoader.getUserAvatarOptions());
            }
            nameView.setText(creatorName);
            levelView.setVisibility(View.GONE);
            vipIcon.setVisibility(View.GONE);
            if (StringUtils.isNotBlank(roleTitle)) {
                levelView.setVisibility(View.VISIBLE);
                levelView.setText(roleTitle);
            }
            if (!TextUtils.isEmpty(user.getvIcon())) {
                vipIcon.setData(user.getvIcon(), user.getvLink());
            } else if (breakNewsTalent || shareTalent || booleanBreakNewsTalent) {
                setTalentIcons(breakNewsTalent, booleanBreakNewsTalent, shareTalent);
            } else {
                if (StringUtils.isBlank(roleTitle) && level != 0) {
                    levelView.setVisibility(View.VISIBLE);
                    levelView.setText(StringUtils.isNotBlank(roleTitle) ? roleTitle
                            : String.format(itemView.getContext().getString(R.string.level_text),
                            String.valueOf(level)));
                }
            }
            // 显示创作人性别
            setSex(gender);

            //创作人求助量
            bindHelpInfo(new UserInfo(user), user.getSkillDesc());

            //创作人地区
            if (TextUtils.isEmpty(user.getSkillDesc())
                    && (user.getHelpUser() == null || user.getHelpUser().getHelpCnt() == 0)) {
                setLocation(portalRegion, portalRegionName, user.getCreateTime(), user.getBigcityAreaName());
            }
        }
    }

    /**
     * 设置红包信息
     */
    public void setRedPacketData(RedPacketData redPacketData) {
        // Besides storing the data, this switches followButton to type 1; redPacketData is a
        // separate field from redPacketInfo.
        this.redPacketData = redPacketData;
        followButton.setType(1);
    }


    RedPacketData redPacketData;

    /**
     * Help row precedence is certification text, else the skill text, else the help count, else
     * hidden. For example, no vContent, a blank skill and helpCnt 7 shows the count icon and
     * article_owner_help_count filled with 7.
     */
    private void bindHelpInfo(UserInfo creatorInfo, String skillDesc) {
        //V认证
        String vTitle = creatorInfo.getvContent();
        if (!TextUtils.isEmpty(vTitle)) {
            helpCountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            helpCountView.setTextColor(context.getResources().getColor(R.color.iOS7_h0__district));
            helpCountView.setText("认证身份：" + vTitle);
            helpCountView.setVisibility(View.VISIBLE);
            aciCountIcon.setVisibility(View.GONE);
            helpLayout.setVisibility(View.VISIBLE);
            // Returning here skips the skill and help handling, so certification always wins over
            // them.
            return;
        }
        HelpUser helpUser = creatorInfo.getHelpUser();

        if ((StringUtils.isNotBlank(skillDesc) || (helpUser != null && helpUser.getHelpCnt() > 0))) {
            //回答过问题展示
            if (helpLayout != null) {
                helpLayout.setVisibility(View.VISIBLE);
            }
            if (helpCountView != null) {
                if (StringUtils.isNotBlank(skillDesc)) {//创作临时技能
                    helpCountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    helpCountView.setTextColor(context.getResources().getColor(R.color.iOS7_h0__district));
                    helpCountView.setText(skillDesc);
                    aciCountIcon.setVisibility(View.GONE);
                } else {
                    aciCountIcon.setVisibility(View.VISIBLE);
                    helpCountView.setTextColor(context.getResources().getColor(R.color.iOS7_h0__district));
                    // helpUser is non-null here, since a blank skill means the helpCnt > 0 test
                    // must have passed.
                    helpCountView.setText(String.format(context.getString(R.string.article_owner_help_count), helpUser.getHelpCnt()));
                }
            }
        } else {
            if (helpLayout != null) {
                helpLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * These views are found only by the compact-header constructor and used by bindCreatorHeader
     * and the three-argument setLocation.
     */
    private TextView tvName;
    private TextView flagView;
    private TextView time;
    private TextView commentCountView;
    private TextView locationView;
    private ImageView sexIcon;
    private View talentView;

    /**
     * This compact-header constructor finds a different view set (with another vIcon id) and skips
     * initView. It therefore pairs with bindCreatorHeader rather than bindCreatorInfo or bindUser.
     */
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
        followLoadingView = followButton;
        followView = contactCreatorLayout;
        followedView = callCreatorLayout;
        vipIcon = itemView.findViewById(R.id.iv_acoi_vip_v);
    }

    /**
     * Fills the createor_loc row. In city mode only the creator's big-city area name counts;
     * otherwise region and addr are used. Over 5 chars keeps the first 4 plus "..." with no
     * trailing space: for example, region "AB" and addr "CDE" give "AB-CDE", shown as "AB-C...".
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
                // A placeholder region becomes empty, but addr is still appended; for example,
                // addr "Lake" shows "-Lake".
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
     * The userId parameter shadows the field, which stays unchanged, and is only compared with
     * sessionUserId to show the own-post flag. creator must be non-null.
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

        // The call row is always hidden in this layout.
        callCreatorLayout.setVisibility(View.GONE);

        if (StringUtils.isNotBlank(avatar)) {
            ImageLoader.getInstance().displayImage(avatar,
                    avatarView, ImageLoader.getUserAvatarOptions());
        } else {
            ImageLoader.getInstance().displayImage("drawable://2130838023", avatarView, ImageLoader.getUserAvatarOptions());
        }
        // Names over 6 chars keep the first 5 plus "..."; for example, a 7-char "ABCDEFG" shows
        // "ABCDE...".
        if (StringUtils.isNotBlank(name) && name.length() > 6) {
            String nickName = name.substring(0, 5);
            tvName.setText(nickName + "...");
        } else {
            tvName.setText(name);
        }

        // At position 3 in ArticleForumNewActivity, the time and address line and all badges are
        // left hidden.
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

        // Badges are reset first. Then the title shows if set, and separately a vIcon, else the
        // talent view, else the level when there is no title and the level isn't 0.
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
