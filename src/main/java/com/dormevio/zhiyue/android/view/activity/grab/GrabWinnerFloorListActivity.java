/*
 * Shows the winning floors of one grab event as a list. `launch` puts the event id into the
 * "grabId" extra, and `onCreate` reads it back and starts a `GrabFloorTask` with a
 * `GrabFloorCallback` only when that id is not blank. `showFloors` wraps whatever `winnerFloors`
 * holds at that moment in a new `GrabWinnerFloorAdapter`, so `winnerFloors` must be set before it
 * is called. Each row shows the floor text and the bonus converted from hundredths into yuan.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerFloorMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.util.List;

/**
 * Screen with a single list of winning floors. Its list data comes from `winnerFloors` rather than
 * from the intent.
 */
public class GrabWinnerFloorListActivity extends FrameActivity {

    ListView grabFloorList;
    ProgressBar progressBar;
    String grabId;
    /**
     * Backs the adapter built in `showFloors`. It must be non-null by then, because `getCount`
     * calls `size()` on it.
     */
    List<GrabWinnerFloorMeta> winnerFloors;

    public static void launch(Context context, String grabId){
        Intent i = new Intent(context,GrabWinnerFloorListActivity.class);
        // `onCreate` reads this id back under the same "grabId" key.
        i.putExtra("grabId",grabId);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grab_floors);
        initHeader(false);
        TextView header_title = ((TextView) findViewById(R.id.header_title));
        header_title.setText("中奖楼层");
        grabId=getIntent().getStringExtra("grabId");
        grabFloorList = (ListView) findViewById(R.id.list_grab_floor);
        progressBar = (ProgressBar) findViewById(R.id.header_progress);
        // With a blank or missing id no task starts, and the list is left with no adapter.
        if (StringUtils.isNotBlank(grabId))
            loadFloors();
    }

    private void loadFloors(){
        new GrabFloorTask(this)
                .setCallback(new GrabFloorCallback(this))
                .execute();
    }

    final void showFloors(){
        // A new adapter is built on every call, so each call shows the current contents of
        // `winnerFloors`.
        GrabWinnerFloorAdapter grabWinnerFloorAdapter = new GrabWinnerFloorAdapter(winnerFloors);
        grabFloorList.setAdapter(grabWinnerFloorAdapter);
    }


    /**
     * 		list adapter
     *
     */
    class GrabWinnerFloorAdapter extends BaseAdapter {

        List<GrabWinnerFloorMeta> list;

        public GrabWinnerFloorAdapter(List<GrabWinnerFloorMeta> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the row position.
            return position;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GrabWinnerFloorMeta item = list.get(position);
            // A null entry returns `convertView` unchanged rather than binding a row.
            if (item != null) {
                // A fresh row is inflated on every call, so `convertView` is never reused here.
                convertView = getLayoutInflater().inflate(R.layout.activity_grab__floor_list_item, null);
                TextView floor = (TextView) convertView.findViewById(R.id.floor);
                TextView money = (TextView) convertView.findViewById(R.id.money);
                // The floor line is set only when floors are present; otherwise it keeps the
                // layout's own text.
                if(item.getFloors()!=null){
                    floor.setText("获奖楼层:"+item.getFloors());
                }
                // The bonus string is read as hundredths. For example, "1250" parses to 1250.0,
                // divided by 100 gives 12.5, and the row shows "12.5元"; "100" shows "1.0" followed
                // by 元.
                money.setText(Double.valueOf(Double.parseDouble(item.getBonus())/100) +"元");
            }
            return convertView;
        }
    }
}
