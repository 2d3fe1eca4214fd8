/*
 * Callbacks through which the navigation grids report a chosen clip or VIP action, an opened URL,
 * and the refresh, edit, reorder, close and more commands.
 */
package com.dormevio.zhiyue.android.view.navigation.bar;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.vip.VipCenterActivity.VipAction;

public interface ClipActionListener {

    void onClipChosen(ClipMeta clip, boolean fromRefined);

    void onVipActionChosen(VipAction action);

    void onNavRefresh();

    void onNavEdit();

    void onNavReorder();

    void onNavClose();

    void onNavMore();

    void onUrlOpened(String url);

}
