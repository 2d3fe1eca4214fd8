/*
 * Shows a paged, load-more list of DiscoverUser entries under the browse-records header title.
 * onCreateActivity builds a BrowseRecordsAdapter on the LoadMoreListView with refresh and
 * load-more listeners, then starts the first load. loadRecords runs FetchRecordsTask with a
 * callback that receives the showError flag. BrowseRecordViewHolder binds each row with a name,
 * location, optional title and content, an avatar, and a click listener for that user's profile.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUser;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;
import com.gyf.barlibrary.ImmersionBar;

public class ProfileBrowseRecordsListActivity extends ZhiyueSlideActivity {

    PagedListAdapter<DiscoverUser> adapter;
    /**
     * Paging cursor; loadRecords resets it when showError is true.
     */
    String next;

    public static void start(Context context) {
        Intent intent = new Intent(context, ProfileBrowseRecordsListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.find_user);
        initHeader(false);

        ((TextView) findViewById(R.id.text_header_title)).setText(R.string.find_browser_record);
        findViewById(R.id.header_progress).setVisibility(View.GONE);

        LoadMoreListView listView = (LoadMoreListView) findViewById(R.id.list);
        ListView lv = listView.getListView();
        // A divider height of 0 removes the list's built-in row separators.
        lv.setDividerHeight(0);
        adapter = new BrowseRecordsAdapter(ProfileBrowseRecordsListActivity.this, getActivity(), R.layout.discovery_item,
                listView, null,
                new RecordsRefreshListener(this),
                new RecordsLoadListener(this),
                true);
        // Starts the initial load as soon as the adapter is built.
        adapter.load(false);
    }

    class BrowseRecordViewHolder extends UserItemViewHolder {

        public BrowseRecordViewHolder(View view) {
            super(view);
        }

        @Override
        protected void setData(Object item) {
            // A null or non-DiscoverUser item leaves the holder showing its previous binding.
            if (item == null || !(item instanceof DiscoverUser))
                return;
            final DiscoverUser user = (DiscoverUser) item;
            nameView.setText(user.getName());

            // City mode shows the big-city area name. Otherwise the address is shown, blanked when
            // it equals either placeholder meaning no community or no area selected.
            if (ZhiyueApplication.getInstance().getZhiyueModel().isCity()) {
                locationView.setText(user.getBigcityAreaName());
            } else {
                locationView.setText("未选小区".equals(user.getAddr()) || "未选地区".equals(user.getAddr()) ? "" : user.getAddr());
            }

            if (StringUtils.isNotBlank(user.getTitle())) {
                titleView.setText(user.getTitle());
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(user.getContent())) {
                contentView.setText(user.getContent());
                contentView.setVisibility(View.VISIBLE);
            } else {
                contentView.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(user.getAvatar())) {
                ImageLoader.getInstance().displayImage(user.getAvatar(), avatarView,
                        ImageLoader.getIosAvatarOptions());
            } else {
                // With no avatar URL the default avatar is set, so a reused row does not keep an
                // old picture.
                avatarView.setImageDrawable(ProfileBrowseRecordsListActivity.this.getActivity().getResources().getDrawable(
                        R.drawable.default_avatar_ios7));
            }
            rootView.setOnClickListener(new ProfileClickListener(this, user));

        }
    }

    /**
     * When showError is true the cursor next is reset before the fetch, and the same flag is
     * passed to the callback.
     */
    final void loadRecords(boolean showError, boolean showProgress) {
        if (showError) {
            next = "";
        }
        new FetchRecordsTask(this).setCallback(new RecordsLoadCallback(this, showError)).execute();
    }


    @Override
    public void setStatusBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.iOS7_l__district)
                    .statusBarDarkFont(true)
                    .init();
        }
    }

}
