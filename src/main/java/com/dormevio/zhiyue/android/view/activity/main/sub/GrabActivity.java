package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.activity.intent.MainActivityFactory;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainPageMeta;
import com.dormevio.zhiyue.android.view.activity.main.MenuLauncher;

import java.util.Collections;

/**
 * A "grab" column (type 25) on its own page: the column's feed under its title, without the other
 * columns' tabs.
 */
public class GrabActivity extends MainFrameActivity {

    static final String EXTRA_SHOW_BACK = "SHOW_BACK";

    public static void start(Activity activity, String clipId, String name, boolean showBack) {
        ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
        MainPageMeta meta = new MainPageMeta(clipId, name, MenuLauncher.DataType.CLIP_FEED,
                app.getDefaultCardType(), false, false, null, null);
        Intent intent = new Intent(activity, GrabActivity.class);
        android.os.Bundle extras = new android.os.Bundle();
        MainActivityFactory.saveMainMeta(meta, extras);
        intent.putExtras(extras);
        intent.putExtra(EXTRA_SHOW_BACK, showBack);
        activity.startActivity(intent);
    }

    @Override
    protected void showColumns(ClipMetaList clips) {
        showTabs(Collections.<ClipMeta>emptyList());
    }
}
