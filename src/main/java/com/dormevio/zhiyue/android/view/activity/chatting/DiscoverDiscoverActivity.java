/*
 * Builds the discovery screen. onCreate sets up the header, gives the right header button a
 * DiscoverHeaderClickListener and binds a DiscoverAdapter to the list, then starts a
 * DiscoverLoadTask with a DiscoverLoadCallback. showDiscover turns a loaded DiscoverDiscover into
 * the adapter's rows, and the items field holds the list most recently handed to the adapter.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverDiscover;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class DiscoverDiscoverActivity extends ZhiyueSlideActivity {

    /**
     * Created in onCreate before loadData runs, so showDiscover can always hand it rows.
     */
    BaseCommentAdapter<Object> adapter;
    /**
     * Stays null until the first showDiscover call, and is replaced by a fresh list on each call.
     */
    List<Object> items = null;

    public static void start(Context context) {
        Intent intent = new Intent(context, DiscoverDiscoverActivity.class);
        context.startActivity(intent);
    }

    class DiscoverItemViewHolder extends BaseCommentAdapter.ItemViewHolder {
        public View itemView;
        public LinearLayout container;
        public TextView titleText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_discovery);
        initSlideBack();

        TextView titleText = (TextView) findViewById(R.id.text_header_title);
        titleText.setText(R.string.find);
        findViewById(R.id.header_progress).setVisibility(View.GONE);

        LayoutInflater inflater = getLayoutInflater();

        findViewById(R.id.btn_header_right_in_generic).setOnClickListener(
                new DiscoverHeaderClickListener(this));

        adapter = new DiscoverAdapter(this, getActivity(), R.layout.discovery_discovery_item,
                null, null, (ListView) findViewById(R.id.list),
                new DiscoverItemListener(this, inflater));

        loadData();
    }


    private void loadData() {
        new DiscoverLoadTask(this).setCallback(new DiscoverLoadCallback(this)).execute();
    }


    /**
     * With 3 group-with-users entries this yields 4 rows, where index 3 is the whole group list as
     * one object.
     */
    final void showDiscover(DiscoverDiscover discover) {
        items = new ArrayList<Object>();

        // groups with their users first, then the group list as a single last row
        items.addAll(discover.getGroupWithUsers());
        items.add(discover.getGroups());
        adapter.setData(items);
    }

    @Override
    public void initImmersionBar() {
        // On devices without dark status bar font support, immersionBar is left as the parent set
        // it.
        if (ImmersionBar.isSupportStatusBarDarkFont()){
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.iOS7_l__district).statusBarDarkFont(true).init();
        }
    }
}
