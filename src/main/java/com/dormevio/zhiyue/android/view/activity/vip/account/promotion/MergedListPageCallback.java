/*
 * Handles pages of the first list type. When pageType matches owner.requestId, it records
 * typeOneReplied, makes two refreshLayout calls, and passes rows to adapter.l, appending
 * typeTwoItems once the first list is exhausted.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageItem;

import java.util.ArrayList;
import java.util.List;

class MergedListPageCallback extends MyRedPackageListActivity.PageCallback {
    final MyRedPackageListActivity.RedPacketListLoader owner;

    MergedListPageCallback(MyRedPackageListActivity.RedPacketListLoader owner, int pageType) {
        owner.activity.super(pageType);
        this.owner = owner;
    }

    @Override
    public void onLoaded(List<VoRedPackageItem> list) {
        if(pageType != owner.requestId) {
            return;
        }

        owner.typeOneReplied = owner.requestId;
        owner.activity.refreshLayout.kq();
        owner.activity.refreshLayout.kl();

        // While typeOneLoader reports more pages, only this page is passed on. Once it has none,
        // typeTwoItems are appended after it; e.g. 4 active items plus 6 stored typeTwoItems give
        // 10 rows, and a null list on either side counts as empty.
        if (owner.typeOneLoader.hasMore()) {
            owner.activity.adapter.l(list);
        } else {
            List<VoRedPackageItem> mergedList = new ArrayList<>();
            if (list != null) {
                mergedList.addAll(list);
            }
            if (owner.typeTwoItems != null) {
                mergedList.addAll(owner.typeTwoItems);
            }
            owner.activity.adapter.l(mergedList);
        }
    }
}
