package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.grab.GrabArticleMetas;
import com.dormevio.zhiyue.android.view.action.LikeService;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * The grabs (contests) the user took part in, newest first, twenty at a time.
 */
public class MyGrabActivity extends ShopsListActivity {

    /** All of the user's grabs, whatever their kind. */
    static final String TYPE_ALL = "";

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyGrabActivity.class));
    }

    @Override
    protected void showTitle() {
        setHeaderTitle(R.string.shops_my_grab_title);
    }

    @Override
    protected void load() {
        // A fresh first page: the cached list of this type is cleared first.
        new LikeService(getZhiyueModel()).loadGrabArticles(TYPE_ALL, true, true,
                new QueryTask.QueryCallback<GrabArticleMetas>() {
                    @Override
                    public void onBegin() {
                        showLoading();
                    }

                    @Override
                    public void handle(Exception e, GrabArticleMetas result, int count) {
                        showLines(e != null || result == null ? null : titles(result.getItems()));
                    }
                });
    }
}
