/*
 * Stores a page of history red packets as typeTwoItems on the owning RedPacketListLoader, records
 * typeTwoReplied, and calls owner.publishIfDone, but only while pageType still equals
 * owner.requestId.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageItem;

import java.util.List;

class HistoryListPageCallback extends MyRedPackageListActivity.PageCallback {
    final MyRedPackageListActivity.RedPacketListLoader owner;

    HistoryListPageCallback(MyRedPackageListActivity.RedPacketListLoader owner, int pageType) {
        owner.activity.super(pageType);
        this.owner = owner;
    }

    @Override
    public void onLoaded(List<VoRedPackageItem> list) {
        if(pageType == owner.requestId) {
            owner.typeTwoItems = list;
            owner.typeTwoReplied = owner.requestId;
            owner.publishIfDone();
        }
    }
}
