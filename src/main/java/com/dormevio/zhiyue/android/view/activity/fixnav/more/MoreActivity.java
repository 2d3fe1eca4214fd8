/*
 * Page of all columns for the fixed-navigation home. onCreateFrame sets the layout and the fixed
 * title text, then builds a ClipNavigator over the pager and its indicator using the inherited
 * navigationHost. Each later showColumns call hands the app's column list to that navigator.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.activity.main.HomeFrameActivity;
import com.dormevio.zhiyue.android.view.navigation.bar.ClipNavigator;

/**
 * "More" of the fixed-navigation home: every column (the fix ones first) as pages of ten, each
 * opening by its type.
 */
public class MoreActivity extends HomeFrameActivity {

    ClipNavigator navigator;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MoreActivity.class));
    }

    @Override
    protected void onCreateFrame(Bundle savedInstanceState) {
        setContentView(R.layout.start_more);
        ((TextView) findViewById(R.id.start_home_title)).setText(R.string.start_more_title);
        // showColumns uses navigator without a null check, so it must be built here before any
        // column list is shown.
        navigator = new ClipNavigator(this, (ViewPager) findViewById(R.id.start_nav_pager),
                (LinearLayout) findViewById(R.id.start_nav_indicator), navigationHost);
    }

    @Override
    protected void showColumns(ClipMetaList clips) {
        navigator.onClipsChanged(clips);
    }
}
