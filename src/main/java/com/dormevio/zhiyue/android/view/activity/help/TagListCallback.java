/*
 * Network callback that declares its result as a List of ClipTagFilterMeta. On a response, it
 * passes the children of the first list element to the activity, first to collectSelectedNames and
 * then to setTagData. A null or empty list shows a fetch-failed toast.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.utils.ToastHelper;

import java.io.IOException;
import java.util.List;

class TagListCallback extends com.okhttplib.a.e<ClipTagFilterMeta> {
    final HelpTagSelectorActivity activity;

    TagListCallback(HelpTagSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public Class parserResultListOrMap() {
        return List.class;
    }

    @Override
    public Class<ClipTagFilterMeta> parserResultBean() {
        return ClipTagFilterMeta.class;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        // The superclass handles the response before this class reads its data.
        super.onResponse(response);
        // Nothing happens unless response.atg() returns true; when it returns false, no toast is
        // shown here either.
        if (response.atg()) {
            List<ClipTagFilterMeta> clipTagFilterMetaList = (List<ClipTagFilterMeta>) response.getData();
            if (clipTagFilterMetaList != null && clipTagFilterMetaList.size() > 0) {
                // Only the first element's children are used, and they are collected before being
                // set as the tag data.
                activity.collectSelectedNames(clipTagFilterMetaList.get(0).getChildren());
                activity.setTagData(clipTagFilterMetaList.get(0).getChildren());
            } else {
                ToastHelper.showToastIfNotNull(activity.getActivity(), activity.getString(R.string.error_get_fail));
            }
        }
    }
}
