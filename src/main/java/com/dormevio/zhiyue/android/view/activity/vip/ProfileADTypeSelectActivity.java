/*
 * Lets the user pick one of two profile-advertisement styles before continuing. Two
 * ProfileADTypeSelectBox views start with box one selected, and each click swaps the selected and
 * unselected icons so that only one box appears chosen. The "next" header button opens
 * OtherProfilePostsActivity with flag 2 for the first style, or ProfileADEditActivity with a null
 * argument and 2 for the second. If neither box reports checked, it shows a prompt instead. The
 * current user id is read once at creation and used only for the first style.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.widget.ProfileADTypeSelectBox;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 个人主页 - 发布广告 - 选择样式页
 */
@NBSInstrumented
public class ProfileADTypeSelectActivity extends FrameActivity implements View.OnClickListener {

    private ProfileADTypeSelectBox boxOne;
    private ProfileADTypeSelectBox boxTwo;
    private String userId;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ProfileADTypeSelectActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.activity_profile_ad_type_select);
        // The user id is taken from the model once, at creation, and reused when the first style
        // is confirmed.
        this.userId = ZhiyueApplication.getInstance().getZhiyueModel().getUserId();
        initBoxes();
        setHeaderTitle(R.string.profile_ad_type_select);
    }

    /**
     * Views are looked up here before any listener is set, so onClick can rely on both fields
     * being non-null.
     */
    private void initBoxes() {
        boxOne = ((ProfileADTypeSelectBox) findViewById(R.id.profile_ad_type_selectbox_1));
        boxTwo = ((ProfileADTypeSelectBox) findViewById(R.id.profile_ad_type_selectbox_2));

        // 设置说明
        boxOne.setText(getString(R.string.profile_ad_type_desc_1), getString(R.string.profile_ad_type_desc_2));
        boxTwo.setText(getString(R.string.profile_ad_type_desc_3), getString(R.string.profile_ad_type_desc_4));

        // 设置图标
        boxOne.showSelected(R.drawable.icon_profile_advertisement_card);
        // The initial state pairs box one's selected icon with box two's "noselect" icon, matching
        // the first branch of onClick.
        boxTwo.showUnselected(R.drawable.icon_profile_advertisement_write_noselect);

        // 设置点击监听
        boxOne.setOnClickListener(this);
        boxTwo.setOnClickListener(this);
    }

    @Override
    protected void setHeaderTitle(int resId) {
        super.setHeaderTitle(resId);
        ((TextView) findViewById(R.id.btn_header_right_0)).setText("下一步");
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls bracket the handler for the tracing agent and must stay paired
        // around the switch.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Each branch sets both boxes, which keeps the selection exclusive. Clicking an already
        // selected box re-applies the same state, and any other view id changes nothing.
        switch (view.getId()) {
            case R.id.profile_ad_type_selectbox_1:
                boxOne.showSelected(R.drawable.icon_profile_advertisement_card);
                boxTwo.showUnselected(R.drawable.icon_profile_advertisement_write_noselect);
                break;
            case R.id.profile_ad_type_selectbox_2:
                boxOne.showUnselected(R.drawable.icon_profile_advertisement_card_noselect);
                boxTwo.showSelected(R.drawable.icon_profile_advertisement_write);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void btnActionHeaderRight0(View v) {
        // Box one is tested first, so if both boxes ever reported checked, the first style would
        // win.
        if (boxOne.isBoxChecked()) {
            //跳转到个人名片页
            OtherProfilePostsActivity.launchWithFlag(this, this.userId, 2);
        } else if (boxTwo.isBoxChecked()) {
            ProfileADEditActivity.launch(this, null, 2);
        } else {
            showMessage("请选择一种样式");
        }
    }

    /**
     * With dark-font support, this also turns on fitsSystemWindows and applies the same colour and
     * keyboard mode as the other screens.
     */
    @Override
    public void initStatusBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.fitsSystemWindows(true).statusBarColor(R.color.iOS7_l__district).keyboardMode(512)
                    .statusBarDarkFont(true).keyboardMode(512).init();
        }
    }

}
