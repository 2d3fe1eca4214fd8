/*
 * Fills the frame with its own layout and shows the app name as the title. The column list goes to
 * a SimpleClipNavigator over the pager. navigator is set in onCreateFrame, so showColumns relies
 * on that having run first.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.activity.main.HomeFrameActivity;
import com.dormevio.zhiyue.android.view.navigation.bar.SimpleClipNavigator;

/**
 * The home frame with the columns as a paged grid (six to a page); a tapped cell opens its column
 * by type, a feed column in a new column page.
 */
public class GridMenuActivity extends HomeFrameActivity {

    SimpleClipNavigator navigator;

    @Override
    protected void onCreateFrame(Bundle savedInstanceState) {
        setContentView(R.layout.start_grid_menu);
        ((TextView) findViewById(R.id.start_home_title)).setText(getZhiyueApplication().getAppName());
        // navigationHost comes from the home frame and opens the column that was chosen.
        navigator = new SimpleClipNavigator(this, null, (ViewPager) findViewById(R.id.start_nav_pager),
                navigationHost);
    }

    @Override
    protected void showColumns(ClipMetaList clips) {
        navigator.onClipsChanged(clips);
    }
}
