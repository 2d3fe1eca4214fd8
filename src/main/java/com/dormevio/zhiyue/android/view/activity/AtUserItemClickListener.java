/*
 * Click handler for one row of the at-user search list: it hands that row's user item back to the
 * activity that opened the search and closes the search screen.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AtUserItemClickListener implements View.OnClickListener {
    final  AtUserSearchActivity.AtUserViewHolder holder;
    final    NewFriendsMeta.ItemsBean item;

    AtUserItemClickListener(AtUserSearchActivity.AtUserViewHolder holder, NewFriendsMeta.ItemsBean item){
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Return the chosen user to the caller
        Intent intent = new Intent();
        intent.putExtra("atuser", item);
        // The result is set before finish() so the caller receives RESULT_OK with the item under
        // the "atuser" extra.
        holder.activity.setResult(Activity.RESULT_OK, intent);
        holder.activity.finish();

        NBSEventTraceEngine.onClickEventExit();
    }


}
