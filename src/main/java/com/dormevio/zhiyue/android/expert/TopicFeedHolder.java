/*
 * Binds one topic feed row: a MixFeedItemBvo whose subject carries an ArticleBvo is drawn into
 * views that the constructor looks up once, and the same holder is bound again each time its row
 * is recycled. bindClip runs the parent's binding and then bindItem. bindItem resets visibility,
 * then fills the title, summary, media, comments, flag, author and helper badge, and installs
 * click listeners. bindAd instead turns the same views into an ad card. Because views are reused,
 * each branch sets visibility explicitly, and cached children such as the two comment lines and
 * the area panel are reused rather than rebuilt. The inherited fields article, zhiyueModel and the
 * view handles are shared state read by every bind helper, and article must be set by bindItem
 * before the comment and address helpers run.
 */
package com.dormevio.zhiyue.android.expert;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.image.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentQuoteBvo;
import com.dormevio.zhiyue.android.api.model.meta.FeedAdMeta;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.qncamera.camera.util.ScreenUtils;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.share.ShareChannel;
import com.dormevio.zhiyue.android.utils.share.ShareChannelProvider;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.community.ArticleShareParams;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.video.CustomVideoView;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.action.UserFollowHelper;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.commen.FeedItemHelper;
import com.dormevio.zhiyue.android.view.commen.LinkMovementHandler;
import com.dormevio.zhiyue.android.view.controller.AreaPanelController;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.dormevio.zhiyue.android.view.widget.CommentAgreeAvatarLayout;
import com.dormevio.zhiyue.android.view.widget.MentionTextView;
import com.dormevio.zhiyue.android.view.widget.LinkCardView;

import java.util.ArrayList;
import java.util.List;

/**
 * Specialises FeedArticleHolder2 for topic items: the agree, share, comment and video hooks are
 * overridden so they act on this layout's bottom bar and media container.
 */
public class TopicFeedHolder extends FeedArticleHolder2 {
    protected LinearLayout rootLayout;
    protected LinearLayout dynamicRoot;
    protected TextView locationView;
    protected LinearLayout commentContainer;
    protected TextView commentMoreView;
    protected View actionLayout;
    protected TextView flagView;
    protected ImageView adView;
    protected TextView attentionView;
    /**
     * Created on the first city-mode bind with an open area description, then updated through
     * setAreaDesc on later binds, so each holder owns at most one panel view.
     */
    protected AreaPanelController areaPanelController;
    protected Context context;
    protected FeedItemHelper.FeedItemViewOptions options;
    /**
     * Wraps the agree avatar strip and count. It is hidden at the start of every bind and shown by
     * onBindArticle only when the article lists agree users.
     */
    protected final View agreeContainer;
    protected CommentAgreeAvatarLayout agreeAvatarLayout;
    protected final TextView agreeCountView;
    /**
     * Item, position and source string of the most recent bindItem call, overwritten on each bind.
     */
    protected MixFeedItemBvo mBean;
    protected String from;
    protected int pos;
    protected View newMsgLayout;
    protected View editLayout;
    protected TextView msgCountView;
    protected TextView shareView;
    protected TextView editView;
    protected TextView zanView;
    protected View newMsgContainer;
    /**
     * Shows either the subject creator's skill description or a help count. It stays hidden unless
     * the helper section of bindItem finds data for it.
     */
    protected LinearLayout helperContainer;
    protected final TextView helperUserView;
    protected ImageView helperIconView;

    /**
     * Looks up every child view once by its id in the topic item layout; findViewById returns null
     * for ids the inflated layout lacks. linkLayout must be found before LinkCardView wraps it,
     * which the order here keeps.
     */
    public TopicFeedHolder(View view) {
        super(view);
        titleView = (TextView) view.findViewById(R.id.tv_lilt_topic_title);
        summaryView = (MentionTextView) view.findViewById(R.id.tv_lilt_topic_content);
        expandView = (TextView) view.findViewById(R.id.tv_lilt_topic_more);
        locationView = (TextView) view.findViewById(R.id.tv_lilt_location);
        mediaContainer = (FrameLayout) view.findViewById(R.id.fl_lilt_topic_pics);
        linkLayout = (RelativeLayout) view.findViewById(R.id.rl_lilt_link_bar);
        linkCard = new LinkCardView(view.getContext(), linkLayout);
        imageGridLayout = (LinearLayout) view.findViewById(R.id.ll_lilt_picslayout_parent);
        commentContainer = (LinearLayout) view.findViewById(R.id.ll_lils_comment_container);
        commentMoreView = (TextView) view.findViewById(R.id.tv_lilt_comment_more);
        actionLayout = view.findViewById(R.id.ll_lilff_action);
        flagView = (TextView) view.findViewById(R.id.ndmfi_tv_title_flag);
        adView = (ImageView) view.findViewById(R.id.ndmfi_iv_ad);
        dynamicRoot = (LinearLayout) view.findViewById(R.id.ll_lils_dynamic_root);
        rootLayout = (LinearLayout) view.findViewById(R.id.ll_lils_root);
        agreeAvatarLayout = (CommentAgreeAvatarLayout) view.findViewById(R.id.root_avatar);
        agreeContainer = view.findViewById(R.id.ll_agree_container);
        agreeCountView = (TextView) view.findViewById(R.id.tv_isnd_count);
        helperContainer = (LinearLayout) view.findViewById(R.id.lilhu_helper_container);
        helperUserView = (TextView) view.findViewById(R.id.lilhu_tv_helper_user);
        helperIconView = (ImageView) view.findViewById(R.id.iv_lilhu_count);
        // Kept so handleFollow can cast it to an Activity when it opens the login screen.
        context = view.getContext();
        attentionView = (TextView) view.findViewById(R.id.tv_lilhu_attention);
        newMsgLayout = view.findViewById(R.id.ll_lils_new_msg);
        editLayout = view.findViewById(R.id.fl_lils_edit);
        msgCountView = (TextView) view.findViewById(R.id.tv_lils_msg_count);
        shareView = (TextView) view.findViewById(R.id.tv_lils_share);
        editView = (TextView) view.findViewById(R.id.tv_lils_edit);
        zanView = (TextView) view.findViewById(R.id.tv_lils_zan);
        newMsgContainer = view.findViewById(R.id.ll_lils_newMsg);
    }

