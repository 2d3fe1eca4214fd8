/*
 * Shows one user's talent categories, opened through start with that user's id, name, gender and
 * portrait URL as intent extras. onActivityCreate fills the header from those extras. When the id
 * matches the logged-in user, that user's own name and gender replace the extras and the share
 * button stays active; for anyone else the share button is hidden. It then attaches a vertical
 * TalentAdapter list and requests the talent home page, whose TalentHomeCallback later sets
 * ruleUrl and shareData and fills the adapter. Tapping a row opens MasterRankActivity for that
 * row's type.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterHomeShare;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterHomeTalentsBean;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.vip.master.adapter.TalentAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

/**
 * 类型列表页面
 */
public class MasterListActivity extends ZhiyueSlideActivity implements BGAOnRVItemClickListener {
    /**
     * start writes these extra keys and onActivityCreate reads the same keys, so a key renamed in
     * one place must be renamed in the other.
     */
    private static String EXTRA_NAME = "name";
    private static String EXTRA_USER_ID = "userId";
    private static String EXTRA_GENDER = "userGender";
    private static String EXTRA_USER_PORTRAIT = "userPortrait";

    RecyclerView talentList;
    TalentAdapter adapter;
    ZhiyueModel model;
    private User user;

    /**
     * shareData and ruleUrl stay null until TalentHomeCallback fills them, and the share and rule
     * listeners read them from here.
     */
    MasterHomeShare shareData;
    String ruleUrl;
    String userId;
    private String userName;

    public static final void start(Context context, String userId, String name, String mGender, String portrait) {
        Intent intent = new Intent(context, MasterListActivity.class);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_GENDER, mGender);
        intent.putExtra(EXTRA_USER_PORTRAIT, portrait);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        setContentView(R.layout.activity_master_list);

        model = ZhiyueApplication.getInstance().getZhiyueModel();
        user = model.getUser();
        TextView title = (TextView) findViewById(R.id.tv_aml_title);
        initStatusBar();

        Intent intent = getIntent();
        userId = intent.getStringExtra(EXTRA_USER_ID);
        userName = intent.getStringExtra(EXTRA_NAME);

        String gender = intent.getStringExtra(EXTRA_GENDER);
        String portraitUrl = intent.getStringExtra(EXTRA_USER_PORTRAIT);

        //返回
        findViewById(R.id.iv_aml_back).setOnClickListener(new MasterListBackListener(this));
        //规则
        findViewById(R.id.tv_aml_rules).setOnClickListener(new MasterListRuleListener(this));

        //用户名称
        TextView tvName = (TextView) findViewById(R.id.tv_aml_name);
        // The extra name is shown first and is replaced below when the page belongs to the
        // logged-in user.
        tvName.setText(userName);
        //分享
        View ivShare = findViewById(R.id.iv_aml_share);
        // For the logged-in user's own page, the profile supplies the name and gender, and the
        // share button gets its listener.
        if (user.getId().equals(userId)) {
            //我的达人
            title.setText("我的达人");
            tvName.setText(user.getName());
            gender = user.getGender();
            // The portrait extra is kept when present; for example, an empty extra falls back to
            // the logged-in user's avatar.
            portraitUrl = TextUtils.isEmpty(portraitUrl) ? user.getAvatar() : portraitUrl;
            ivShare.setOnClickListener(new MasterListShareListener(this));
        } else {
            //其他人达人
            title.setText(userName + "的达人");
            ivShare.setVisibility(View.GONE);
        }
        //头像
        ImageLoader.getInstance().displayUrlSized90Default(portraitUrl, (ImageView) findViewById(R.id.riv_aml_portrait));
        // Gender code "1" puts the male icon to the right of the name and "2" the female icon; any
        // other value, null included, clears the drawables.
        if (StringUtils.equals(gender, "1")) {
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_master_man, 0);
        } else if (StringUtils.equals(gender, "2")) {
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_master_woman, 0);
        } else {
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        //类别列表
        talentList = (RecyclerView) findViewById(R.id.rv_aml_list);
        talentList.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        // The list uses the adapter directly with no header views, so a click position indexes the
        // adapter data as is.
        adapter = new TalentAdapter(talentList, R.layout.layout_item_master_home);
        adapter.setOnRVItemClickListener(this);
        talentList.setAdapter(adapter);

        // The request is sent only after the adapter is attached, so the callback's setData always
        // has a list to fill.
        model.talentHomePage(this, userId, new TalentHomeCallback(this));
    }


    @Override
    public void onRVItemClick(ViewGroup parent, View view, int position) {
        List<MasterHomeTalentsBean> talents = adapter.getData();
        // Passing "0" as lastWeek opens the rank page in its header mode, since MasterRankActivity
        // checks for exactly "0".
        if (talents != null) {
            MasterRankActivity.start(this, talents.get(position).getType(), "0", userId);
        }
    }

    /**
     * 设置状态栏样式
     */
    @Override
    public void setupStatusBar() {
        // Uses the ranking background color with dark status bar text.
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .statusBarColor(R.color.mutual_ranking_bg)
                .statusBarDarkFont(true)
                .init();
    }
}
