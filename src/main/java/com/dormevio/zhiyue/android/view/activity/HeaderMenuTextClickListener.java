/*
 * Handles a tap on a text header menu the same way as the button listener: only type "url" acts,
 * and a blank URL does nothing.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HeaderMenuTextClickListener implements View.OnClickListener {
    final HeaderMenuAction headerMenu;

    HeaderMenuTextClickListener(HeaderMenuAction headerMenu) {
        this.headerMenu = headerMenu;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String type = headerMenu.getMenuType();
        if("url".equals(type)){
            String flag = headerMenu.getMenuFlag();
            String url = headerMenu.getMenuUrl();
            // Flag "1" opens the full-screen web view. Any other flag, null included, opens the
            // simple browser with an empty title.
            if("1".equals(flag)){
                if(StringUtils.isNotBlank(url)){
                    FullscreenWebviewActivity.start(headerMenu.activity,url);
                }
            }else{
                if(StringUtils.isNotBlank(url)){
                    SimpleBorwser.start(headerMenu.activity, "", url);
                }
            }

        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
