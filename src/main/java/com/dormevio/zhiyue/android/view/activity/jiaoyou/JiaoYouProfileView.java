/*
 * Drives the dating "personal center" screen: it finds the activity's views, requests the user's
 * own profile, fills the views from a JiaoyouItemsBean, and routes taps to the edit, settings,
 * how-to-play and like-list screens. inflateStub runs first: it stores the clipId extra, gets the
 * shared AppCountsManager, looks up every view in initView and then sends the request. The like-me
 * and both-like taps clear the matching count in AppCountsManager and refresh the dating badges. A
 * successful return from the edit screen, under request code 10010, triggers the same profile
 * request again.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouPersonalExtInfoBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouTagsBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.view.activity.preview.ActivityViewBase;
import com.dormevio.zhiyue.android.view.badge.ClipActionHelper;
import com.dormevio.zhiyue.android.view.badge.DatingBadgeUpdater;
import com.dormevio.zhiyue.android.view.widget.DatingProfileDialog;
import com.dormevio.zhiyue.android.view.widget.LinkageButton;
import com.dormevio.zhiyue.android.view.widget.SingleLineLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 个人中心
 */
@NBSInstrumented
public class JiaoYouProfileView extends ActivityViewBase implements View.OnClickListener {

    /**
     * Static and so shared by every instance; onClick reads it for the profile dialog and the edit
     * screen. bindUserInfo's parameter of the same name shadows it, and nothing in this class
     * assigns it.
     */
    public static JiaoyouItemsBean data = null;
    private TextView editInfoText;
    private LinearLayout settingLayout;
    private LinearLayout iLikeLayout;
    private LinearLayout superLikeLayout;
    private LinearLayout likeMeLayout;
    private LinearLayout bothLikeLayout;
    private SingleLineLayout tagLayout;
    private TextView descText;
    private TextView tvName;
    private TextView ageText;
    private ImageView avatarImage;
    private ImageView sexImage;
    private TextView locationText;
    private LinearLayout leftLayout;
    private LinkageButton likeEachButton, likeMeButton;
    private TextView likeMeNumText, likeEachNumText;
    private TextView likeNumText;
    private TextView superLikeNumText;
    /**
     * Taken from the application model in inflateStub; onClick uses it to clear the like-me and
     * like-each counts and to read the count left for the combined dating badge.
     */
    private AppCountsManager appCountsManager;

    public JiaoYouProfileView(Activity activity) {
        super(activity, null);
    }

    /**
     * Starts empty but becomes null if the Intent has no "clipId" extra, because getStringExtra
     * returns null then; it is passed unchanged to the edit screen.
     */
    private String clipId = "";

    /**
     * initView must run before loadMatchData so the views already exist when the response is
     * bound; the method returns true in every case.
     */
    @Override
    public boolean inflateStub(Bundle bundle, Object data) {

        if (data != null && data instanceof Intent) {
            clipId = ((Intent) data).getStringExtra("clipId");
        }
        appCountsManager = ZhiyueApplication.getInstance().getZhiyueModel().getAppCountsManager();
        initView();
        loadMatchData();
        return true;
    }

    /**
     * 获取个人资料数据
     */
    private void loadMatchData() {
        // Sends the profile request with this view as owner and a handler wrapping it; called once
        // on inflate and again after a successful edit.
        ZhiyueApplication.getInstance().getZhiyueModel().datingMe(this, new PersonalResponseHandler(this));
    }

