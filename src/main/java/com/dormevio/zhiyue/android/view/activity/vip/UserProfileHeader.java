/*
 * Builds and fills the header view of a user's homepage from a User. The header is inflated once
 * in the constructor and filled by refreshView, which setUser calls again and which reload reaches
 * after fetching the user afresh. An empty-state block of a picture over a line of text is added
 * to the header on first use. The tab listener is only stored here, for whoever owns the tabs.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.UserLoadTask;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;

/**
 * The head of a user's homepage, shown as the first row of the list of their activities: avatar,
 * name, place and what they do, and the tabs (released / involved / recommended) whose switches
 * go to the TabSwitchListener. reload() asks the server for the user again.
 */
public class UserProfileHeader {

    /** Told which tab of the homepage was chosen. */
    public interface TabSwitchListener {
        void onReleasedSelected();

        void onInvolvedSelected();

        void onRecommendSelected();
    }

    final Activity activity;
    final View headerView;
    final NormalListTagView tagView;
    User user;
    TabSwitchListener tabSwitchListener;
    View defaultView;
    ImageView defaultImage;
    TextView defaultText;

    /** A null inflater takes the activity's. */
    public UserProfileHeader(Activity activity, LayoutInflater inflater, User user) {
        this.activity = activity;
        LayoutInflater in = inflater != null ? inflater : activity.getLayoutInflater();
        // Inflated without a parent, so the caller decides where the header goes, such as the
        // list's first row.
        this.headerView = in.inflate(R.layout.accounts_user_profile_header, null, false);
        this.tagView = (NormalListTagView) headerView.findViewById(R.id.accounts_profile_tags);
        this.user = user;
        refreshView();
    }

    public View getHeaderView() {
        return headerView;
    }

    /**
     * Returns the same view as getHeaderView.
     */
    public View getHeader() {
        return headerView;
    }

    /** The empty-state block (a picture over a line of text) under the header, made on first use and hidden. */
    public View getDefaultView() {
        if (defaultView == null) {
            LinearLayout block = new LinearLayout(activity);
            block.setOrientation(LinearLayout.VERTICAL);
            block.setGravity(Gravity.CENTER_HORIZONTAL);
            defaultImage = new ImageView(activity);
            defaultText = new TextView(activity);
            block.addView(defaultImage);
            block.addView(defaultText);
            block.setVisibility(View.GONE);
            ((ViewGroup) headerView).addView(block);
            defaultView = block;
        }
        return defaultView;
    }

    public void setDefaultImage(int resId) {
        // Called for its side effect of creating the block, so defaultImage is non-null on the
        // next line.
        getDefaultView();
        defaultImage.setImageResource(resId);
    }

    public void setDefaultText(String text) {
        // As in setDefaultImage, this makes sure defaultText exists first.
        getDefaultView();
        defaultText.setText(text);
    }

    /** Shows (View.VISIBLE) or hides the empty-state block. */
    public void setEmptyVisibility(int visibility) {
        getDefaultView().setVisibility(visibility);
    }

    public NormalListTagView getTagView() {
        return tagView;
    }

    public void setUser(User user) {
        this.user = user;
        refreshView();
    }

    public User getUser() {
        return user;
    }

    public void setTabSwitchListener(TabSwitchListener listener) {
        this.tabSwitchListener = listener;
    }

    public TabSwitchListener getTabSwitchListener() {
        return tabSwitchListener;
    }

    /** Shows the user's avatar, name, place and what they do. */
    public void refreshView() {
        // With no user, the views keep whatever they showed, including the layout's defaults.
        if (user == null) {
            return;
        }
        ((TextView) headerView.findViewById(R.id.loph_tv_user_name)).setText(user.getName());
        ((TextView) headerView.findViewById(R.id.accounts_user_area)).setText(user.getBigcityAreaName());
        ((TextView) headerView.findViewById(R.id.accounts_user_content)).setText(user.getSkillDesc());
        ImageView avatar = (ImageView) headerView.findViewById(R.id.accounts_user_avatar);
        // A blank avatar falls back to the bundled default picture rather than loading nothing.
        if (StringUtils.isNotBlank(user.getAvatar())) {
            ImageLoader.getInstance().displayImage(user.getAvatar(), avatar, ImageLoader.getIosAvatarOptions());
        } else {
            avatar.setImageResource(R.drawable.default_avatar_ios7);
        }
    }

    /** Loads the user from the server again and shows them; a failure keeps what is shown. */
    public void reload() {
        // Without a user there is no id to fetch, so nothing happens.
        if (user == null) {
            return;
        }
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        // The load runs as a task and the callback updates the header later; onBeginLoad shows no
        // progress.
        new UserLoadTask(model, user.getId()).withCallback(new UserLoadTask.UserLoadCallback() {
            @Override
            public void onBeginLoad() {
            }

            @Override
            public void handle(Exception e, User loaded) {
                // Only a successful load with a user replaces the current one; an error or a null
                // user changes nothing.
                if (e == null && loaded != null) {
                    setUser(loaded);
                }
            }
        }).execute();
    }
}
