/*
 * Lists users of one discover category in a paged, load-more list. onCreate reads the DiscoverType
 * from the launching intent and uses its name as the title, then builds a DiscoverUserAdapter over
 * the LoadMoreListView with avatar and load listeners and calls refresh(false). loadUsers runs a
 * UsersLoadTask with the reload and progress flags and a UsersLoadCallback. UserItemViewHolder
 * fills each row from a DiscoverUser.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUser;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;
import com.gyf.barlibrary.ImmersionBar;

public class DiscoverUserActivity extends ZhiyueSlideActivity {

    PagedListAdapter<DiscoverUser> userAdapter;

    DiscoverType discoverType;

    /**
     * Binds one user row; called with whatever object the adapter has for that position.
     */
    class UserItemViewHolder extends DiscoverViewHolder {
        public UserItemViewHolder(View view) {
            super(view);
        }

        @Override
        protected void setData(Object data) {
            // Anything that is not a DiscoverUser leaves the row's views as they were.
            if (data == null || !(data instanceof DiscoverUser))
                return;
            final DiscoverUser discoverUser = (DiscoverUser) data;
            nameText.setText(discoverUser.getName());
            // City mode shows the big-city area name; otherwise the address is shown, except that
            // the placeholders meaning "no neighborhood selected" and "no area selected" are shown
            // as an empty string.
            if (ZhiyueApplication.getInstance().getZhiyueModel().isCity())
                areaText.setText(discoverUser.getBigcityAreaName());
            else
                areaText.setText(!"未选小区".equals(discoverUser.getAddr())
                        && !"未选地区".equals(discoverUser.getAddr()) ? discoverUser
                        .getAddr() : "");
            // Blank titles are hidden so the row collapses instead of keeping an empty line.
            if (StringUtils.isNotBlank(discoverUser.getTitle())) {
                titleText.setText(discoverUser.getTitle());
                titleText.setVisibility(View.VISIBLE);
            } else {
                titleText.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(discoverUser.getContent())) {
                contentText.setText(discoverUser.getContent());
                contentText.setVisibility(View.VISIBLE);
            } else {
                contentText.setVisibility(View.GONE);
            }

            // With no avatar URL, the default avatar drawable is shown.
            if (StringUtils.isNotBlank(discoverUser.getAvatar())) {
                ImageLoader.getInstance().displayUrlWithOptions(discoverUser.getAvatar(), avatarImage,
                        ImageLoader.getIosAvatarOptions());
            } else
                avatarImage.setImageDrawable(DiscoverUserActivity.this.getActivity().getResources().getDrawable(
                        R.drawable.default_avatar_ios7));

            // Replaced on every bind so a reused row view opens the user it currently shows.
            itemView.setOnClickListener(new UserItemClickListener(this, discoverUser));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.find_user);
        initSlideBack();

        // The title below depends on this, so the intent must carry a discover type.
        discoverType = DiscoverIntents.getDiscoverType(getIntent());

        TextView titleText = (TextView) findViewById(R.id.text_header_title);
        titleText.setText(discoverType.getName());
        findViewById(R.id.header_progress).setVisibility(View.GONE);

        ((ListView) ((LoadMoreListView) findViewById(R.id.list)).getListView()).setDividerHeight(0);

        // The trailing true and the null argument are passed to DiscoverUserAdapter as given; the
        // two listeners handle avatar taps and page loads.
        userAdapter = new DiscoverUserAdapter(this, getActivity(), R.layout.discovery_item,
                (LoadMoreListView) findViewById(R.id.list), null, new UserAvatarListener(this), new UserLoadListener(this), true);
        userAdapter.refresh(false);

    }

    /**
     * reload and showProgress are passed unchanged to UsersLoadTask.
     */
    final void loadUsers(boolean reload, boolean showProgress) {
        new UsersLoadTask(this, reload, showProgress).setCallback(new UsersLoadCallback(this)).execute();
    }

    @Override
    public void initImmersionBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()){
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.iOS7_l__district).statusBarDarkFont(true).init();
        }
    }
}
