/*
 * Opens the share dialog for the logged-in user's own talent page, and MasterListActivity attaches
 * it only on that page. The share content takes its title, description, URL and image from the
 * activity's shareData, which TalentHomeCallback loads, and adds the app name from the app config.
 * ClickDialog.showShare then shows it with the default share channels. The tap is traced through
 * NBSEventTraceEngine.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.share.ShareChannel;
import com.dormevio.zhiyue.android.utils.share.ShareChannelProvider;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.community.TalentHomeShareInfo;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class MasterListShareListener implements View.OnClickListener {
    final MasterListActivity activity;

    MasterListShareListener(MasterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Nothing is shown until the home page has loaded, because shareData starts as null.
        if (activity.shareData != null) {
            TalentHomeShareInfo shareContent = new TalentHomeShareInfo(
                    activity.shareData.getTitle(), null,
                    activity.shareData.getDesc(), 0,
                    activity.shareData.getUrl(),
                    ShareContent.buildImageInfo(activity.shareData.getImage()),
                    ZhiyueApplication.getInstance().getAppConfig().getAppName(), activity.shareData.getDesc(),
                    null);

            ShareChannelProvider shareChannelProvider = null;
            // The local provider is null here, so a new ShareChannelProvider built for the
            // activity supplies the default channels.
            List<ShareChannel> shareItems = shareChannelProvider == null ? new ShareChannelProvider(activity.getActivity()).getDefaultShareItems()
                    : shareChannelProvider.getDefaultShareItems();

            ClickDialog.showShare(ZhiyueApplication.getInstance(), activity.getActivity(), activity.getLayoutInflater(), shareItems, shareContent,
                    7);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
