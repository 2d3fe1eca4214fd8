/*
 * Screen for filling in or editing the user's dating profile. It can be opened for a result with
 * only a clip id, opened for a result with an existing profile bean, or opened through
 * startWithClipId. That last path first fetches the current profile through datingMe and lets
 * ProfileStarter open the screen with the fetched bean. On create, whether the data extra is
 * present decides the header title and isNewProfile. JiaoyouEditPage then builds the form from the
 * same intent and receives the lifecycle callbacks forwarded here.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.slidingmenu.lib.SlidingMenu;

import java.io.Serializable;

public class JiaoYouInfoActivity extends ZhiyueSlideActivity {
    JiaoyouEditPage presenter;

    private TextView tvTitle;
    /**
     * True when the launching intent carried no data extra, meaning there is no existing profile
     * to edit; it is set once, in initOnCreate.
     */
    boolean isNewProfile = false;

    public static void startForResultWithClipId(final Activity activity, final String clipId, final int requestCode) {
        Intent intent = new Intent(activity, JiaoYouInfoActivity.class);
        intent.putExtra("clipId", clipId);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResultWithItem(final Activity activity,
                                              final JiaoyouItemsBean itemsBean,
                                              final String clipId,
                                              final int requestCode) {
        Intent intent = new Intent(activity, JiaoYouInfoActivity.class);
        intent.putExtra("data", itemsBean);
        intent.putExtra("clipId", clipId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Not started for a result: the screen opens only when the profile request answers and the
     * callback reaches ProfileStarter, which puts the loaded bean under data.
     */
    public static void startWithClipId(final Context context, final String clipId) {
        loadProfile(context, new ProfileStarter(context, clipId));
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        super.initOnCreate(savedInstanceState);
        setContentView(R.layout.activity_jiao_you_info);
        super.initSlidingMenu();
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCH_MODE_MARGIN);
        Intent intent = getIntent();
        Serializable data = intent.getSerializableExtra("data");
        tvTitle = findViewById(R.id.header_title);
        // A null data extra, as sent by startForResultWithClipId, means a fresh profile; a bean
        // from either of the other entry points means editing.
        if (data == null) {
            tvTitle.setText("\u5b8c\u5584\u6211\u7684\u4ea4\u53cb\u8d44\u6599");
            isNewProfile = true;
        } else {
            tvTitle.setText("\u4fee\u6539\u8d44\u6599");
            isNewProfile = false;
        }
        // Created after the title and flag are set, and given the original intent so it reads the
        // same data and clipId extras.
        presenter = new JiaoyouEditPage(this);
        presenter.inflateStub(savedInstanceState, getIntent());
        findViewById(R.id.ajui_tv_ok).setOnClickListener(new GenderClickListener(this));
        findViewById(R.id.header_finish).setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Shared loader: it wraps the caller's callback in PersonalInfoCallback and sends the datingMe
     * request with the given context.
     */
    public static void loadProfile(Context context, ProfileCallback callback) {
        ZhiyueApplication.getInstance().api()
                .datingMe(context, new PersonalInfoCallback(callback));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.updateState(null, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setupStatusBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.bg_white)
                    .statusBarDarkFont(true)
                    .init();

        }
    }

    /**
     * Receives the profile fetched by loadProfile; ProfileStarter is the implementation this class
     * passes in.
     */
    interface ProfileCallback {

        void onProfileLoaded(JiaoyouItemsBean data);
    }
}
