/*
 * Builds the frame from its layout, with the app name as the title and a NavPagerView over the
 * pager that also receives the app counts manager. Columns arrive through showColumns. The pager's
 * state is restored when the frame is created and saved into the same bundle as the activity's.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.activity.main.HomeFrameActivity;
import com.dormevio.zhiyue.android.view.navigation.bar.NavPagerView;

/**
 * The home frame with a headline over a paged grid of the columns (three to a row); the grid takes
 * the part of the screen under the headline.
 */
public class SplitMenuWithHeadLineActivity extends HomeFrameActivity {

    /**
     * Both constants go unchanged to NavPagerView, which decides how they apply.
     */
    static final float PAGE_SCALE = 0.8f;
    static final int ROW_COUNT = 3;

    NavPagerView pagerView;

    @Override
    protected void onCreateFrame(Bundle savedInstanceState) {
        setContentView(R.layout.start_split_menu);
        ((TextView) findViewById(R.id.start_home_title)).setText(getZhiyueApplication().getAppName());
        pagerView = new NavPagerView(this, null, (ViewPager) findViewById(R.id.start_nav_pager), navigationHost,
                getZhiyueModel().getAppCountsManager(), PAGE_SCALE, ROW_COUNT, false, false);
        // savedInstanceState is null on a fresh start, and restoreState is called in both cases.
        pagerView.restoreState(savedInstanceState);
    }

    @Override
    protected void showColumns(ClipMetaList clips) {
        pagerView.onClipsLoaded(clips);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // super runs first, then the pager adds its own entries to the same bundle.
        super.onSaveInstanceState(outState);
        pagerView.onSaveInstanceState(outState);
    }
}
