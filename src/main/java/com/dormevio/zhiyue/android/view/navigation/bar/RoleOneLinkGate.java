/*
 * Access gate for role 1 clips opened through NavigationHost.onClipClickedWithData. When access is
 * allowed, it routes the clip through the host's dispatchMeta with the stored flag and no link
 * data. When denied, it shows a toast and returns the host's loginRejectCode to ShareDispatcher.
 */
package com.dormevio.zhiyue.android.view.navigation.bar;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.ShareDispatcher;

class RoleOneLinkGate implements ShareDispatcher.VendorResultHandler {
    final NavigationHost owner;
    final ClipMeta clipMeta;
    final boolean fromList;

    RoleOneLinkGate(NavigationHost owner, ClipMeta clipMeta, boolean fromList) {
        this.owner = owner;
        this.clipMeta = clipMeta;
        this.fromList = fromList;
    }

    @Override
    public void onAllowed(Object arg) {
        owner.dispatchMeta(clipMeta, fromList);
    }

    @Override
    public int onDenied(Object arg) {
        ToastHelper.showToastIfNotNull(owner.activity, "\u4ec5\u767b\u5f55\u7528\u6237\u624d\u53ef\u4ee5\u67e5\u770b");
        return owner.loginRejectCode;
    }
}
