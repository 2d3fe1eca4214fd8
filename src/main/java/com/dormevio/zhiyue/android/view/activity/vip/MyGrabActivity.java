/*
 * A ShopsListActivity screen whose load step asks LikeService for all of the user's grabs with a
 * cleared cache. The returned articles are kept in contests and their titles handed to showLines.
 * The click listener added after the base setup maps a row position back to the same list, so
 * contests and the shown lines must stay in the same order for a row to open the right contest.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.model.meta.grab.GrabArticleMetas;
import com.dormevio.zhiyue.android.view.action.LikeService;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.grab.GrabBoardAllActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The grabs (contests) the user took part in, newest first, twenty at a time; a contest opens its boards.
 */
public class MyGrabActivity extends ShopsListActivity {

    /** All of the user's grabs, whatever their kind. */
    static final String TYPE_ALL = "";

    /**
     * Rows of the list by position, refilled on every load and read by the click listener.
     */
    final List<ArticleBvo> contests = new ArrayList<ArticleBvo>();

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
        new LikeService(getZhiyueModel()).loadGrabArticles(TYPE_ALL, false, true,
                new QueryTask.QueryCallback<GrabArticleMetas>() {
                    @Override
                    public void onBegin() {
                        showLoading();
                    }

                    @Override
                    public void handle(Exception e, GrabArticleMetas result, int count) {
                        // Cleared before the result is checked, so a failed load also empties the
                        // clickable list instead of leaving stale entries.
                        contests.clear();
                        if (e == null && result != null && result.getItems() != null) {
                            contests.addAll(result.getItems());
                        }
                        // A null line list tells showLines the load failed; titles receives
                        // getItems() even when that is null.
                        showLines(e != null || result == null ? null : titles(result.getItems()));
                    }
                });
    }

    /** A contest opens its boards. */
    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        // The base setup runs first so that shops_list exists before its click listener is set.
        super.onCreateActivity(savedInstanceState);
        ((ListView) findViewById(R.id.shops_list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bounds check drops clicks at positions outside contests, such as a click
                // arriving after a failed reload has emptied it.
                if (position >= 0 && position < contests.size()) {
                    startActivity(new Intent(MyGrabActivity.this, GrabBoardAllActivity.class).putExtra("grabId",
                            contests.get(position).getId()));
                }
            }
        });
    }
}