    /**
     * A null bean returns at once and leaves every view as it was; otherwise each field either
     * fills and shows its view or hides it.
     */
    public void bindUserInfo(JiaoyouItemsBean data) {

        if (data == null)
            return;

        String tname = data.getName();

        tvName.setText(TextUtils.isEmpty(tname) ? "" : tname);

        int sex = data.getSex();

        // Sex 0 hides the icon, 1 shows the man icon, and any other non-zero value shows the woman
        // icon; when the activity is finishing the icon keeps its previous state.
        if (sex == 0) {
            sexImage.setVisibility(View.GONE);
        } else {
            // 在Activity销毁的时候，不需要加载图片
            if (activity != null && !activity.isFinishing()) {
                Glide.with(activity).load((sex == 1) ? R.drawable.icon_user_info_man : R.drawable.icon_user_info_woman)
                        .into(sexImage);
                sexImage.setVisibility(View.VISIBLE);
            }
        }

        int age = data.getAge();

        // A positive age such as 25 shows "25岁"; zero or negative hides the field.
        if (age > 0) {
            ageText.setText(age + "岁");
            ageText.setVisibility(View.VISIBLE);
        } else {
            ageText.setText("");
            ageText.setVisibility(View.GONE);
        }

        String area = data.getArea();
        if (!TextUtils.isEmpty(area)) {
            locationText.setText(area);
            locationText.setVisibility(View.VISIBLE);
        } else {
            locationText.setVisibility(View.GONE);
        }

        String desc = data.getDescription();

        if (!TextUtils.isEmpty(desc)) {
            descText.setText(desc);
            descText.setVisibility(View.VISIBLE);
        } else {
            // With no description, the join date is shown instead; any exception from formatting
            // is swallowed, leaving the string empty so the text is cleared and hidden.
            String joinAppTime = "";

            try {
                joinAppTime = DateUtils.formatDate(data.getJoinAppTime());
            } catch (Exception e) {
            }

            if (!TextUtils.isEmpty(joinAppTime)) {
                descText.setText(String.format("已加入生活圈: %1$s", joinAppTime));
                descText.setVisibility(View.VISIBLE);
            } else {
                descText.setText("");
                descText.setVisibility(View.GONE);
            }

        }

        String imageId = data.getImageId();

        // imageId may hold several ids separated by commas and only the first is shown, e.g. "a,b"
        // shows "a"; an empty first entry, as in ",b", or an empty imageId leaves the avatar
        // unchanged.
        if (!TextUtils.isEmpty(imageId)) {
            if (imageId.contains(",")) {
                String[] imgArr = imageId.split(",");
                if (!TextUtils.isEmpty(imgArr[0])) {
                    ImageLoader.getInstance().displayImage(imgArr[0], avatarImage, null);
                }
            } else {
                ImageLoader.getInstance().displayImage(imageId, avatarImage, null);
            }
        }

        List<JiaoYouTagsBean> tags = data.getTags();

        // The tag list is passed as received, including null or empty.
        tagLayout.setData(tags);

        JiaoYouPersonalExtInfoBean extInfo = data.getExtInfo();

        // A count of zero or less becomes empty text. The like-each and like-me texts keep their
        // visibility because they are linked to the badge buttons in initView, while the like and
        // super-like texts are hidden.
        if (extInfo != null) {

            int likeEachNum = extInfo.getLikeEachNum();
            likeEachNumText.setText(likeEachNum > 0 ? likeEachNum + "人" : "");

            int likeMeNum = extInfo.getLikeMeNum();
            likeMeNumText.setText(likeMeNum > 0 ? likeMeNum + "人" : "");

            int likeNum = extInfo.getLikeNum();
            likeNumText.setText(likeNum > 0 ? likeNum + "人" : "");
            likeNumText.setVisibility(likeNum > 0 ? View.VISIBLE : View.GONE);

            int likeSuperNum = extInfo.getLikeSuperNum();
            superLikeNumText.setText(likeSuperNum > 0 ? likeSuperNum + "人" : "");
            superLikeNumText.setVisibility(likeSuperNum > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Looks up views in the activity's own layout, so that layout must already be set. Both badge
     * buttons start hidden and are linked to their count texts, and their badges are then loaded
     * with the arguments 11 and 0. Here only the how-to-play item gets a click listener.
     */
    private void initView() {
        editInfoText = (TextView) activity.findViewById(R.id.ajyp_tv_edit_info);
        settingLayout = (LinearLayout) activity.findViewById(R.id.ajyp_ll_setting);
        iLikeLayout = (LinearLayout) activity.findViewById(R.id.ajyp_ll_i_like);
        superLikeLayout = (LinearLayout) activity.findViewById(R.id.ajyp_ll_i_very_like);
        likeMeLayout = (LinearLayout) activity.findViewById(R.id.ajyp_ll_like_me);
        bothLikeLayout = (LinearLayout) activity.findViewById(R.id.ajyp_ll_both_like);
        tagLayout = (SingleLineLayout) activity.findViewById(R.id.ajyp_single_line_layout);
        descText = (TextView) activity.findViewById(R.id.ajyp_tv_desc);
        tvName = (TextView) activity.findViewById(R.id.ajyp_tv_name);
        ageText = (TextView) activity.findViewById(R.id.ajyp_tv_age);
        locationText = (TextView) activity.findViewById(R.id.ajyp_tv_location);
        sexImage = (ImageView) activity.findViewById(R.id.ajyp_iv_sex);
        avatarImage = (ImageView) activity.findViewById(R.id.ajyp_iv_avatar);
        leftLayout = (LinearLayout) activity.findViewById(R.id.ajyp_ll_left);
        likeNumText = (TextView) activity.findViewById(R.id.ajyp_tv_like_num);
        likeMeNumText = (TextView) activity.findViewById(R.id.ajyp_tv_like_me_num);
        superLikeNumText = (TextView) activity.findViewById(R.id.ajyp_tv_like_super_num);
        likeEachNumText = (TextView) activity.findViewById(R.id.ajyp_tv_like_each_num);
        likeEachButton = (LinkageButton) activity.findViewById(R.id.ajyp_btn_like_each_num_new);
        likeEachButton.setLinkage(likeEachNumText, false);
        likeEachButton.setVisibility(View.GONE);
        likeMeButton = (LinkageButton) activity.findViewById(R.id.ajyp_btn_like_me_num_new);
        likeMeButton.setLinkage(likeMeNumText, false);
        likeMeButton.setVisibility(View.GONE);
        activity.findViewById(R.id.ajyp_ll_how_to_play).setOnClickListener(this);

        ClipActionHelper.loadButtonBadgeValue(getActivity(), likeMeButton, 11);
        ClipActionHelper.loadButtonBadgeCount(getActivity(), likeEachButton, 0);
    }

    /**
     * Makes this view the click listener for the edit, setting, like-list and left-side views;
     * these stay inert until it is called.
     */
    final void initListener() {
        editInfoText.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        iLikeLayout.setOnClickListener(this);
        superLikeLayout.setOnClickListener(this);
        likeMeLayout.setOnClickListener(this);
        bothLikeLayout.setOnClickListener(this);
        leftLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The click trace hooks wrap the whole dispatch, so a new case must not return before the
        // exit call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ajyp_ll_left:
                // The dialog opens only when the static data field has been set.
                if (data != null) {
                    new DatingProfileDialog(activity, data, true);
                }
                break;
            case R.id.ajyp_tv_edit_info: // 编辑资料
                // The request code 10010 must match the one checked in onActivityResult, or the
                // profile is not reloaded after editing.
                JiaoYouInfoActivity.startForResultWithItem(activity, data, clipId, 10010);
                break;
            case R.id.ajyp_ll_setting: // 设置
                JiaoYouSettingActivity.start(activity);
                break;
            case R.id.ajyp_ll_i_like: // 我喜欢的人
                JiaoYouLikeListActivity.startWithType(activity, 1);
                break;
            case R.id.ajyp_ll_like_me: // 喜欢我的人
                // Clears the like-me count for the current user, then sets the dating badge to the
                // remaining like-each count and the like-me badge to zero before opening list type
                // 2.
                if (appCountsManager != null) {
                    appCountsManager.clearUserExtLikeMe(ZhiyueApplication.getInstance().getZhiyueModel().getUserId());
                }
                DatingBadgeUpdater.updateDatingBadge(activity, appCountsManager.getUserExtLikeEach());
                DatingBadgeUpdater.updateLikeMeBadge(activity, 0);
                JiaoYouLikeListActivity.startWithType(activity, 2);
                break;
            case R.id.ajyp_ll_how_to_play:
                // 如何玩？
                JiaoYouMainActivity.start(activity);
                break;
            case R.id.ajyp_ll_i_very_like:
                // 我超级喜欢的人
                JiaoYouLikeListActivity.startWithType(activity, 3);
                break;
            case R.id.ajyp_ll_both_like:
                // 互相喜欢
                JiaoYouLikeListActivity.startWithType(activity, 4);
                if (appCountsManager != null) {
                    appCountsManager.clearUserExtEachLike(ZhiyueApplication.getInstance().getZhiyueModel().getUserId());
                }
                DatingBadgeUpdater.updateDatingBadge(activity, appCountsManager.getUserExtLikeMe());
                DatingBadgeUpdater.updateLikeEachBadge(activity, 0);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public boolean onBackPressed() {
        // Returns false, so this view does not consume the back press.
        return false;
    }

    @Override
    public void updateState(Object data, boolean fromLocal) {

    }

    @Override
    public void finish() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the edit screen returns RESULT_OK; a cancelled edit keeps the current
        // views.
        if (requestCode == 10010 && resultCode == Activity.RESULT_OK) {
            loadMatchData();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

}
