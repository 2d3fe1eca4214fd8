/*
 * Closes the header image carousel and updates a stored "time_count" record of when it was shown,
 * using the user settings and display interval kept on TopicHeaderImageHandler's holder.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HeaderCloseClickListener implements View.OnClickListener {

    final TopicHeaderImageHandler owner;

    HeaderCloseClickListener(TopicHeaderImageHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        onClickImpl(v);
NBSEventTraceEngine.onClickEventExit();
    }

    private void onClickImpl(View v) {
        // The carousel panel is hidden first; the record update below does not depend on it.
        owner.holder.rootView.findViewById(R.id.ll_tmh_show).setVisibility(
                View.GONE);
        // 调整下次显示时间间隔
        long millis = System.currentTimeMillis();// 当前时间
        // The record has the form millis_count. A null record, or one without a second
        // underscore-separated part, is reset to now_1.
        String record = owner.holder.userSettings.getCarouselRecord();
        if (record != null) {
            String[] split = record.split("_");
            if (split != null && split.length > 1) {
                long recordMillis = Long.parseLong(split[0]);// 上次显示的时间
                int recordCount = Integer.parseInt(split[1]);
                long spacePeriod = millis - recordMillis;// 时间间隔

                // Past the interval, a new window starts at now with count 1; within it, the
                // original start time is kept and the count grows. Example with an interval of
                // 600: record 1000_3 at now 1500 gives 1000_4, and at now 2000 gives 2000_1.
                if (spacePeriod > owner.holder.displayInterval) {// 超过设置的最小间隔时间，更新记录中时间
                    owner.holder.userSettings
                            .setCarouselRecord(millis + "" + "_" + 1);
                } else {// 没超过
                    owner.holder.userSettings.setCarouselRecord(recordMillis
                            + "_" + (recordCount + 1));
                }
            } else
                owner.holder.userSettings
                        .setCarouselRecord(millis + "" + "_" + 1);
        } else
            owner.holder.userSettings.setCarouselRecord(millis + "" + "_" + 1);
    }
}
