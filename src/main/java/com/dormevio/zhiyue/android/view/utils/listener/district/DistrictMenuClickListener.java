/*
 * Handles a tap on one district menu entry. It reads the clip at the stored adapter position,
 * records that clip's item id as the current statistic item, hands the clip to the navigator and
 * reports a click event tagged with the district menu source. The position is fixed at
 * construction, but the clip is read at click time, so the listener acts on whatever item sits at
 * that position when tapped.
 */
package com.dormevio.zhiyue.android.view.utils.listener.district;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.action.ClipTracking;
import com.dormevio.zhiyue.android.view.navigation.adapter.BaseClipAdapter;
import com.dormevio.zhiyue.android.view.navigation.bar.ClipActionListener;
import com.dormevio.zhiyue.android.view.navigation.bar.NavigationHost;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class DistrictMenuClickListener implements View.OnClickListener {

    private final ClipActionListener navigator;
    private final BaseClipAdapter adapter;
    private final int position;

    private final AppCountsManager appCountsManager;
    private final ZhiyueModel zhiyueModel;
    private final Context context;

    public DistrictMenuClickListener(ClipActionListener navigator, BaseClipAdapter adapter, int position, Context context, AppCountsManager appCountsManager, ZhiyueModel zhiyueModel) {
        this.navigator = navigator;
        this.adapter = adapter;
        this.position = position;
        this.context = context;
        this.appCountsManager = appCountsManager;
        this.zhiyueModel = zhiyueModel;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A click on a disabled view does nothing. The trace exit hook still runs before
        // returning, so every enter call has a matching exit.
        if (!v.isEnabled()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        ViewUtils.disableTemporarily(v);
        ClipMeta district = adapter.getClipMeta(position);

        ZhiyueApplication.instance.getDataStatistic().setCurrentSq("sq_article", district.getItemId());

        // Only a NavigationHost receives the two fixed codes. They are set before onClipChosen, so
        // the host already holds them when the chosen clip reaches it; any other navigator gets
        // only the clip.
        if (navigator instanceof NavigationHost) {
            NavigationHost navigationHost = (NavigationHost) navigator;
            navigationHost.setFirstCode(201);
            navigationHost.setSecondCode(200);
        }
        navigator.onClipChosen(district, true);

        // The click event is reported after navigation has been triggered, using the same clip
        // that was passed to the navigator.
        StatisticalUtil.report(new ClipTracking.ClipClickEvent(ClipTracking.Source.DISTRICT_MENU, district));

        NBSEventTraceEngine.onClickEventExit();
    }
}
