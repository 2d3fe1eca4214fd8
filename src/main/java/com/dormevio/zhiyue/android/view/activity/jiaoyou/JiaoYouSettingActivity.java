/*
 * Settings screen for the dating feature's notification and visibility switches. It holds no state
 * of its own: SettingPresenter finds its widgets through this activity, loads the config and
 * handles every switch and the cancel button. This class adds the close button and forwards resume
 * and destroy.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.slidingmenu.lib.SlidingMenu;

public class JiaoYouSettingActivity extends ZhiyueSlideActivity {

    private SettingPresenter settingPresenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, JiaoYouSettingActivity.class));
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        super.initOnCreate(savedInstanceState);
        setContentView(R.layout.activity_jiao_you_setting);
        super.initSlidingMenu();
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCH_MODE_MARGIN);
        // A null root view is passed, so the presenter looks up its widgets through the activity;
        // setContentView must therefore run before this line.
        settingPresenter = new SettingPresenter(this, null);
        settingPresenter.inflateStub(savedInstanceState, null);
        findViewById(R.id.header_finish).setOnClickListener(new SettingFinishListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (settingPresenter != null) {
            settingPresenter.updateState(null, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (settingPresenter != null) {
            settingPresenter.onDestroy();
        }
    }


    @Override
    public void setupStatusBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.bg_white)
                    .statusBarDarkFont(true)
                    .keyboardMode(512)
                    .init();

        }
    }
}
