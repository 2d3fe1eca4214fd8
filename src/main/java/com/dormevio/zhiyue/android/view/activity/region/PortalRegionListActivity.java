/*
 * Lists the portal's regions loaded through PortalRegionLoader. A tap asks the same loader to set
 * that region, and the loader's reply decides whose app splash starts. The adapter holds the
 * current list. The empty view doubles as a status line for loading, errors and an empty result.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.PortalRegionLoader;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.intent.SquareSplashIntents;

import java.util.ArrayList;
import java.util.List;

/**
 * The portal's regions; the chosen one becomes the portal's region and its app starts
 * (SquareSplashActivity).
 */
public class PortalRegionListActivity extends ZhiyueActivity {

    /**
     * Key under which c stores the current app id.
     */
    static final String EXTRA_CURRENT_APP_ID = "CURR_APP_ID";

    /**
     * Created in doCreate; chooseRegion uses the same loader to set the region.
     */
    PortalRegionLoader loader;
    final RegionAdapter adapter = new RegionAdapter();
    /**
     * Shows loading, error or no-items text, and is cleared when regions are shown.
     */
    TextView emptyView;

    /** Opens the region list; currentAppId is the app the user is in, or null at the start. */
    public static void c(Context context, String currentAppId) {
        // A null currentAppId still goes into the intent, as a null extra.
        Intent intent = new Intent(context, PortalRegionListActivity.class);
        intent.putExtra(EXTRA_CURRENT_APP_ID, currentAppId);
        context.startActivity(intent);
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        setContentView(R.layout.start_region_list);
        ((TextView) findViewById(R.id.start_home_title)).setText(R.string.start_region_title);
        emptyView = (TextView) findViewById(R.id.start_home_page);
        ListView list = (ListView) findViewById(R.id.start_region_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current list, so the tapped row's region is the
                // one passed on.
                chooseRegion(adapter.getItem(position));
            }
        });
        loader = new PortalRegionLoader(getZhiyueModel(), getZhiyueApplication());
        // Regions are requested under the running application's app id.
        loader.loadRegions(getZhiyueApplication().getAppId(), null, new RegionLoadCallback(), true);
    }

    void showRegions(Exception e, PortalRegions regions) {
        // Copied out of PortalRegions into a plain list the adapter can index; null regions give
        // an empty list.
        List<PortalRegion> items = new ArrayList<PortalRegion>();
        if (regions != null) {
            for (int i = 0; i < regions.size(); i++) {
                items.add(regions.get(i));
            }
        }
        adapter.setItems(items);
        // An error shows its message even if some regions came back. Otherwise the no-items text
        // appears only for an empty list, e.g. 0 regions shows start_no_clips and 3 regions clear
        // it.
        if (e != null) {
            emptyView.setText(e.getMessage());
        } else {
            emptyView.setText(items.isEmpty() ? getString(R.string.start_no_clips) : "");
        }
    }

    void chooseRegion(PortalRegion region) {
        // Nothing starts until the loader replies through RegionChosenCallback.
        loader.setPortalRegion(region.getId(), new RegionChosenCallback(region));
    }

    class RegionLoadCallback implements PortalRegionLoader.LoadCallback {
        @Override
        public void onResult(Exception e, PortalRegions regions, int count, boolean hasMore) {
            // Skips the update when the reply lands after the screen has begun finishing.
            if (!isFinishing()) {
                showRegions(e, regions);
            }
        }

        @Override
        public void onBegin() {
            // Stays until showRegions replaces it.
            emptyView.setText(R.string.start_loading);
        }
    }

    /** The server keeps the chosen region; its app (or the chosen one's) starts. */
    class RegionChosenCallback implements PortalRegionLoader.RegionCallback {
        /**
         * The tapped region, used as the fallback when the reply has no usable app.
         */
        final PortalRegion chosen;

        RegionChosenCallback(PortalRegion chosen) {
            this.chosen = chosen;
        }

        @Override
        public void onRegion(PortalRegion region) {
            // The reply wins only with a non-blank app id; a null reply, or a blank id, falls back
            // to the tapped region.
            PortalRegion target = region != null && StringUtils.isNotBlank(region.getAppId()) ? region : chosen;
            // With no app id on either region there is nothing to start, so a toast appears and
            // the list stays.
            if (StringUtils.isBlank(target.getAppId())) {
                showToast(getString(R.string.start_no_clips));
                return;
            }
            SquareSplashIntents.startSquareSplash(PortalRegionListActivity.this, target.getAppId());
            // Finished after starting the splash, so back does not return to the list.
            finish();
        }
    }

    class RegionAdapter extends BaseAdapter {
        List<PortalRegion> items = new ArrayList<PortalRegion>();

        /**
         * Keeps the given list itself rather than a copy; showRegions always hands over a fresh
         * one.
         */
        void setItems(List<PortalRegion> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public PortalRegion getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; start_home_row's root must be a TextView for this cast to
            // hold.
            TextView view = (TextView) (convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.start_home_row, parent, false));
            view.setText(getItem(position).getName());
            return view;
        }
    }
}
