/*
 * Shows a swipeable stack of profile cards (photo, name, age, area, tags) and handles the like,
 * dislike, super-like and undo buttons. When onRestoreState runs init, it builds the header and
 * buttons, requests the user's own profile, and requests either the guide cards or the first feed
 * page. It then builds a CardStackView, SwipeHelper, CardLayoutManager and CardAdapter around one
 * shared list. The adapter binds that list and the card stack swipes over it, so onActivityResult
 * changes cards by editing it and notifying the adapter. Button taps go through onSwipe to
 * SwipeHelper, and likeItem reports an action to statistics and to the model. Guide mode, taken
 * from preferences or setGuide, leaves only the like button usable and makes the adapter draw
 * swipe hints for the current guide step.
 */
package com.dormevio.zhiyue.android.expert;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouTagsBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.UserPreferences;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.activity.base.ActivityViewBase;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.JiaoYouInfoActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.badge.ClipActionHelper;
import com.dormevio.zhiyue.android.view.badge.CueNumberStyler;
import com.dormevio.zhiyue.android.view.swipe.CardCallback;
import com.dormevio.zhiyue.android.view.swipe.CardItemAnimator;
import com.dormevio.zhiyue.android.view.swipe.CardLayoutManager;
import com.dormevio.zhiyue.android.view.swipe.CardStackView;
import com.dormevio.zhiyue.android.view.swipe.SwipeHelper;
import com.dormevio.zhiyue.android.view.widget.ActionTipDialog;
import com.dormevio.zhiyue.android.view.widget.GuideDialog;
import com.dormevio.zhiyue.android.view.widget.LoadingDialog;
import com.dormevio.zhiyue.android.view.widget.RelationTipDialog;
import com.dormevio.zhiyue.android.view.widget.SingleLineLayout;
import com.dormevio.zhiyue.android.view.widget.WaveButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MeetCardPresenter extends ActivityViewBase {
    private static final String TAG = MeetCardPresenter.class.getSimpleName();

    /**
     * Supplies the title and clipId. A non-null restore object replaces it in onRestoreState; if
     * it stays null, clipId stays null and the title uses a fixed fallback.
     */
    private ClipMeta clipMeta;
    private boolean compactMode;
    ImageView shareButton;

    ZhiyueModel zhiyueModel;
    UserPreferences userSettings;
    CardStackView cardStackView;
    SwipeHelper swipeHelper;
    CardItemAnimator itemAnimator;
    /**
     * Request codes let onActivityResult tell which launched screen answered. Cue, info, login and
     * bind-phone use 100 to 103, so each value must stay distinct.
     */
    int cueRequestCode = 100;
    /**
     * Read by the adapter on every bind. Step 0 puts hints on the top two cards, step 1 puts a
     * hint only on the top card, and any higher step offers the see-pictures hint once.
     */
    int guideStep;
    String clipId;
    RecyclerView recyclerView;
    private View unlikeButton;
    private View likeButton;
    private View superLikeButton;
    View regretButton;
    int width;
    private int height;
    String pendingAction;
    boolean isDatingUser;
    boolean isRegistered;
    /**
     * guideMode starts from the stored preference; guide is the explicit flag from setGuide, which
     * also forces guideMode on. onActivityResult turns guideMode off only when guide is false.
     */
    boolean guideMode;
    LinkedList<JiaoyouItemsBean> itemQueue = new LinkedList<>();
    /**
     * Set before each feed request and checked by initData and loadFeed, so only one request
     * starts at a time. No further feed request starts until it is set back to false.
     */
    boolean feedLoading;
    private boolean initialized;
    /**
     * The single list shared by the adapter and CardStackView; reassigning it after init would
     * leave the two reading different lists.
     */
    List<JiaoyouItemsBean> list = new ArrayList<>();
    private JiaoyouItemsBean initialItem;
    boolean guide;
    /**
     * Cleared whenever a real card is bound. While it is set, onRefresh rebinds the adapter so the
     * cards can reflect a changed login or profile state.
     */
    boolean isEmpty;
    /**
     * Paging cursor passed to datingFeed; it is reset to "0" whenever the feed reloads from the
     * top.
     */
    String feedCursor = "0";
    JiaoyouItemsBean currentItem;
    LoadingDialog loadingDialog;
    String userId;
    int bindPhoneRequestCode = 103;

    private CardStackView.SwipeListener swipeListener;
    private int infoRequestCode = 101;
    private int loginRequestCode = 102;
    private boolean guideShown;
    /**
     * Loaded from preferences and reset to 0 by setGuide(true). At 2 or more it is passed to the
     * card stack and allows the relation tip on the top card.
     */
    int count = 0;
    private Button cueNumberButton;

    /**
     * Same setup as the four-argument constructor, plus a card that init puts at the head of the
     * list, but only when neither guide nor guideMode is set.
     */
    public MeetCardPresenter(Activity activity, View puppetView, ClipMeta clipMeta, boolean compactMode, JiaoyouItemsBean initialItem) {
        this(activity, puppetView, clipMeta, compactMode);
        this.initialItem = initialItem;
    }

    @Override
    public boolean isReady() {
        // True only after onRestoreState has run init, since the views and the card stack do not
        // exist before then.
        return initialized;
    }

    /**
     * Affects the initial load only if called before onRestoreState runs init. Passing false
     * leaves guideMode as the preference set it.
     */
    public void setGuide(boolean guide) {
        this.guide = guide;
        if (guide) {
            this.guideMode = true;
            count = 0;
        }
    }

    /**
     * Takes a snapshot of screen width, model, preferences and the user's login and profile state.
     * onRefresh re-reads the user fields later, but width stays as captured here and sizes every
     * card.
     */
    public MeetCardPresenter(Activity activity, View puppetView, ClipMeta clipMeta, boolean compactMode) {
        super(activity, puppetView);
        this.clipMeta = clipMeta;
        this.width = activity.getResources().getDisplayMetrics().widthPixels;
        this.height = activity.getResources().getDisplayMetrics().heightPixels;
        this.zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        this.userSettings = ZhiyueApplication.getInstance().getUserSettings();
        this.userId = zhiyueModel.getUserId();
        this.guideMode = userSettings.isJiaoyouGuide();
        this.isRegistered = !this.zhiyueModel.getUser().isAnonymous();
        this.count = userSettings.getJiaoyouGuideCount();
        this.compactMode = compactMode;
        this.isDatingUser = zhiyueModel.getUser().getIsDatingUser() == 1 ? true : false;
    }

    @Override
    public boolean onRestoreState(Bundle savedInstanceState, Object restoreObject) {
        super.onRestoreState(savedInstanceState, restoreObject);
        // A non-null restore object replaces the constructor's clipMeta; any type other than
        // ClipMeta fails the cast with ClassCastException.
        if (null != restoreObject) {
            clipMeta = (ClipMeta) restoreObject;
        }
        if (clipMeta != null) {
            clipId = clipMeta.getId();
        }
        // init must finish before initialized is set, so isReady returns true only once views and
        // the card stack exist.
        init();
        initialized = true;
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Re-enables all four action buttons on any result, which undoes the disabling done by a
        // super-like swipe in onSwipe.
        setClickable(true);
        if (requestCode == cueRequestCode && resultCode == Activity.RESULT_OK) {
            if (guideMode) {
                if(guide) {
                    new GuideDialog(activity, true);
                } else {
                    // Leaving guide mode: the first card is dropped from the shared list and the
                    // adapter rebinds. Guide mode is then turned off in the card stack, the field
                    // and the stored preference, so it stays off on the next launch.
                    if (list != null && list.size() > 0) {
                        list.remove(0);
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    cardStackView.setGuideMode(false);
                    guideMode = false;
                    userSettings.setJiaoyouGuide(false);
                    new GuideDialog(activity, false);
                }
            }else{
                // init skips this lookup in the guide path, so here the button is found and styled
                // the first time it is needed.
                if (cueNumberButton == null) {
                    cueNumberButton = (Button) findViewById(R.id.cue_number);
                    CueNumberStyler.apply(activity, cueNumberButton);
                }
            }
        } else if (requestCode == infoRequestCode && resultCode == Activity.RESULT_OK) {
            isDatingUser = true;
            cardStackView.setDatingUser(true);
        } else if (requestCode == loginRequestCode && resultCode == 1) {
            feedCursor = "0";
            loadFeed(true);
            loadDatingMe();
            // A user who still has no phone number is sent straight to the bind-phone screen.
            if (TextUtils.isEmpty(zhiyueModel.getUser().getPhone())) {
                VipBindPhoneActivity.start(activity, bindPhoneRequestCode, "", "bind");
            }
        } else if (requestCode == bindPhoneRequestCode && resultCode == Activity.RESULT_OK) {

        }
    }

    final void login() {
        VipLoginActivity.start(activity, loginRequestCode);
    }

    @Override
    public void onRefresh(Object param, boolean active) {
        // Re-reads login and profile state, which may have changed since construction, and
        // forwards it to the card stack once init has built it.
        this.isRegistered = !zhiyueModel.getUser().isAnonymous();
        this.userId = zhiyueModel.getUserId();
        this.isDatingUser = zhiyueModel.getUser().getIsDatingUser() == 1 ? true : false;
        if (cardStackView != null) {
            this.cardStackView.setRegistered(isRegistered);
            this.cardStackView.setDatingUser(isDatingUser);
        }
        if (isEmpty && recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Sets both clickable and enabled on all four action buttons. initView must have found these
     * views first, or the first call throws NullPointerException.
     */
    final void setClickable(boolean clickable) {
        unlikeButton.setClickable(clickable);
        regretButton.setClickable(clickable);
        likeButton.setClickable(clickable);
        superLikeButton.setClickable(clickable);
        unlikeButton.setEnabled(clickable);
        regretButton.setEnabled(clickable);
        likeButton.setEnabled(clickable);
        superLikeButton.setEnabled(clickable);
    }

    @Override
    public void finish() {
    }

    @Override
    public void onDestroy() {
        // Dismisses a loading dialog that is still showing so it does not outlive the screen.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * initView runs first because it fills the button fields that setClickable and the guide
     * restrictions use. The data requests start before the RecyclerView and card stack are built,
     * and every one of them works on the same list.
     */
    private void init() {
        loadDatingMe();
        initView();
        // Either flag loads the guide cards instead of the feed; the cue-number button and
        // initialItem are then skipped.
        if (guide) {
            loadGuide();
        } else if (guideMode) {
            loadGuide();
        } else {
            cueNumberButton = (Button) findViewById(R.id.cue_number);
            CueNumberStyler.apply(activity, cueNumberButton);
            if (initialItem != null) {
                list.add(initialItem);
            }
            initData();
        }
        recyclerView = (RecyclerView) findViewById(R.id.rv_ljm);
        swipeListener = new JiaoyouSwipeListener(this);
        CardCallback callback = new CardCallback();
        callback.setCallbackListener(new JiaoyouSwipeCallback(this));

        // The card stack gets the same list instance the adapter reads, so both see every change
        // to it.
        this.cardStackView = new CardStackView<>(recyclerView, list, callback);
        cardStackView.setSwipeListener(swipeListener);
        cardStackView.setDatingUser(isDatingUser);
        cardStackView.setRegistered(isRegistered);
        cardStackView.setGuideMode(guideMode);
        // Counts below 2 are not passed to the card stack.
        if (count >= 2) {
            cardStackView.setGuideCount(count);
        }

        // The layout manager is built around the same helper and callback that the card stack and
        // buttons use.
        this.swipeHelper = new SwipeHelper(cardStackView);
        CardLayoutManager manager = new CardLayoutManager(swipeHelper, callback);
        recyclerView.setLayoutManager(manager);
        CardAdapter adapter = new CardAdapter();
        recyclerView.setAdapter(adapter);

        itemAnimator = new CardItemAnimator();
        // Swipe-out animations last 500 ms, and SwipeFinishHandler is notified through the
        // animator listener.
        itemAnimator.setAnimationDuration(500L);
        recyclerView.setItemAnimator(itemAnimator);

        itemAnimator.setAnimatorListener(new SwipeFinishHandler(this));
        ClipActionHelper.trackClip(activity, clipId);
    }

    private void initView() {
        TextView titleView = (TextView) findViewById(R.id.tv_amw_title);
        // Compact layout: tighter bottom padding (7 dp above, 10 dp below), and the back button
        // finishes through FinishClickListener.
        if (compactMode) {
            findViewById(R.id.ll_llm_bottom).setPadding(0, DisplayUtils.dip2px(activity, 7f), 0, DisplayUtils.dip2px(activity, 10f));
            findViewById(R.id.iv_amw_back).setOnClickListener(new FinishClickListener(this));
        } else {
            // Full layout: larger title placed left at the horizontal margin and centred
            // vertically, no back button, no text labels under the four buttons, and 5 dp top
            // padding.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_title_23));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
            params.gravity = Gravity.CENTER_VERTICAL;
            titleView.setLayoutParams(params);
            (findViewById(R.id.iv_amw_back)).setVisibility(View.GONE);
            findViewById(R.id.tv_ljm_regret).setVisibility(View.GONE);
            findViewById(R.id.tv_ljm_dislike).setVisibility(View.GONE);
            findViewById(R.id.tv_ljm_like).setVisibility(View.GONE);
            findViewById(R.id.tv_ljm_super_like).setVisibility(View.GONE);
            findViewById(R.id.ll_llm_bottom).setPadding(0, DisplayUtils.dip2px(activity, 5f), 0, DisplayUtils.dip2px(activity, 10f));
        }
        // Without clipMeta the title falls back to a fixed string.
        if (clipMeta == null) {
            titleView.setText("非诚勿扰");
        } else {
            titleView.setText(clipMeta.getName());
        }

        unlikeButton = findViewById(R.id.iv_ljm_unlike);
        likeButton = findViewById(R.id.iv_ljm_like);
        superLikeButton = findViewById(R.id.iv_ljm_superlike);
        regretButton = findViewById(R.id.iv_ljm_regret);

        // in guide mode only the like button is usable
        if (guideMode) {
            likeButton.setEnabled(true);
            regretButton.setEnabled(false);
            unlikeButton.setEnabled(false);
            superLikeButton.setEnabled(false);
            likeButton.setClickable(true);
            regretButton.setClickable(false);
            unlikeButton.setClickable(false);
            superLikeButton.setClickable(false);
        }
        unlikeButton.setOnClickListener(new SwipeLeftClickListener(this));

        likeButton.setOnClickListener(new SwipeRightClickListener(this));

        superLikeButton.setOnClickListener(new SwipeUpClickListener(this));

        regretButton.setOnClickListener(new RevokeClickListener(this));

        // The share slot is reused: it gets the meet_more_icon image, is forced visible, and its
        // click goes to ProfileClickListener.
        shareButton = (ImageView) findViewById(R.id.iv_amw_share);
        shareButton.setImageResource(R.drawable.meet_more_icon);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(new ProfileClickListener(this));
    }


    /**
     * Type 1 stops here when the stored last super-like time is today. Otherwise the card stack is
     * flagged for a super like, and the buttons stay disabled until setClickable(true) runs, as in
     * onActivityResult. Every other type goes straight to SwipeHelper. This method only reads the
     * stored time and never writes it.
     */
    final void onSwipe(int type) {
        // a super like is allowed once a day
        if (type == 1) {
            long lasteClickTime = userSettings.getJiaoyouSuperClick(userId);
            if(DateUtils.isToday(lasteClickTime)) {
                return;
            }
            this.cardStackView.setSuperLike(true);
            setClickable(false);
        }
        swipeHelper.swipe(type);
    }

    final void openInfo() {
        JiaoYouInfoActivity.startForResultWithClipId(activity, clipId, infoRequestCode);
    }

    /**
     * A null item is ignored. Otherwise the action is sent to statistics and then to the model,
     * and TipDialogResponse receives the type and item.
     */
    final void likeItem(JiaoyouItemsBean item, String action, int type) {
        if (item != null) {
            if (item.getRelations() == 0) {
                // The first-like tip shows once per user: only for type 1 on a card whose
                // relations value is 0. The stored flag then stops it from showing again.
                if (type == 1 && !userSettings.isJiaoyouFirstLike(userId)) {
                    new ActionTipDialog(activity);
                    userSettings.setJiaoyouFirstLike(userId);
                }
            }
            // The statistics task is sent before setIsLike, so it is recorded whatever the model
            // call returns.
            StatisticalUtil.executeIvTask(ActionFactory.datingAction(clipId, item.getId(), action));
            zhiyueModel.setIsLike(activity, action, item.getId(), new TipDialogResponse(this, type, item));
        }
    }

    @Override
    public void onRefreshFeed() {
        super.onRefreshFeed();
        // In guide mode a refresh does nothing beyond the base class; otherwise the feed reloads
        // from cursor "0" with a loading indicator.
        if (!guideMode) {
            feedCursor = "0";
            loadFeed(true);
        }
    }

    /**
     * Requests the page at the current cursor with LoadMoreResponse. loadFeed does the same with
     * RefreshListResponse, and both obey the feedLoading guard.
     */
    final void initData() {
        if (!feedLoading) {
            this.feedLoading = true;
            this.zhiyueModel.datingFeed(activity, feedCursor, new LoadMoreResponse(this));
        }

    }

    private void loadFeed(boolean showLoading) {
        if(!feedLoading) {
            feedLoading = true;
            this.zhiyueModel.datingFeed(activity, feedCursor, new RefreshListResponse(this, showLoading));
        }
    }

    private void loadGuide() {
        zhiyueModel.guide(activity, new GuideListResponse(this));
    }


    private void loadDatingMe() {
        zhiyueModel.datingMe(activity, new PersonalInfoResponse(this));
    }

    public class CardAdapter extends RecyclerView.Adapter {
        final MeetCardPresenter host = MeetCardPresenter.this;
        private int imageWidth;
        /**
         * These defaults are replaced in the constructor by their pixel values for 10 dp and 13
         * dp.
         */
        private int spacing = 10;
        private int smallSpacing = 13;
        private int cardHeight;
        private final Map<View, ObjectAnimator> slideAnimators = new HashMap<>();

        /**
         * Card picture height is the screen height minus 169 dp plus a bottom allowance. Compact:
         * 169+130 = 299 dp; full: 169+165 = 334 dp. At 3 px per dp on a 1920 px screen, the full
         * layout gives 1920 − 1002 = 918 px.
         */
        public CardAdapter() {
            imageWidth = width - DisplayUtils.dip2px(activity, 12);
            spacing = DisplayUtils.dip2px(activity, 10);
            smallSpacing = DisplayUtils.dip2px(activity, 13);
            cardHeight = getResources().getDisplayMetrics().heightPixels;
            int temp = 169;
            int bottom = 0;
            if (compactMode) {
                bottom = 65 * 2;
            } else {
                bottom = 165;
            }
            temp += bottom;
            cardHeight -= DisplayUtils.dip2px(activity, temp);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_jiaoyou_main, parent, false);
            // fixBottom is false here, so the holder subtracts the 10 dp margin only once from the
            // picture width.
            return new CardViewHolder(view, imageWidth, spacing, smallSpacing, false, cardHeight);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            ImageView view = ((CardViewHolder) viewHolder).avatarView;
            JiaoyouItemsBean item = list.get(position);
            if (item != null) {
                // A placeholder card shows its own image and the no-more view and hides every
                // other part. Its click listener is removed so tapping does nothing.
                if (item.isEmpty()) {
                    view.setImageResource(item.getImgRes());
                    ((CardViewHolder) viewHolder).noMoreView.setVisibility(View.VISIBLE);
                    ((CardViewHolder) viewHolder).bottomLayout.setVisibility(View.GONE);
                    ((CardViewHolder) viewHolder).mainLayout.setOnClickListener(null);
                    ((CardViewHolder) viewHolder).countLayout.setVisibility(View.GONE);
                    ((CardViewHolder) viewHolder).likeYouBadge.setVisibility(View.GONE);
                    ((CardViewHolder) viewHolder).superLikeYouBadge.setVisibility(View.GONE);
                    ((CardViewHolder) viewHolder).dislikeIcon.setVisibility(View.GONE);
                    hideView(((CardViewHolder) viewHolder).guideLeft);
                    hideView(((CardViewHolder) viewHolder).guideRight);
                    ((CardViewHolder) viewHolder).seePicsLayout.setVisibility(View.GONE);
                    // Returning here skips the guide branch below, so a placeholder card never
                    // gets swipe hints.
                    return;
                }
                // Binding any real card tells the card stack that the stack is no longer empty.
                isEmpty = false;
                cardStackView.setEmpty(isEmpty);
                ((CardViewHolder) viewHolder).noMoreView.setVisibility(View.GONE);
                ((CardViewHolder) viewHolder).bottomLayout.setVisibility(View.VISIBLE);
                ((CardViewHolder) viewHolder).name.setText(item.getName());
                if (TextUtils.isEmpty(item.getArea())) {
                    ((CardViewHolder) viewHolder).locationView.setVisibility(View.GONE);
                } else {
                    ((CardViewHolder) viewHolder).locationView.setVisibility(View.VISIBLE);
                    ((CardViewHolder) viewHolder).locationView.setText(item.getArea());
                }
                // Without a description, the text becomes a fixed prefix plus the formatted join
                // time. It is hidden when the join time is 0 or less.
                if (TextUtils.isEmpty(item.getDescription())) {
                    long joinTime = item.getJoinAppTime();
                    if(joinTime > 0) {
                        String time = DateUtils.formatDate(joinTime);
                        ((CardViewHolder) viewHolder).descView.setText("已加入生活圈：" + time);
                        ((CardViewHolder) viewHolder).descView.setVisibility(View.VISIBLE);
                    } else {
                        ((CardViewHolder) viewHolder).descView.setVisibility(View.GONE);
                    }
                } else {
                    ((CardViewHolder) viewHolder).descView.setText(item.getDescription());
                    ((CardViewHolder) viewHolder).descView.setVisibility(View.VISIBLE);
                }
                ((CardViewHolder) viewHolder).ageView.setText(String.valueOf(item.getAge() + "岁"));
                // Sex value 2 shows the woman icon; every other value, including unset ones, shows
                // the man icon.
                if (item.getSex() == 2) {
                    ((CardViewHolder) viewHolder).sexIcon.setImageResource(R.drawable.icon_user_info_woman);
                } else {
                    ((CardViewHolder) viewHolder).sexIcon.setImageResource(R.drawable.icon_user_info_man);
                }
                // Values 0, 1 and 3 set the badges and the main-layout background. Any other
                // value, and 100 away from position 0, keeps whatever a recycled holder last
                // showed.
                int relations = item.getRelations();
                if (relations == 0) {
                    ((CardViewHolder) viewHolder).superLikeYouBadge.setVisibility(View.GONE);
                    ((CardViewHolder) viewHolder).likeYouBadge.setVisibility(View.GONE);
                    ((CardViewHolder) viewHolder).mainLayout.setBackgroundResource(R.drawable.andriod_meet_picture_back);
                } else if (1 == relations) {
                    ((CardViewHolder) viewHolder).superLikeYouBadge.setVisibility(View.GONE);
                    ((CardViewHolder) viewHolder).likeYouBadge.setVisibility(View.VISIBLE);
                    ((CardViewHolder) viewHolder).mainLayout.setBackgroundResource(R.drawable.andriod_meet_picture_like_back);
                } else if (3 == relations) {
                    ((CardViewHolder) viewHolder).superLikeYouBadge.setVisibility(View.VISIBLE);
                    ((CardViewHolder) viewHolder).likeYouBadge.setVisibility(View.GONE);
                    ((CardViewHolder) viewHolder).mainLayout.setBackgroundResource(R.drawable.andriod_meet_picture_superlike_back);
                } else if (100 == relations && position == 0) {
                    // Runs on every bind of this card at position 0, so the dialog can appear
                    // again if the card is rebound.
                    if (!guideMode && count >= 2) {
                        new RelationTipDialog(activity);
                    }
                    ((CardViewHolder) viewHolder).superLikeYouBadge.setVisibility(View.GONE);
                    ((CardViewHolder) viewHolder).likeYouBadge.setVisibility(View.VISIBLE);
                    viewHolder.itemView.setBackgroundResource(R.drawable.andriod_meet_picture_like_back);
                }
                String imageId = item.getImageId();
                List<String> imageIds = new ArrayList<>();
                if (!TextUtils.isEmpty(imageId)) {
                    // The -1 limit keeps empty trailing pieces, and those are filtered out below.
                    // For example, "a,,b," gives four pieces, a is loaded into the picture,
                    // imageIds holds a and b, and the count shows 2.
                    String[] images = imageId.split(",", -1);
                    if (images != null && images.length > 0) {
                        ImageLoader.getInstance().displayImage(view, images[0], imageWidth, imageWidth);
                        for (int i = 0; i < images.length; i++) {
                            if (!TextUtils.isEmpty(images[i])) {
                                imageIds.add(images[i]);
                            }
                        }
                    }
                }
                // The photo count is shown only when there are two or more non-empty ids.
                if (imageIds.size() > 1) {
                    ((CardViewHolder) viewHolder).countView.setText(String.valueOf(imageIds.size()));
                    ((CardViewHolder) viewHolder).countLayout.setVisibility(View.VISIBLE);
                } else {
                    ((CardViewHolder) viewHolder).countLayout.setVisibility(View.GONE);
                }
                ((CardViewHolder) viewHolder).mainLayout.setOnClickListener(new ImageClickListener(this, viewHolder, imageIds));
                List<JiaoYouTagsBean> tags = item.getTags();
                ((CardViewHolder) viewHolder).tagsLayout.setData(tags);
            }

            // Outside guide mode, all hint views and icons are cleared, since a recycled holder
            // may still show them.
            if (guideMode) {
                applyGuide(((CardViewHolder) viewHolder), guideStep, position);
            } else {
                hideView(((CardViewHolder) viewHolder).guideLeft);
                hideView(((CardViewHolder) viewHolder).guideRight);
                ((CardViewHolder) viewHolder).dislikeIcon.setVisibility(View.GONE);
                ((CardViewHolder) viewHolder).likeIcon.setVisibility(View.GONE);
                ((CardViewHolder) viewHolder).seePicsLayout.setVisibility(View.GONE);
            }
        }

        // shows the swipe hints of the current guide step on the top cards
        private void applyGuide(CardViewHolder holder, int guideStep, int position) {
            // Step 0 animates a rightward hint on the top card and a leftward hint on the next
            // card; all other positions get none.
            if (guideStep == 0) {
                if (position == 0) {
                    hideView(holder.guideLeft);
                    slideView(holder.guideRight, 1);
                    holder.seePicsLayout.setVisibility(View.GONE);
                } else if (position == 1) {
                    hideView(holder.guideRight);
                    slideView(holder.guideLeft, -1);
                    holder.seePicsLayout.setVisibility(View.GONE);
                } else {
                    hideView(holder.guideLeft);
                    hideView(holder.guideRight);
                    holder.seePicsLayout.setVisibility(View.GONE);
                }
            } else if (guideStep == 1) {
                // Step 1 animates only the top card's left hint.
                if (position == 0) {
                    slideView(holder.guideLeft, -1);
                    hideView(holder.guideRight);
                    holder.seePicsLayout.setVisibility(View.GONE);
                } else {
                    hideView(holder.guideLeft);
                    hideView(holder.guideRight);
                    holder.seePicsLayout.setVisibility(View.GONE);
                }
            } else {
                // guideShown makes the see-pictures hint appear on one bind only for this
                // presenter's lifetime; later binds hide it.
                if(position == 0 && !guideShown) {
                    guideShown = true;
                    hideView(holder.guideLeft);
                    hideView(holder.guideRight);
                    holder.seePicsLayout.setVisibility(View.VISIBLE);
                    // post runs ItemRenderTask on the UI thread after the current bind has
                    // returned.
                    holder.waveButton.post(new ItemRenderTask(this, holder));
                } else {
                    hideView(holder.guideLeft);
                    hideView(holder.guideRight);
                    holder.seePicsLayout.setVisibility(View.GONE);
                }
            }

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Each call first cancels the view's previous animator, so a recycled view never runs two
         * endless animators at once.
         */
        public void slideView(View view, int flg) {
            view.setVisibility(View.VISIBLE);
            view.clearAnimation();
            cancelSlide(view);
            int px = DisplayUtils.dip2px(activity, 40f);
            // A positive flg moves the view 40 dp left and back; a negative flg moves it 40 dp
            // right and back. Each cycle lasts 1000 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, flg > 0 ? -px : px, 0);
            animator.setDuration(1000);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            // The map keeps each endless animator so hideView and later slideView calls can cancel
            // it.
            slideAnimators.put(view, animator);
            animator.start();
        }

        /**
         * Hiding a view also cancels its animator; otherwise the repeating animator would keep
         * running on a hidden view.
         */
        public void hideView(View view) {
            view.setVisibility(View.GONE);
            view.clearAnimation();
            cancelSlide(view);
        }

        /**
         * Removing the entry before cancelling keeps the map from holding animators that have
         * already been cancelled.
         */
        private void cancelSlide(View view) {
            ObjectAnimator old = slideAnimators.remove(view);
            if (old != null) {
                old.cancel();
            }
        }
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView likeIcon;
        public ImageView dislikeIcon;
        public ImageView guideLeft;
        public ImageView guideRight;
        public ImageView superLikeIcon;
        public ImageView seePicsGuide;
        public ImageView sexIcon;

        public LinearLayout seePicsLayout;
        public WaveButton waveButton;
        public View noMoreView;
        public View likeYouBadge;
        public View superLikeYouBadge;
        public ImageView avatarView;
        public TextView countView;
        public TextView locationView;
        public TextView descView;
        public TextView ageView;
        public TextView name;
        public SingleLineLayout tagsLayout;
        public RelativeLayout picLayout;
        public View mainLayout;
        public View countLayout;
        public View bottomLayout;

        /**
         * Sizes the picture from the card width minus both margins. At 3 px per dp with width
         * 1044, that is 1044 − 30 − 39 = 975 px.
         */
        public CardViewHolder(View view, int width, int imageMargin, int textMargin, boolean fixBottom, int whiteHeight) {
            super(view);
            rootView = view;
            mainLayout = view.findViewById(R.id.rl_ijm_main);
            avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
            likeIcon = (ImageView) view.findViewById(R.id.iv_like);
            dislikeIcon = (ImageView) view.findViewById(R.id.iv_dislike);
            guideLeft = (ImageView) view.findViewById(R.id.iv_ijm_guide_left);
            guideRight = (ImageView) view.findViewById(R.id.iv_ijm_guide_right);
            superLikeIcon = (ImageView) view.findViewById(R.id.iv_superlike);

            seePicsGuide = (ImageView) view.findViewById(R.id.iv_ijm_guide_see_pics);
            seePicsLayout = (LinearLayout) view.findViewById(R.id.ll_ijm_guide_see_pics);
            waveButton = (WaveButton) view.findViewById(R.id.ijm_wave_btn);

            likeYouBadge = view.findViewById(R.id.iv_ijm_like_you);
            superLikeYouBadge = view.findViewById(R.id.iv_ijm_superlike_you);

            sexIcon = (ImageView) view.findViewById(R.id.iv_ijm_sex);

            picLayout = (RelativeLayout) view.findViewById(R.id.rl_ijm_pic);
            picLayout.getLayoutParams().width = width - imageMargin - textMargin - (fixBottom ? imageMargin : 0);
            avatarView.getLayoutParams().width = width - imageMargin - textMargin - (fixBottom ? imageMargin : 0);
            // A non-zero whiteHeight is capped at the picture width. For example, 1338 becomes
            // 975, while 918 stays 918.
            if(whiteHeight != 0) {
                if(whiteHeight > width - imageMargin - textMargin) {
                    whiteHeight = width - imageMargin - textMargin;
                }
                picLayout.getLayoutParams().height = whiteHeight;
                avatarView.getLayoutParams().height = whiteHeight;
            } else {
                // With whiteHeight 0, the picture is a square of the computed width, and the main
                // layout gets the same width.
                mainLayout.getLayoutParams().width = width - imageMargin - textMargin - (fixBottom ? imageMargin : 0);
                picLayout.getLayoutParams().height = width - imageMargin - textMargin - (fixBottom ? imageMargin : 0);
                avatarView.getLayoutParams().height = width - imageMargin - textMargin - (!fixBottom ? 0 : imageMargin);
            }
            // Requests a new layout so the changed picture size takes effect.
            picLayout.requestLayout();
            name = (TextView) view.findViewById(R.id.tv_name);
            locationView = (TextView) view.findViewById(R.id.tv_ijm_location);
            name = (TextView) view.findViewById(R.id.tv_name);
            ageView = (TextView) view.findViewById(R.id.tv_age);
            descView = (TextView) view.findViewById(R.id.tv_ijm_desc);
            tagsLayout = (SingleLineLayout) view.findViewById(R.id.ajyp_ijm_single_line_layout);

            noMoreView = view.findViewById(R.id.tv_ijm_noMore);
            bottomLayout = view.findViewById(R.id.rl_ijm_bottom_);
            countView = (TextView) view.findViewById(R.id.tv_ijm_count);
            countLayout = view.findViewById(R.id.ll_ijm_count);
        }
    }
}
