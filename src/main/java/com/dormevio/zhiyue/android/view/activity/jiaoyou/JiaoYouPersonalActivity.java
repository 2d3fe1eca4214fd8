/*
 * Profile-view screen for the dating feature, opened with a clip id in the intent.
 * JiaoYouProfileView receives that intent in inflateStub and does the loading and display. The
 * activity only sets up the sliding menu and the close button, and forwards resume, destroy and
 * activity results to the view.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.slidingmenu.lib.SlidingMenu;

public class JiaoYouPersonalActivity extends ZhiyueSlideActivity {
    private JiaoYouProfileView personalPresenter;

    public static void startWithClipId(Context context, String clipId) {
        Intent intent = new Intent(context, JiaoYouPersonalActivity.class);
        intent.putExtra("clipId", clipId);
        context.startActivity(intent);
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        super.initOnCreate(savedInstanceState);
        setContentView(R.layout.activity_jiao_you_personal);
        super.initSlidingMenu();
        // TOUCH_MODE_MARGIN lets the sliding menu be dragged open only from the screen edge, so
        // swipes over the content stay with the view.
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCH_MODE_MARGIN);
        personalPresenter = new JiaoYouProfileView(this);
        personalPresenter.inflateStub(savedInstanceState, getIntent());
        findViewById(R.id.header_finish).setOnClickListener(new PersonalCloseClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (personalPresenter != null) {
            personalPresenter.updateState(null, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (personalPresenter != null) {
            personalPresenter.onDestroy();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check covers a result arriving before initOnCreate has built the view.
        if (personalPresenter != null) {
            personalPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }
}
