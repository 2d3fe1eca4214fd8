/*
 * Single-list page handler: when pageType matches owner.requestId, it sets typeTwoReplied, makes
 * two calls on the activity's refreshLayout, and hands the page directly to adapter.l without any
 * merging.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageItem;

import java.util.List;

class ListPageCallback extends MyRedPackageListActivity.PageCallback {
    final MyRedPackageListActivity.RedPacketListLoader owner;

    ListPageCallback(MyRedPackageListActivity.RedPacketListLoader owner, int pageType) {
        // PageCallback is an inner class of MyRedPackageListActivity, so owner.activity supplies
        // the enclosing instance its constructor needs.
        owner.activity.super(pageType);
        this.owner = owner;
    }

    @Override
    public void onLoaded(List<VoRedPackageItem> list) {
        if(pageType == owner.requestId) {
            owner.typeTwoReplied = owner.requestId;
            owner.activity.refreshLayout.kq();
            owner.activity.refreshLayout.kl();
            owner.activity.adapter.l(list);
        }
    }
}
