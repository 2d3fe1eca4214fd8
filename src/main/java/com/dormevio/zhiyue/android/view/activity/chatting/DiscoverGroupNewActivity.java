/*
 * Shows the user's own groups followed by recommended groups in one list and lets the user apply
 * to join a group. onCreate titles the header, hides the right button, zeroes the list divider and
 * binds a GroupAdapter with a GroupItemListener, then starts a GroupsLoadTask with a
 * GroupsLoadCallback. showMyGroups merges both group lists and records where the user's own part
 * ends in myGroupCount. joinGroup sends an apply request through GroupService and reports back to
 * a GroupJoinCallback for that group.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverMyGroups;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.action.GroupService;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;

import java.util.ArrayList;
import java.util.List;

public class DiscoverGroupNewActivity extends ZhiyueSlideActivity {

    BaseCommentAdapter<Object> adapter;

    /**
     * Rows shown in the list, mixing the user's own groups and recommended ones in that order.
     */
    List<Object> groups = null;
    /**
     * Count of leading rows in groups that are the user's own; e.g. 2 own groups plus 5
     * recommended gives 7 rows, and rows 0–1 are own while myGroupCount is 2.
     */
    int myGroupCount = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, DiscoverGroupNewActivity.class);
        context.startActivity(intent);
    }

    /**
     * Caches the views of one group row.
     */
    class GroupItemViewHolder extends BaseCommentAdapter.ItemViewHolder {
        public View itemView;
        public LinearLayout container;
        public ImageView avatarImage;
        public ImageView iconImage;
        public TextView nameText;
        public TextView subtitleText;
        public TextView descText;
        public View divider;
        public View bottomDivider;
        public TextView countText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_discovery);
        initSlideBack();

        TextView titleText = (TextView) findViewById(R.id.text_header_title);
        titleText.setText(R.string.group);
        findViewById(R.id.header_progress).setVisibility(View.GONE);

        findViewById(R.id.btn_header_right_in_generic).setVisibility(View.GONE);

        ((ListView) findViewById(R.id.list)).setDividerHeight(0);


        // Must exist before loadData, since showMyGroups writes into it.
        adapter = new GroupAdapter(this, getActivity(), R.layout.discovery_group_item,
                null, null, (ListView) findViewById(R.id.list), new GroupItemListener(this));
        loadData();
    }

    private void loadData() {
        new GroupsLoadTask(this).setCallback(new GroupsLoadCallback(this)).execute();
    }

    /**
     * Rebuilds the row list from scratch on each call, so a reload fully replaces what was shown.
     */
    void showMyGroups(DiscoverMyGroups discoverMyGroups) {
        groups = new ArrayList<Object>();

        groups.addAll(discoverMyGroups.getMyGroup());
        myGroupCount = discoverMyGroups.getMyGroup() != null ? discoverMyGroups.getMyGroup().size() : 0;
        groups.addAll(discoverMyGroups.getRecommendGroup());
        adapter.setData(groups);
    }

    /**
     * Requests membership for the given group by its id; the outcome is handled by
     * GroupJoinCallback, which also receives the group.
     */
    void joinGroup(GroupMeta group) {
        GroupService groupCommand = new GroupService(ZhiyueApplication.getInstance().getZhiyueModel());
        groupCommand.applyMp(group.getId(), new GroupJoinCallback(DiscoverGroupNewActivity.this, group));
    }

}
