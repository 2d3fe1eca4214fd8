/*
 * Handles a click on a vendor's bind button. A vendor that is bound and not expired is unbound in
 * a background task. Any other vendor opens its binding page in the in-app browser for a result.
 * The button's tag gates the unbind, and the listener reads the activity, the model and the
 * request codes from its VenderBindController.
 */
package com.dormevio.zhiyue.android.view.activity.vender;

import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.activity.intent.InternalBrowserIntents;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VendorBindClickListener implements View.OnClickListener {
    final VenderBindController outer;
    final Button button;
    final Vender vender;

    VendorBindClickListener(VenderBindController controller, Vender vender, Button button) {
        this.outer = controller;
        this.vender = vender;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // Every return path below calls onClickEventExit, closing the trace opened here.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The condition reduces to bound and not expired. An expired binding falls through to
        // binding again in the browser.
        if (this.vender.isOriginalBinded() && (!this.vender.isOriginalBinded() || !this.vender.expired())) {
            String txt = (String) this.button.getTag();
            // Only the exact tag "false" starts an unbind. The tag becomes "true" before the task
            // runs, so later clicks, and clicks on a button with a null tag, show the unbinding
            // toast until the tag is set back to "false".
            if (!(txt == null || !txt.equals("false"))) {
                this.button.setTag("true");
                NBSAsyncTaskInstrumentation.execute(this.outer.new UnbindTask(this.button, this.vender.getId(), this.outer.zhiyueModel), new Void[0]);
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            ToastHelper.showToastResource(this.outer.activity,  R.string.unbinding);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The request code tells the activity which vendor's binding result came back.
        InternalBrowserIntents.openBrowserForResult(this.outer.activity,  "绑定" + this.vender.getName(), this.vender.getUrl(), resolvePlatformIndex(this.vender.getId()), this.vender.needCookie());
        NBSEventTraceEngine.onClickEventExit();
    }

    // Maps a vendor id to the request code used when opening its binding page.
    private int resolvePlatformIndex(String vendorId) {
        if (vendorId.equals(Vender.SINA_WEIBO_TAG)) {
            return this.outer.sinaWeiboRequestCode;
        }
        if (vendorId.equals(Vender.TENGXUN_WEIBO_TAG)) {
            return this.outer.tengxunWeiboRequestCode;
        }
        if (vendorId.equals(Vender.QQ_TAG)) {
            return this.outer.qqRequestCode;
        }
        if (vendorId.equals(Vender.RENREN_TAG)) {
            return this.outer.renrenRequestCode;
        }
        // Any id other than the four known vendor tags gets -1 as its request code.
        return -1;
    }
}
