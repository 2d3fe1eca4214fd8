/*
 * Two-tab pager listing likes for a user: page 0 shows who liked them ("0") and page 1 shows whom
 * they liked ("1"), each in a ProfileUserAgreeFragment. Tapping a tab only moves the ViewPager.
 * The page-change listener then slides a bottom indicator between two x positions and swaps the
 * tab colours. currentPage is the state the listener shares across calls, and it tells it which
 * way to animate. The starting page comes from the "cur_item_position" extra, which defaults to 0.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ThemeUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ProfileUserAgreeActivity extends FrameActivity{

    private ViewPager viewPager;
    private List<Fragment> fragments;
    private ProfileUserAgreeFragment likesReceivedFragment;
    private ProfileUserAgreeFragment likesGivenFragment;

    private TextView tabLeft, tabRight;
    private String userId;
    private View indicator;

    /**
     * offset is the left margin that centres the indicator under the left tab. tabStartX and
     * tabEndX are animation positions measured from that margin.
     */
    private int offset = 0;
    private int tabStartX;
    private int tabEndX;
    private int indicatorWidth;
    /**
     * Holds the last selected page, so onPageSelected knows whether the indicator has to move.
     */
    private int currentPage = 0;

    public static void open(Activity activity, String userId) {
        Intent intent = new Intent(activity, ProfileUserAgreeActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.my_follow);
        setSlidingMenuEnabled(false);
        userId = getIntent().getStringExtra("userId");
        // The starting page is applied only after initViewPager has created the adapter and
        // attached the listener.
        int index = getIntent().getIntExtra("cur_item_position", 0);
        initIndicator();
        initViewPager();
        viewPager.setCurrentItem(index);
    }

    private void initIndicator() {
        indicator = findViewById(R.id.iv_bottom_line);
        indicatorWidth = indicator.getLayoutParams().width;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Each tab is half the screen wide, so its centre lies at a quarter of the width. For
        // example, with screenWidth 1080 and indicatorWidth 60, offset = 270 - 30 = 240.
        offset = (int) (screenWidth / 4.0 - indicatorWidth / 2.0);
        tabStartX = 0;
        // With the same numbers, tabEndX = (810 - 30) - 240 = 540. Apart from int truncation, this
        // always works out to half the screen width, the distance between the two tab centres.
        tabEndX = (int) (screenWidth / 4.0 * 3.0 - indicatorWidth / 2.0) - offset;
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(indicator.getLayoutParams());// 需要用LinearLayout.LayoutParams，不能用RelativeLayout.LayoutParams
        ll.setMargins(offset, 0, 0, 0); // 通过layoutParams来改变底部线条距离左边的值
        indicator.setLayoutParams(ll);
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // The list order sets the page order, and ProfilePagerAdapter reads pages straight from
        // this list. Reordering it would swap which tab opens which list.
        fragments = new ArrayList<Fragment>();
        likesReceivedFragment = ProfileUserAgreeFragment.newInstance(userId, "0");
        likesGivenFragment = ProfileUserAgreeFragment.newInstance(userId, "1");
        fragments.add(likesReceivedFragment);
        fragments.add(likesGivenFragment);

        tabLeft = (TextView) findViewById(R.id.tab_0);
        tabRight = (TextView) findViewById(R.id.tab_1);

        // Each listener carries a fixed page index that matches the fragment order above.
        tabLeft.setOnClickListener(new TabClickListener(0));
        tabRight.setOnClickListener(new TabClickListener(1));
        viewPager.setAdapter(new ProfilePagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(0);
        // The listener is attached after setCurrentItem(0), so that first selection reaches no
        // listener.
        viewPager.setOnPageChangeListener(new PageChangeListener());
        // 如果是本人，则为 “我的”，否则为 “TA的”
        if (StringUtils.equals(userId, ZhiyueApplication.getInstance().getZhiyueModel().getUserId())) {
            ((TextView) findViewById(R.id.header_title)).setText("点赞列表");
            tabLeft.setText("谁赞过我");
            tabRight.setText("我赞过谁");
        } else {
            ((TextView) findViewById(R.id.header_title)).setText("点赞列表");
            tabLeft.setText("谁赞过TA");
            tabRight.setText("TA赞过谁");
        }
    }

    /**
     * A tab click only moves the pager. The indicator and colour changes happen in onPageSelected.
     */
    @NBSInstrumented
    class TabClickListener implements View.OnClickListener {

        private int index = 0;

        public TabClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            viewPager.setCurrentItem(index);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @NBSInstrumented
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        // 页面滑动
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // 页面选定
        @Override
        public void onPageSelected(int position) {
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
            TranslateAnimation animation = null;
            // Nothing is animated or recoloured unless the page really changes, which is judged
            // against currentPage before it is updated. The selected tab gets colour iOS7_d and
            // the other gets iOS7_b, each resolved through the theme.
            switch (position) {
                case 0:
                    if (currentPage == 1) {
                        animation = new TranslateAnimation(
                                tabEndX, tabStartX, 0, 0);
                        tabLeft.setTextColor(getResources().getColor(ThemeUtils.resolveThemeRes(getActivity(), R.color.iOS7_d)));
                        tabRight.setTextColor(getResources().getColor(ThemeUtils.resolveThemeRes(getActivity(), R.color.iOS7_b)));
                    }
                    break;
                case 1:
                    if (currentPage == 0) {
                        animation = new TranslateAnimation(tabStartX, tabEndX, 0, 0);
                        tabLeft.setTextColor(getResources().getColor(ThemeUtils.resolveThemeRes(getActivity(), R.color.iOS7_b)));
                        tabRight.setTextColor(getResources().getColor(ThemeUtils.resolveThemeRes(getActivity(), R.color.iOS7_d)));
                    }
                    break;
            }
            // This is updated after the switch, because both branches compare against the previous
            // page.
            currentPage = position;
            // The indicator's layout margin never changes, so its resting spot on the right tab
            // lives only in the animation's kept end position. That is why each move starts from
            // where the last one ended.
            animation.setFillAfter(true);
            animation.setDuration(200);
            // 显示动画
            indicator.startAnimation(animation);

            NBSEventTraceEngine.onPageSelectedExit();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Serves the ready-made fragments from the list, so getCount is the list size of 2.
     */
    class ProfilePagerAdapter extends FragmentPagerAdapter {

        public ProfilePagerAdapter(FragmentManager fm) {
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
}