    public void setListener(FeedItemHelper.FeedItemViewOptions listener) {
        this.options = listener;
    }

    /**
     * The parent binding runs first, so the visibility and text that bindItem sets afterwards are
     * the ones left on screen.
     */
    @Override
    public void bindClip(Context context, MixFeedItemBvo mixFeedItems, User loginUser) {
        super.bindClip(context, mixFeedItems, loginUser);

        // 文章
        bindItem(context, mixFeedItems, loginUser);
    }

    /**
     * Rebinds the whole row from one feed item. It resets the agree and helper sections, then,
     * only when the subject has an article, fills time, title, summary, media, bottom bar,
     * comments, flag, author and address. After that it runs the agree-avatar and helper-badge
     * logic.
     */
    protected void bindItem(Context context, MixFeedItemBvo mixFeedItems, User loginUser) {
        // Handlers are created fresh on every bind from the row view, so they never carry state
        // over from a previously bound item.
        commentHandler = FeedItemHelper.createCommentHandler(view);
        agreeHandler = FeedItemHelper.createAgreeHandler(view);
        mBean = mixFeedItems;
        pos = mixFeedItems.getPostion();
        from = mixFeedItems.getFrom();
        TopicListBean topicListBean = mixFeedItems.getSubject();
        // Both sections start hidden because only later branches may show them; otherwise a
        // recycled row would keep the previous item's agree strip or helper badge.
        agreeContainer.setVisibility(View.GONE);
        helperContainer.setVisibility(View.GONE);
        if (topicListBean != null) {
            article = topicListBean.getArticleBvo();
            if (article != null) {
                // dynamicRoot is cleared before the area panel may be added back, so rebinding the
                // same holder never attaches the reused panel view twice.
                dynamicRoot.removeAllViews();
                rootLayout.setVisibility(View.VISIBLE);
                // The area panel appears only in city mode with an area description. A closed
                // description hides the whole rootLayout instead, and an open one re-shows it.
                if (zhiyueModel.isCity() && mixFeedItems.getAreaDesc() != null) {
                    if (mixFeedItems.getAreaDesc().isClose()) {
                        rootLayout.setVisibility(View.GONE);
                    } else {
                        if (areaPanelController == null) {
                            // The context is cast to Activity here, so this branch requires the
                            // holder to be bound with an Activity context.
                            areaPanelController = new AreaPanelController((Activity) context, mixFeedItems.getAreaDesc(), new AreaCloseListener(TopicFeedHolder.this));
                        } else {
                            areaPanelController.setAreaDesc(mixFeedItems.getAreaDesc());
                        }
                        dynamicRoot.addView(areaPanelController.getView());

                        rootLayout.setVisibility(View.VISIBLE);
                    }
                }
                // Items from the isFromDing path show the update time and others the article time.
                // Both are multiplied by 1000L, so the product is computed as a long.
                if (mixFeedItems.isFromDing) {
                    createTimeView.setText(DateUtils.formatTime(article.getUpdateTime() * 1000L));
                } else {
                    createTimeView.setText(DateUtils.formatTime(article.getArticleTime() * 1000L));
                }
                bindTitle(context, article, topicListBean);
                setSummary(article);
                List<VideoBvo> videoMetaList = article.getVideos();
                mediaContainer.removeAllViews();
                // A video takes precedence over images: only the first VideoBvo is used, and
                // images are considered only when the video list is null or empty.
                if (videoMetaList != null && videoMetaList.size() > 0) {
                    mediaContainer.setVisibility(View.VISIBLE);
                    VideoBvo videoMeta = videoMetaList.get(0);
                    if (null != videoMeta) {
                        setupVideo(context, videoMeta.getImage(), videoMeta.getMp4(), article.getClipId(), article.getId(), mixFeedItems.getPostion(),
                                ActionFactory.createCallback(article), mixFeedItems, loginUser);
                    }
                } else {
                    List<String> picList = article.getImageIds();
                    if (picList != null && picList.size() > 0) {
                        mediaContainer.setVisibility(View.VISIBLE);
                        setupImages(context, picList);
                    } else {
                        mediaContainer.setVisibility(View.GONE);
                    }
                }
                // This layout uses newMsgContainer as its bottom bar, so actionLayout is always
                // hidden for topic items.
                actionLayout.setVisibility(View.GONE);
                newMsgContainer.setVisibility(View.VISIBLE);
                setupLinkCard(context);
                setupAgreeButton(context, mixFeedItems);
                setupCommentButton(context);
                setupShareButton(context);
                UserInfo creator = article.getCreator();
                // Hidden first so rows with isShowComment false, or with an empty comment list,
                // show no comment block; bindComments re-shows it only when it has comments.
                commentContainer.setVisibility(View.GONE);
                if (mixFeedItems.isShowComment()) {
                    List<CommentBvo> comments = article.getComments();
                    bindComments(comments, context);
                }
                boolean showFlag = false;

                // A share score of exactly 1 wins over pinning. A pinned article is flagged only
                // when the list sort is not "hot", and any shown flag later suppresses the follow
                // button.
                if (article.getShareExtScore() == 1) {
                    // 分享过来的文章,优先显示分享
                    showFlag = true;
                    flagView.setVisibility(View.VISIBLE);
                    flagView.setText(context.getString(R.string.text_share_item_list));
                    flagView.setBackgroundResource(R.drawable.bg_feed_share);
                    flagView.setTextColor(context.getResources().getColor(R.color.iOS7_k0__district));

                } else if (article.getPin() > 0 && !TextUtils.equals("hot", topicListBean.getSort())) {
                    // Reached only when the pin value is positive and the topic list is not sorted
                    // as "hot".
                    showFlag = true;
                    flagView.setVisibility(View.VISIBLE);
                    flagView.setText(context.getString(R.string.flag_top));
                    flagView.setBackgroundResource(R.drawable.bg_feed_pin);
                    flagView.setTextColor(context.getResources().getColor(R.color.iOS7_h0__district));
                } else {
                    flagView.setVisibility(View.GONE);
                }
                adView.setVisibility(View.GONE);


                // A profile source overrides the isFromDing choice above, so such rows always show
                // the article time.
                if (mixFeedItems.isFromProfile) {
                    createTimeView.setText(DateUtils.formatTime(article.getArticleTime() * 1000L));
                }
                // The author block is rebuilt only when there is a creator and loginUser is null.
                // Otherwise the parent's author binding stays in place, and the fromView and
                // lineView states are left untouched.
                if (creator != null && loginUser == null) {
                    fromView.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                    fromView.setOnClickListener(null);
                    ImageLoader.getInstance().displayUrl(creator.getAvatar(), avatarView);
                    nameView.setText(creator.getName());
                    avatarView.setOnClickListener(new UserClickListener2(TopicFeedHolder.this, context, creator));
                    int creatorLevel = creator.getLevel();
                    nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    levelView.setVisibility(View.GONE);
                    showTalentIcons(false, false, false);
                    String clipName = article.getClipName();
                    if (!TextUtils.isEmpty(clipName)) {
                        // The clip line is the prefix followed by the clip name. The colour span
                        // runs from index 2 to the end, so it covers the space after the
                        // two-character prefix word and the whole clip name.
                        final String prefix = "来自 ";
                        String fromText = String.format(prefix + "%1$s", clipName);

                        String clipId = article.getClipId();
                        SpannableString content = new SpannableString(fromText);
                        content.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.iOS7_b__district)), 2, fromText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        fromView.setText(content);
                        fromView.setVisibility(View.VISIBLE);
                        lineView.setVisibility(View.VISIBLE);
                        // A blank clip id leaves the clip line visible but without a click
                        // listener.
                        if (StringUtils.isNotBlank(clipId)) {
                            fromView.setOnClickListener(new ClipClickListener4(TopicFeedHolder.this, clipId, context));
                        }
                    }

                    vipView.setData(creator.getvIcon(), "");
                    hgView.setImage(creator.getHgIcon());
                    whiteForHg.setVisibility(TextUtils.isEmpty(creator.getHgIcon()) ? View.GONE : View.VISIBLE);
                    ZhiyueModel zhiyueModel = ZhiyueApplication.getApp().getZhiyueModel();
                    // The follow button is shown only when no flag is shown, a model exists, and
                    // the creator is not the current user; otherwise it is hidden so recycled rows
                    // never keep a stale button.
                    if (!showFlag && zhiyueModel != null && !zhiyueModel.isMe(creator.getUserId())) {
                        attentionView.setOnClickListener(new UserFollowClickListener(TopicFeedHolder.this, creator));
                        setFollowState(attentionView, creator.getFollowing());
                        attentionView.setVisibility(View.VISIBLE);
                    } else {
                        attentionView.setVisibility(View.GONE);
                    }
                }
                // Reads the inherited article field, which the assignment above has already set
                // for this item.
                bindAddress();
                view.setClickable(true);
                // The whole row opens the item, and summary taps are forwarded to a separate
                // listener so the summary does not swallow the row click.
                view.setOnClickListener(new MixFeedClickListener(TopicFeedHolder.this, context, mixFeedItems, topicListBean));
                summaryView.setOnClickListener(new ForwardClickListener(TopicFeedHolder.this));
            }
            // Runs whenever the subject has an article, which is the same object bindItem assigned
            // to article above.
            ArticleBvo subjectArticle = topicListBean.getArticleBvo();
            if (subjectArticle != null) {
                onBindArticle(subjectArticle);
                // The helper badge and the clip line share space, so the badge is considered only
                // when no clip line was shown, including when the author block was skipped.
                if (fromView.getVisibility() != View.VISIBLE) {
                    UserInfo subjectCreator = topicListBean.getArticleBvo().getCreator();
                    if (subjectCreator != null) {
                        String myRole = subjectCreator.getSkillDesc();
                        if (StringUtils.isNotBlank(myRole)) {
                            helperContainer.setVisibility(View.VISIBLE);
                            helperIconView.setVisibility(View.GONE);
                            helperUserView.setTextColor(context.getResources().getColor(R.color.iOS7_a));
                            // With a flag visible the skill text is shown in full. Without a flag,
                            // the text of another user is cut to its first 12 characters, for
                            // example 15 characters become 12, while the user's own text is never
                            // cut.
                            if (flagView.getVisibility() == View.VISIBLE) {
                                helperUserView.setText(myRole);
                            } else if (!zhiyueModel.isMe(subjectCreator.getUserId()) && myRole.length() > 12) {
                                helperUserView.setText(myRole.substring(0, 12));
                            } else {
                                helperUserView.setText(myRole);
                            }
                        } else {
                            // Without a skill description, a help count is shown only when it is
                            // positive; otherwise the container stays hidden from the reset at the
                            // top.
                            HelpUser helpUser = subjectCreator.getHelpUser();
                            if (null != helpUser && helpUser.getHelpCnt() > 0) {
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
    }

    /**
     * Points the parent's agree-icon logic at this layout's zanView instead of any default agree
     * button.
     */
    @Override
    protected void setupAgreeButton(Context context, MixFeedItemBvo mixFeedItemBvo) {
        super.setupAgreeIcon(context, mixFeedItemBvo, zanView);
    }

    @Override
    protected void setupShareButton(Context context) {
        // Attaches the parent's share listener to this layout's share text view.
        bindShareListener(shareView, context);
    }

    /**
     * Anonymous users are sent to VipLoginActivity, which needs an Activity context. A following
     * value of 0 triggers a follow, and any other value, not only 1, triggers an unfollow. Each
     * outcome goes to its own handler with the same view and user.
     */
    protected void handleFollow(TextView followView, UserInfo user) {
        if (zhiyueModel.isUserAnonymous()) {
            VipLoginActivity.start((Activity) context);
        } else if (user.getFollowing() == 0) {
            new UserFollowHelper(zhiyueModel).followUser(user.getUserId(), new FollowResultHandler(TopicFeedHolder.this, followView, user));
        } else {
            new UserFollowHelper(zhiyueModel).unfollowUser(user.getUserId(), new FollowCallback(TopicFeedHolder.this, followView, user));
        }
    }

    /**
     * A state of 1 shows the followed label and deactivates the view. Every other value shows the
     * "+" follow label and activates it, so the drawable can style the two states apart.
     */
    protected void setFollowState(TextView followView, int followState) {
        followView.setVisibility(View.VISIBLE);
        if (followState == 1) {
            followView.setText("已关注");
            followView.setActivated(false);
        } else {
            followView.setText("+关注");
            followView.setActivated(true);
        }
    }

    @Override
    public void onBindArticle(ArticleBvo article) {
        // Fills the agree strip from the article's agree users. The displayed count comes from the
        // article stats, not from the list size, so the count can exceed the number of avatars.
        int agreeCount = article.getStat().getAgrees();
        List<AgreeUser> agreeUsers = article.getAgreeUsers();
        if (null != agreeUsers && agreeUsers.size() > 0) {
            agreeAvatarLayout.removeAllViews();
            ArrayList<String> avatars = new ArrayList<String>();
            // Null entries are skipped, so the avatar list can be shorter than agreeUsers.
            for (int i = 0; i < agreeUsers.size(); i++) {
                AgreeUser agreeUser = agreeUsers.get(i);
                if (null != agreeUser) {
                    avatars.add(agreeUser.getAvatar());
                }
            }
            // The last argument caps the strip. For example, 8 avatars with a count of 20 pass all
            // 8 avatar URLs and 20 to the layout, with 5 as the limit.
            agreeAvatarLayout.setAvatars(avatars, agreeCount, 5);
            agreeCountView.setText(agreeCount + "人");
            agreeContainer.setVisibility(View.VISIBLE);
        } else {
            agreeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows up to two comment lines under the article. The container is shown only for a non-empty
     * list, and the "more" link depends on the total comment count from the stats, not on the list
     * passed in.
     */
    protected void bindComments(List<CommentBvo> comments, final Context context) {
        if (null == comments || comments.size() == 0) {
            return;
        }
        commentContainer.setVisibility(View.VISIBLE);
        List<MentionTextView> cache = null;
        // The two comment views are created once per container and stored in its tag. Later binds
        // of the same holder reuse them and hide both first, so a line from the previous item
        // never lingers.
        Object tag = commentContainer.getTag();
        if (tag != null && tag instanceof List) {
            cache = (List) tag;
            cache.get(0).setVisibility(View.GONE);
            cache.get(1).setVisibility(View.GONE);
        } else {
            cache = new ArrayList<MentionTextView>(2);

            MentionTextView comment0 = new MentionTextView(context);
            comment0.setTextColor(context.getResources().getColor(R.color.text_sub__district));
            cache.add(comment0);

            MentionTextView comment1 = new MentionTextView(context);
            comment1.setTextColor(context.getResources().getColor(R.color.text_sub__district));
            cache.add(comment1);

            commentContainer.setTag(cache);


            // Both lines fill the width and wrap content. Each is capped at two lines with end
            // ellipsis and extra line spacing scaled by the inherited density.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            comment0.setMaxLines(2);
            comment0.setLineSpacing(2 * density, 0.9f);
            // valueOf("END") resolves to TextUtils.TruncateAt.END.
            comment0.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            commentContainer.addView(comment0, 0, layoutParams);
            comment1.setMaxLines(2);
            comment1.setLineSpacing(2 * density, 0.9f);
            comment1.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            commentContainer.addView(comment1, 1, layoutParams);
        }
        // Every comment is passed in, but bindCommentLine ignores indexes beyond the two cached
        // views, so at most two lines are filled and i ends at the list size.
        int i = 0;
        for (CommentBvo bvo : comments) {
            bindCommentLine(bvo, i, cache, 0);
            i++;
        }
        // Needed on the first bind, when the freshly created second view is visible by default.
        // With a single comment it would otherwise appear as an empty line.
        if (i == 1) {
            cache.get(1).setVisibility(View.GONE);
        }
        // The "more" link appears only when the article has more than 2 comments in total, which
        // is exactly when the two inline lines cannot show them all.
        if (article.getStat().getComments() > 2) {
            commentMoreView.setVisibility(View.VISIBLE);
            commentMoreView.setOnClickListener(new TopicClickListener(TopicFeedHolder.this, context));
        } else {
            if (null != commentMoreView) {
                commentMoreView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds one comment line as "name：text", or "name reply quoted-name：text", colours the names,
     * and puts the result into the cached view at index. It returns index when a line is set and 0
     * when it is skipped; clipDepth is not read here.
     */
    protected int bindCommentLine(CommentBvo comment, int index, List<MentionTextView> textViews, int clipDepth) {
        // only as many comments as there are prepared lines are shown
        if (index >= textViews.size()) {
            return 0;
        }
        StringBuilder sb = new StringBuilder();
        String name = comment.getName();
        CommentQuoteBvo quote = comment.getQuote();
        int msgType = comment.getType();
        int fromStart = 0;
        int fromEnd = 0;
        int replyStart = 0;
        int replyEnd = 0;
        String msg = comment.getText();
        // Span bounds come from string lengths. With name "Amy" and quoted name "Bo", the
        // connector " 回复 " has length 4, so fromEnd is 3+4+2=9 while replyStart and replyEnd are 3
        // and 7. Without a quote both reply bounds stay 0, giving an empty second span.
        if (quote == null) {
            sb.append(name).append("：").append(msg);
            fromEnd = name.length();
        } else {
            String withClip = " 回复 ";
            sb.append(name).append(withClip).append(quote.getName()).append("：").append(msg);
            fromEnd = name.length() + withClip.length() + quote.getName().length();
            replyStart = name.length();
            replyEnd = name.length() + withClip.length();
        }
        // Type 1 comments and comments with a non-blank image string get a bracketed marker
        // appended after the text, so media-only comments still show something.
        if (msgType == 1) {
            sb.append("[语音]");
        }

        if (StringUtils.isNotBlank(comment.getImages())) {
            sb.append("[图片]");
        }
        String content = sb.toString();
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        SpannableString ss = new SpannableString(content);
        // The first span colours the whole name section from 0 to fromEnd. The second span is
        // attached later over the connector range and gives it the sub-text colour.
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.iOS7_g__district)), fromStart, fromEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_sub__district)), replyStart, replyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        MentionTextView textView = textViews.get(index);
        textView.setVisibility(View.VISIBLE);
        // Listeners are replaced on every bind, so a reused view always replies to the comment it
        // currently shows.
        textView.setOnClickListener(new CommentReplyListener(TopicFeedHolder.this, comment));
        textView.setOnTouchListener(new CommentScrollTouchListener(TopicFeedHolder.this));
        // setText receives the comment's mentioned users along with the spanned text, so
        // MentionTextView can handle the mentions.
        textView.setText(ss, comment.getAtUsers());
        return index;
    }

    @Override
    protected void setupCommentButton(Context context) {
        // The count badge is hidden for zero comments and otherwise shows the raw stat number.
        int commentNum = article.getStat().getComments();
        if (commentNum == 0) {
            msgCountView.setVisibility(View.GONE);
        } else {
            msgCountView.setVisibility(View.VISIBLE);
            msgCountView.setText(String.valueOf(commentNum));
        }
        if (article != null) {
            UserInfo articleUserInfo = article.getCreator();
            if (articleUserInfo != null && editView != null) {
                String name = articleUserInfo.getName();
                if (StringUtils.isNotBlank(name)) {
                    // Names longer than 4 characters are cut to their first 4 followed by "...",
                    // so "Alexander" gives the reply prefix plus "Alex...". A blank name falls
                    // back to the generic write-a-comment hint.
                    if (name.length() > 4) {
                        editView.setText("回复" + name.substring(0, 4) + "...");
                    } else {
                        editView.setText("回复" + name);
                    }
                } else
                    editView.setText("写评论...");
            }
        }
        // The comment count is passed to the listener along with the context, so a tap on the
        // message area can depend on whether the article has comments.
        newMsgLayout.setOnClickListener(new ReplyOrArticleClickListener(TopicFeedHolder.this, commentNum, context));
        editLayout.setOnClickListener(new ArticleReplyClickListener(TopicFeedHolder.this, context));
        newMsgLayout.setOnTouchListener(new NavTouchListener(TopicFeedHolder.this, context));
    }


    /**
     * Rebuilds the row as an ad. The ad layout is applied only when highLight is true and the item
     * carries an ad; in every case the helper badge and agree strip are hidden at the end.
     */
    public void bindAd(Context context, MixFeedItemBvo mixFeedItems, User loginUser, boolean highLight) {
        FeedAdMeta ad = null;
        if (highLight) {
            ad = mixFeedItems.getAd();
        }
        if (ad != null) {
            String ts = ad.getTitle();
            if (!TextUtils.isEmpty(ts)) {
                SpannableStringBuilder title = new SpannableStringBuilder(ts);
                // The whole ad title is bold. An empty title leaves titleView as it was from the
                // previous bind.
                title.setSpan(new StyleSpan(Typeface.BOLD), 0, ts.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleView.setText(title);
                title.clearSpans();
                titleView.setVisibility(View.VISIBLE);
            }
            String brand = ad.getBrand();
            nameView.setText(brand);
            createTimeView.setText("");

            summaryView.setVisibility(View.GONE);
            expandView.setVisibility(View.GONE);

            // The ad picture is shown as a one-image list through the same setupImages path as
            // articles. Its children are then made non-clickable, so the image cells do not handle
            // taps.
            String pic = ad.getPic();
            if (!TextUtils.isEmpty(pic)) {
                List<String> pics = new ArrayList<String>();
                pics.add(pic);
                if (pics != null && pics.size() > 0) {
                    mediaContainer.setVisibility(View.VISIBLE);
                    setupImages(context, pics);
                    int childCount = mediaContainer.getChildCount();
                    if (childCount > 0) {
                        for (int i = 0; i < childCount; i++) {
                            mediaContainer.getChildAt(i).setClickable(false);
                        }
                    }
                } else {
                    mediaContainer.setVisibility(View.GONE);
                }
            } else {
                mediaContainer.setVisibility(View.GONE);
            }
            flagView.setVisibility(View.GONE);
            if (attentionView != null) {
                attentionView.setVisibility(View.GONE);
            }
            if (linkLayout != null) {
                linkLayout.setVisibility(View.GONE);
            }
            // An extra advert picture, when present, is loaded into adView; otherwise adView is
            // hidden so recycled rows lose it.
            String advertPic = ad.getAdvertPic();
            if (!TextUtils.isEmpty(advertPic)) {
                adView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayUrlSized25Plain(advertPic, adView);
            } else {
                adView.setVisibility(View.GONE);
            }
            // The brand logo takes the avatar slot, and the avatar click listener is removed so it
            // does not open a user page.
            ImageLoader.getInstance().displayImage(ad.getLogo(), avatarView, ImageLoader.getUserAvatarOptions());
            avatarView.setOnClickListener(null);
            locationView.setVisibility(View.GONE);
            actionLayout.setVisibility(View.GONE);
            newMsgContainer.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            vipView.setVisibility(View.GONE);
            levelView.setVisibility(View.GONE);
            showTalentIcons(false, false, false);
            if (commentContainer != null) {
                commentContainer.setVisibility(View.GONE);
            }
        }
        // Runs even when no ad is bound, so a highLight false call still clears these two
        // sections.
        helperContainer.setVisibility(View.GONE);
        if (agreeContainer != null) {
            agreeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The location line is shown only when an article is bound and its address is not blank.
     */
    protected void bindAddress() {
        if (article == null || !StringUtils.isNotBlank(article.getAddress())) {
            locationView.setVisibility(View.GONE);
        } else {
            locationView.setText(article.getAddress());
            locationView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses one of three title forms. With both titles it builds "# subject # article", with a
     * clickable subject part and a bold, clickable article part. With only the article title it
     * bolds it and makes it clickable, and with only the subject it shows "# subject #". Otherwise
     * the title is hidden.
     */
    protected void bindTitle(Context context, ArticleBvo articledata, TopicListBean topicListBean) {
        initTitleView(context);
        String aTitle = articledata.getTitle();
        // The subject title prefers the article's own subject info and falls back to the topic
        // list's title.
        SubjectArticleInfo subjectArticleInfo = articledata.getSubjectInfo();
        String sTitle;
        if (subjectArticleInfo != null) {
            sTitle = subjectArticleInfo.getTitle();
        } else {
            sTitle = topicListBean.getTitle();
        }
        if (StringUtils.isNotBlank(aTitle) && StringUtils.isNotBlank(sTitle)) {
            String title = String.format("# %1$s # %2$s", sTitle, aTitle);
            SpannableStringBuilder ssb = new SpannableStringBuilder(title);
            SubjectLinkSpan subjectLinkSpan = new SubjectLinkSpan(TopicFeedHolder.this, context, subjectArticleInfo, topicListBean);
            // sTitle.length()+4 ends right after the closing "#". For subject "abc" and article
            // "xyz", the title "# abc # xyz" gets the subject span over 0 to 7 ("# abc #"), and
            // the bold and article spans over 7 to 11 (" xyz").
            ssb.setSpan(subjectLinkSpan, 0, sTitle.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new StyleSpan(Typeface.BOLD), sTitle.length() + 4, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ArticleLinkSpan articleLinkSpan = new ArticleLinkSpan(TopicFeedHolder.this, context, articledata);
            ssb.setSpan(articleLinkSpan, sTitle.length() + 4, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(ssb);
            ssb.clearSpans();
            titleView.setVisibility(View.VISIBLE);
        } else if (StringUtils.isNotBlank(aTitle)) {
            // 标题只可点击加粗
            SpannableStringBuilder ssb = new SpannableStringBuilder(aTitle);
            ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, aTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ArticleTrackingSpan articleTrackingSpan = new ArticleTrackingSpan(TopicFeedHolder.this, context, articledata, topicListBean);
            ssb.setSpan(articleTrackingSpan, 0, aTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(ssb);
            ssb.clearSpans();
            titleView.setVisibility(View.VISIBLE);
        } else if (StringUtils.isNotBlank(sTitle)) {
            // 专辑话题可点击
            String title = String.format("# %1$s #", sTitle);
            // For subject "abc" the string "# abc #" has length 7, equal to sTitle.length()+4, so
            // the span covers the whole title.
            SpannableStringBuilder ssb = new SpannableStringBuilder(title);
            SubjectTitleSpan subjectTitleSpan = new SubjectTitleSpan(TopicFeedHolder.this, context, subjectArticleInfo, topicListBean);
            ssb.setSpan(subjectTitleSpan, 0, sTitle.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(ssb);
            ssb.clearSpans();
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * Resets colour and text before each bind and installs LinkMovementHandler as the title's
     * movement method, which the clickable title spans use for taps.
     */
    protected void initTitleView(Context context) {
        titleView.setTextColor(context.getResources().getColor(R.color.iOS7_a__district));
        titleView.setText("");
        titleView.setMovementMethod(new LinkMovementHandler());
    }

    /**
     * Builds share parameters and opens the share dialog. The article's social-share block is used
     * when present, otherwise the title, text and URL come from the article itself. The first
     * image, if any, becomes the cover.
     */
    @Override
    protected void shareArticle(final Context context, final Article article) {
        List<ImageInfo> imageInfos;
        String weiboContent;
        final ShareContent params;
        if (null != article && null != article.getSocialShare()) {
            // Images, title, description, URL and weibo text all come from the social-share block
            // in this branch.
            imageInfos = ShareContent.parseImageInfos(article.getSocialShare().getImage());
            params = new ArticleShareParams("", article.getSocialShare().getTitle(),
                    article.getId(), article.getItemId(), article.getSocialShare().getDesc(), 0,
                    article.getSocialShare().getUrl(), imageInfos,
                    null, ZhiyueApplication.getApp().getAppSettings().getShareConfig());
            weiboContent = article.getSocialShare().getWeiboDesc();
        } else {
            imageInfos = article.getContent().getImageInfos();
            // A blank title becomes the creator's name plus the "dynamic" suffix and the app name,
            // and a non-blank title gets the app name appended. A blank title with no creator is
            // passed on unchanged.
            String title = article.getTitle();
            if (StringUtils.isBlank(title)) {
                if (null != article.getCreator()) {
                    title = article.getCreator().getName() + "的动态——" + ZhiyueApplication.appInfo.getAppName();
                }
            } else {
                title = title + "——" + ZhiyueApplication.appInfo.getAppName();
            }
            params = new ArticleShareParams("", title, article.getId(), article
                    .getItemId(), article.getShareText(), 0, article.getShareUrl(),
                    imageInfos, null, ZhiyueApplication.getApp().getAppSettings().getShareConfig());
            weiboContent = article.getWeiboShareText();
        }
        // Only the first image is used; its URL is resolved through the app's image URL provider
        // and set as the cover.
        if (imageInfos != null && !imageInfos.isEmpty()) {
            ImageInfo info = imageInfos.get(0);
            String coverUrl = ZhiyueApplication.getApp().getImageUrlProvider().getImageUrl(info.getImageId(), info);

            params.setImageUrl(coverUrl);
        }
        LayoutInflater li = ((Activity) context).getLayoutInflater();
        // The channel provider is created on the first share and reused by later shares from this
        // holder.
        if (null == shareProvider){
            shareProvider = new ShareChannelProvider(context);
        }
        List<ShareChannel> items = shareProvider.getDefaultShareItems();
        ClickDialog.showShareDialog(ZhiyueApplication.getApp(), context, li, items, params, 0, null, null, 1, false, "", weiboContent);
    }

    /**
     * Builds a video view sized to the screen width. The width and height are taken from the
     * dot-separated parts of videoImage, which needs more than three parts with numeric fields 1
     * and 2. Any missing or unparsable size returns with mediaContainer already emptied.
     */
    @Override
    protected void setupVideo(Context context, String videoImage, String videoMp4, String clipId, String articleId, int pos, final ActionFactory.ActionCallback actionCallback, final MixFeedItemBvo articlesData, final User userLogin) {
        mediaContainer.removeAllViews();
        if (!TextUtils.isEmpty(videoImage)) {
            ImageUrlBuilder.thumbnailUrl(videoImage, thumbWidth, thumbHeight);
            String[] size = videoImage.split("\\.");
            if (null != size && size.length > 3) {
                String width = size[1];
                String height = size[2];
                if (TextUtils.isEmpty(width) || TextUtils.isEmpty(height)) {
                    return;
                }
                int _width;
                int _height;
                try {
                    _width = Integer.parseInt(width);
                    _height = Integer.parseInt(height);
                } catch (NumberFormatException e) {
                    return;
                }
                CustomVideoView videoView = new CustomVideoView(context);
                //取屏幕宽度
                int my_width = ScreenUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 16) - DisplayUtils.dp2px(context, 16);
                // The view is the screen width minus 16 dp on each side, and its height keeps the
                // source ratio. For example, a 1080 px screen at 3x density gives 984 px, and a
                // 640x360 source gives 984/640*360 = 553 px after truncation.
                float screenScale = 1.0f * my_width / _width;
                //视频实际高度
                screenScale = screenScale * _height;
                int my_height = (int) screenScale;
                try {
                    // When the Activity has a ListView with the android list id, the height is
                    // capped at 95% of its measured height. For example, a 500 px list caps 553 to
                    // 475, while a list that is not yet measured (height 0) leaves the height as
                    // computed.
                    View top_view = ((Activity) context).findViewById(android.R.id.list);
                    if (null != top_view && top_view instanceof ListView) {
                        int listHeight = top_view.getMeasuredHeight();
                        //最高为当前可视区的95%
                        if (listHeight != 0 && listHeight * 0.95 < my_height) {
                            my_height = (int) (listHeight * 0.95);
                        }
                    }
                } catch (Exception e) {
                    //ignore
                }

                // The subject id defaults to an empty string when the item has no subject, so the
                // click listener and tracking info always receive a non-null value.
                String from = articlesData.getFrom();
                TopicListBean subject = articlesData.getSubject();
                String subjectId = "";
                if (subject != null) {
                    subjectId = subject.getSubjectId();
                }
                // The player is fully configured with size, click handling, thumbnail, mute state
                // from system settings, source and tracking stamp before it is added to the
                // container.
                videoView.setLayoutParams(new FrameLayout.LayoutParams(my_width, my_height));
                videoView.setId(R.id.item_video_player);
                videoView.setOnClickListener(new VideoClickListener2(TopicFeedHolder.this, clipId, articleId, subjectId, from, userLogin, videoView, context, videoMp4));
                videoView.setThumb(ImageUrlBuilder.thumbnailUrl(videoImage, my_width, my_height));
                videoView.setMute(zhiyueModel.getSystemManagers().isVideoMute());
                videoView.setUp(videoMp4);
                videoView.setVideoImageDisplayType(2);
                videoView.setBackgroundResource(R.color.bg_white);
                // 埋点
                videoView.setArticleStamp(createTrackInfo(clipId, articleId, subjectId, from, userLogin));
                mediaContainer.setBackgroundResource(R.color.bg_white);
                mediaContainer.addView(videoView);
                // The container is resized to the video height plus its own vertical padding, so
                // the padding does not clip the player.
                mediaContainer.setLayoutParams(new LinearLayout.LayoutParams(my_width, my_height + mediaContainer.getPaddingBottom() + mediaContainer.getPaddingTop()));
            }
        }
    }
}
