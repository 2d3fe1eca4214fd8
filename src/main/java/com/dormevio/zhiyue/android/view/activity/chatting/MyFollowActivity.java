/*
 * Shows a user's follows and fans as two swipeable pages, with a cursor line under the tab bar
 * that slides to the selected tab. onCreate reads the user id and starting page from the intent,
 * then calls initCursor before initViewPager, because the page listener wired in initViewPager
 * uses the offsets that initCursor computes. The pager has two MyFollowFragment pages, "0" for
 * follows and "1" for fans, and tab taps just switch pages. currentPage is shared state: the page
 * listener uses it to pick the animation direction and tab colors, and onActivityResult uses it to
 * route results.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ThemeUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

public class MyFollowActivity extends FrameActivity {

    private ViewPager viewPager;

    private MyFollowFragment followFragment;// 页卡视图
    private MyFollowFragment fansFragment;// 页卡视图
    private TextView followTab;
    private TextView fansTab;

    private List<Fragment> fragments;// Tab页面列表
    private View cursorView;// 动画图片

    /**
     * Left margin that centres the cursor under the first tab, a quarter of the screen width in.
     */
    private int offset = 0;// 动画图片偏移量
    private int currentPage = 0;// 当前页卡编号

    private String userId;

    /**
     * Animation start and end, measured from the cursor's initial margin rather than from the
     * screen edge.
     */
    private int tabOffsetStart;
    private int tabOffsetEnd;
    private int cursorWidth;

    public static void start(Activity context, String userId) {
        Intent intent = new Intent(context, MyFollowActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_follow);
        initFrame(false);

        userId = getIntent().getStringExtra("userId");
        // start() never sets this extra, so pages opened through start() begin at page 0.
        int curItemPosition = getIntent().getIntExtra("cur_item_position", 0);

        initCursor();
        initViewPager();

        viewPager.setCurrentItem(curItemPosition);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment on the visible page gets the result.
        if (currentPage == 0) {
            followFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            fansFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 初始化动画
     */
    private void initCursor() {
        cursorView = findViewById(R.id.iv_bottom_line);
        // Uses the width from the layout params, so the layout must give the cursor a fixed pixel
        // width.
        cursorWidth = cursorView.getLayoutParams().width;

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        // Example: 1080 px screen and 100 px cursor give 270 − 50 = 220.
        offset = (int) (screenW / 4.0 - cursorWidth / 2.0);

        tabOffsetStart = 0;
        // Same example: (810 − 50) − 220 = 540, half the screen width, the distance from the first
        // tab's centre to the second's.
        tabOffsetEnd = (int) (screenW / 4.0 * 3 - cursorWidth / 2.0) - offset;

        // The cursor's parent must be a LinearLayout; only the left margin changes, which sets the
        // start position.
        LinearLayout.LayoutParams currentParams = new LinearLayout.LayoutParams(
                cursorView.getLayoutParams());
        currentParams.setMargins(offset, 0, 0, 0);// 设置初始位置
        cursorView.setLayoutParams(currentParams);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        fragments = new ArrayList<Fragment>();
        // The second argument picks the list: "0" is follows on page 0, "1" is fans on page 1,
        // matching the tab indexes below.
        followFragment = MyFollowFragment.newInstance(userId, "0");
        fansFragment = MyFollowFragment.newInstance(userId, "1");
        fragments.add(followFragment);
        fragments.add(fansFragment);

        followTab = (TextView) findViewById(R.id.tab_0);
        fansTab = (TextView) findViewById(R.id.tab_1);

        followTab.setOnClickListener(new TabClickListener(0));
        fansTab.setOnClickListener(new TabClickListener(1));

        // getItem returns the instances kept in fragments, so followFragment and fansFragment are
        // the ones that receive onActivityResult.
        viewPager.setAdapter(new FollowPagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(0);// 设置当前显示标签页为第一页
        viewPager.setOnPageChangeListener(new PageChangeListener());

        // Viewing one's own id gives "my follows/my fans" tabs; any other id gives "their
        // follows/their fans" and a matching title.
        if (StringUtils.equals(userId, ZhiyueApplication.getInstance().getZhiyueModel().getUserId())) {
            ((TextView) findViewById(R.id.header_title)).setText(getString(R.string.shop_linkman));
            followTab.setText("我的关注");
            fansTab.setText("我的粉丝");
        } else {
            ((TextView) findViewById(R.id.header_title)).setText("TA的联系人");
            followTab.setText("TA的关注");
            fansTab.setText("TA的粉丝");
        }
    }


    /**
     * 页卡切换监听
     */
    @NBSInstrumented
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
            Animation anim = null;
            switch (position) {
                case 0:
                    if (currentPage == 1) {
                        anim = new TranslateAnimation(tabOffsetEnd, tabOffsetStart, 0, 0);

                        followTab.setTextColor(getResources().getColor(
                                ThemeUtils.resolveThemeRes(getActivity(),
                                R.color.iOS7_d)));
                        fansTab.setTextColor(getResources().getColor(
                                ThemeUtils.resolveThemeRes(getActivity(),
                                R.color.iOS7_b)));
                    }
                    break;
                case 1:
                    if (currentPage == 0) {
                        anim = new TranslateAnimation(tabOffsetStart, tabOffsetEnd, 0, 0);

                        followTab.setTextColor(getResources().getColor(
                                ThemeUtils.resolveThemeRes(getActivity(),
                                R.color.iOS7_b)));
                        fansTab.setTextColor(getResources().getColor(
                                ThemeUtils.resolveThemeRes(getActivity(),
                                R.color.iOS7_d)));
                    }
                    break;
                default:
                    break;
            }
            // Updated only after the direction is chosen, since that choice depends on the
            // previous page.
            currentPage = position;
            // Both animations go between fixed absolute offsets, and the view's margin never
            // changes, so fillAfter is what keeps the cursor under the second tab.
            anim.setFillAfter(true);// True:图片停在动画结束位置
            anim.setDuration(200);
            cursorView.startAnimation(anim);
            NBSEventTraceEngine.onPageSelectedExit();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    /**
     * tab选择监听
     */
    @NBSInstrumented
    class TabClickListener implements View.OnClickListener {

        private int index = 0;

        /**
         * index is the page this tab selects: 0 for follows, 1 for fans.
         */
        public TabClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // Only switches the page; the cursor and colors change through onPageSelected.
            viewPager.setCurrentItem(index);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Serves the two fragments built in initViewPager, by position.
     */
    class FollowPagerAdapter extends FragmentPagerAdapter {

        public FollowPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void initImmersionBar() {
        // Applied only where a dark status bar font is supported.
        if (ImmersionBar.isSupportStatusBarDarkFont()){
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.iOS7_l__district).statusBarDarkFont(true).init();
        }
    }
}
