/*
 * Shows two counts from the user's red-packet summary, loaded through toCheckRedPacketMine and
 * written into two text views. Both tiles open MyRedPackageListActivity, with type 1 or 2, but
 * only once the summary has loaded. A RESULT_OK result for request code 1 or 2 opens the matching
 * list again and reloads the counts.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.MyRedPacketMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.promotion.MyRedPackageListActivity;
import com.gyf.barlibrary.ImmersionBar;

public class MyPromoteActivity extends FrameActivity {

    /**
     * Request codes checked in onActivityResult; they equal the type numbers the tiles pass to
     * MyRedPackageListActivity.
     */
    int requestFollow = 1;
    int requestAgree = 2;
    RelativeLayout followLayout, agreeLayout;
    TextView followCountView, agreeCountView;
    MyRedPacketMeta redPacketMeta;

    @Override
    protected void setupContent(Bundle savedInstanceState) {
        super.setupContent(savedInstanceState);
        setContentView(R.layout.activity_my_promote);
        super.setImmersive(true);
        initView();
        setHeaderTitle("推广新玩法");
        checkRedPacketMine();
    }


    private void checkRedPacketMine() {
        // redPacketMeta stays null until this succeeds, which keeps both tiles inert.
        ZhiyueApplication.instance.getZhiyueModel().toCheckRedPacketMine(this, result -> {
            if (result.success() && result.getData() != null) {
                redPacketMeta = (MyRedPacketMeta) result.getData();
                if (redPacketMeta != null) {
                    // Example: a forward count of 3 shows as "你的领取人数：3人".
                    followCountView.setText("你的领取人数：" + redPacketMeta.getForwardNum() + "人");
                    agreeCountView.setText("你的赞同人数：" + redPacketMeta.getAgree() + "人");
                }
            }
        });
    }

    private void initView() {
        followLayout = findViewById(R.id.fl_my_promote_follow);
        agreeLayout = findViewById(R.id.fl_my_promote_agree);
        followCountView = findViewById(R.id.tv_my_promote_follow);
        agreeCountView = findViewById(R.id.tv_my_promote_agree);

        followLayout.setOnClickListener(v -> {
            if (redPacketMeta == null) return;
            MyRedPackageListActivity.start(getActivity(), 1);
        });

        agreeLayout.setOnClickListener(v -> {
            if (redPacketMeta == null) return;
            MyRedPackageListActivity.start(getActivity(), 2);
        });

        // The finish button and the back button both close the screen.
        findViewById(R.id.btn_header_finish).setOnClickListener(v -> finish());

        findViewById(R.id.btn_header_left).setOnClickListener(v -> {
            finish();//返回
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, or a result other than OK, leaves the screen as it is.
        if (requestCode == requestFollow && resultCode == RESULT_OK) {
            MyRedPackageListActivity.start(getActivity(), 1);
            checkRedPacketMine();
        } else if (requestCode == requestAgree && resultCode == RESULT_OK) {
            MyRedPackageListActivity.start(getActivity(), 2);
            checkRedPacketMine();
        }
    }

    // 动态设置状态栏颜色
    @Override
    public void applyStatusBar() {
        // The header color with dark icons is applied only where the device supports dark
        // status-bar text.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.iOS7_h__district).statusBarDarkFont(true).init();
        }
    }
}
