/*
 * Builds three parts from one layout: a VerticalNavBar with an avatar loader, a
 * VerticalPublishBar, and a GridNavBar that lists the columns as rows. The rows are described by a
 * ClipState filled through setters, and the GridNavBar is then built from it with the app's
 * current clips. Later column lists reach the same GridNavBar through showColumns, and each resume
 * tells the side bar that its menu is selected.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.bitmap.AvatarLoader;
import com.dormevio.zhiyue.android.view.activity.main.HomeFrameActivity;
import com.dormevio.zhiyue.android.view.navigation.bar.GridNavBar;
import com.dormevio.zhiyue.android.view.navigation.bar.VerticalNavBar;
import com.dormevio.zhiyue.android.view.navigation.bar.VerticalPublishBar;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ClipSizeProvider;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ClipState;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ItemSize;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ItemTypeConfig;
import com.dormevio.zhiyue.android.view.navigation.impl.config.NavGridColors;
import com.dormevio.zhiyue.android.view.navigation.impl.config.NavGridIcons;

/**
 * The home frame with the columns as a vertical menu: a side bar with the user's avatar and the
 * settings button, a publish bar, and the list of columns.
 */
public class VerticalMenuActivity extends HomeFrameActivity {

    GridNavBar menu;
    VerticalNavBar navBar;

    @Override
    protected void onCreateFrame(Bundle savedInstanceState) {
        setContentView(R.layout.start_vertical_menu);
        AvatarLoader avatarLoader = new AvatarLoader(this);
        navBar = new VerticalNavBar((ViewGroup) findViewById(R.id.start_nav_vertical_bar), getZhiyueApplication(),
                navigationHost, avatarLoader);
        // The publish bar is not kept in a field, and nothing here calls it after it is built.
        new VerticalPublishBar((ViewGroup) findViewById(R.id.start_nav_publish_bar), getZhiyueApplication(),
                navigationHost);

        // Each row is the full screen width and 56dp high. At density 3.0 that is 168 px, and the
        // cast drops any fraction.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = (int) (56 * getResources().getDisplayMetrics().density);
        ItemSize rowSize = new ItemSize(width, height);
        // Every setter runs before GridNavBar receives rows, so the bar is built from a state that
        // is already filled in.
        ClipState rows = new ClipState();
        rows.setContext(this);
        rows.setNavItem(navigationHost);
        rows.setInflater(getLayoutInflater());
        rows.setClipSize(new ItemTypeConfig(R.layout.nav_grid_item, R.layout.nav_grid_item_sp));
        rows.setImageRes(NavGridIcons.getGridIcons());
        rows.setBackgroundRes(NavGridColors.getGridColors());
        rows.setClipLayoutInfo(rowSize);
        // The same row height is also handed on its own to ClipSizeProvider.
        rows.setHolder(new ClipSizeProvider(new ItemSize(height)));
        rows.setSelected(false);
        rows.setAppCountsManager(getZhiyueModel().getAppCountsManager());
        rows.setZhiyueModel(getZhiyueModel());
        menu = new GridNavBar(rows, getAppClips(), (GridView) findViewById(R.id.start_nav_grid));
    }

    @Override
    protected void showColumns(ClipMetaList clips) {
        menu.onClipsLoaded(clips);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including a return from another screen, not only after
        // creation.
        navBar.onMenuSelected();
    }
}
