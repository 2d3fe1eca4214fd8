/*
 * Screen where the user picks an app. The title depends on whether a current app id came with the
 * intent. The adapter starts empty. The model and app id come from the application, or from the
 * current VIP app when the app type is 5 and VIP mode is on. A location request follows; its
 * result or its timeout calls initList, which creates an AppListLoader that fills the adapter page
 * by page. lbs survives a recreate through the saved instance state.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.VipApplication;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.exception.ApiException2;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainPageMeta;
import com.dormevio.zhiyue.android.view.activity.region.RegionLocator;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.ArrayList;

public class SelectAppListActivity extends ZhiyueActivity {
    /**
     * Any exception from parsing the MAIN_META extra is swallowed, and the method then returns
     * null.
     */
    public static MainPageMeta getMetaFromIntent(Intent src) {
        String mainMetaStr = src.getStringExtra("MAIN_META");
        MainPageMeta mainMeta = null;
        try {
            mainMeta = JsonHelper.parseObject(mainMetaStr, MainPageMeta.class);
        } catch (Exception e) {
        }
        return mainMeta;
    }

    public static String getCurrAppIdFromIntent(Intent src) {
        return src.getStringExtra("CURR_APP_ID");
    }

    public static void start(Context ctx, MainPageMeta mainMeta) {
        // Passes "" as the current app id, so doCreate treats the visit as a first-time choice and
        // uses the startup title.
        Intent intent = buildIntent(ctx, mainMeta, "");
        ctx.startActivity(intent);
    }

    public static void start(Context ctx, MainPageMeta mainMeta, String currAppId) {
        Intent intent = buildIntent(ctx, mainMeta, currAppId);
        ctx.startActivity(intent);
    }

    /**
     * When mainMeta is null, MAIN_META is left out. When serialising fails, the extra holds "" and
     * getMetaFromIntent then yields whatever parsing "" gives.
     */
    private static Intent buildIntent(Context ctx, MainPageMeta mainMeta, String currAppId) {
        Intent intent = new Intent(ctx, SelectAppListActivity.class);
        if (mainMeta != null) {
            String mainMetaStr = "";
            try {
                mainMetaStr = JsonWriter.toJson(mainMeta);
            } catch (ApiException2 e) {
                e.printStackTrace();
            }
            intent.putExtra("MAIN_META", mainMetaStr);
        }
        intent.putExtra("CURR_APP_ID", currAppId);
        return intent;
    }

    SelectAppAdapter adapter;
    ZhiyueModel zhiyueModel;

    /**
     * Passed to each AppListLoader; this is the VIP app id when the VIP override in doCreate
     * applies.
     */
    String appId;

    /**
     * Holds "longitude,latitude" once a location fix arrives. It is restored from VIP_LBS after a
     * recreate and used as is when no fix arrives.
     */
    String lbs;
    RegionLocator regionLocator; // 定位用

    AppListLoader appListLoader;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        setContentView(R.layout.select_app_list);
        String currAppId = getCurrAppIdFromIntent(getIntent());
        if (StringUtils.isBlank(currAppId)) {
            ((TextView) findViewById(R.id.header_title)).setText(getString(R.string.startup_select_app_title));
        } else {
            ((TextView) findViewById(R.id.header_title)).setText(getString(R.string.setting_select_app_title));
        }

        findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);
        // currAppId goes to the adapter so that the current app's row is highlighted and not
        // clickable.
        adapter = new SelectAppAdapter(new ArrayList<>(), getLayoutInflater(), (ZhiyueApplication) getApplication(), getActivity(), getMetaFromIntent(getIntent()), currAppId);
        ((LoadMoreListView) findViewById(R.id.list_select_app)).setAdapter(adapter);
        ZhiyueApplication app = (ZhiyueApplication) getApplication();
        zhiyueModel = app.getZhiyueModel();
        appId = app.getAppId();
        // For app type 5 in VIP mode, the model comes from the current VIP app when there is one
        // and from the application otherwise. The app id always comes from getVipAppId in that
        // case.
        if (app.getAppConfig().getAppType() == 5 && app.isVipMode()) {
            VipApplication vipApp = app.getVipApplication().getCurrent();
            zhiyueModel = vipApp == null ? app.getZhiyueModel() : vipApp.getZhiyueModel();
            appId = app.getVipAppId();
        }

        // Restoring lbs lets a later location failure or timeout still load the list with the last
        // coordinates.
        if (savedInstanceState != null) {
            lbs = savedInstanceState.getString("VIP_LBS");
        }
        // doCreate always asks for a location first; the list is only built from the location
        // callbacks.
        load(true);
    }

    private void load(boolean needLctn) {
        if (needLctn) {
            // 需要拿lbs参数调用
            final Handler handler = new Handler();
            // The locator is created once and kept for later loads; finish releases it.
            if (regionLocator == null) {
                regionLocator = new RegionLocator(this);
            }
            regionLocator.initLocation();
            regionLocator.startLocation(new LocationCallback(this, handler));
        } else {
            initList(lbs);
        }
    }

    /**
     * Each call builds a new AppListLoader. That loader replaces the list view's refresh and
     * scroll listeners and starts again from the first page.
     */
    public void initList(String lbs) {
        appListLoader = new AppListLoader(getActivity(), (LoadMoreListView) findViewById(R.id.list_select_app), appId, lbs, new ListCallbackAdapter(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("VIP_LBS", lbs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        // The locator is released when the screen finishes rather than in onDestroy.
        if (regionLocator != null)
            regionLocator.destory();
        super.finish();
    }
}
