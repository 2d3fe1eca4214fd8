/*
 * Receives one page of active red packets, stores it on the owning RedPacketListLoader as
 * typeOneItems with the reply marker, sets the header button's visibility, then calls
 * owner.publishIfDone.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageItem;

import java.util.List;

class ActiveListPageCallback extends MyRedPackageListActivity.PageCallback {
    final MyRedPackageListActivity.RedPacketListLoader owner;
    ActiveListPageCallback(MyRedPackageListActivity.RedPacketListLoader owner, int pageType) {
        owner.activity.super(pageType);
        this.owner = owner;
    }

    @Override
    public void onLoaded(List<VoRedPackageItem> list) {
        // A reply is ignored when its pageType no longer equals the loader's current requestId.
        if(pageType == owner.requestId) {
            owner.typeOneItems = list;
            owner.typeOneReplied = owner.requestId;
            // The button is hidden only for redPacketType 1 with a non-empty list; a null or empty
            // list leaves it visible.
            if(owner.activity.redPacketType == 1 && owner.typeOneItems != null && owner.typeOneItems.size() >0) {
                owner.activity.findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);
            } else {
                owner.activity.findViewById(R.id.btn_header_right_0).setVisibility(View.VISIBLE);
            }
            owner.publishIfDone();
        }
    }
}
