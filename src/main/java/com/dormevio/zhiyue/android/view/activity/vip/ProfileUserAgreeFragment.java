/*
 * Fills the shared UserListFragment from an agree query. onListCreated starts AgreeUsersTask,
 * which fetches JSON for the fragment's userId and type in the background and parses it. onLoaded
 * then runs on the main thread, adds each user by id and name, and sets the empty text.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.widget.ListView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;

/**
 * 点赞列表: who agreed with a user (type "0") or whom the user agreed with (type "1"), from the
 * server. A tap opens that user's homepage.
 */
public class ProfileUserAgreeFragment extends UserListFragment {

    public static ProfileUserAgreeFragment newInstance(String userId, String type) {
        return withArgs(new ProfileUserAgreeFragment(), userId, type);
    }

    @Override
    protected void onListCreated(ListView list) {
        new AgreeUsersTask(this).execute();
    }

    final void onLoaded(Exception e, AgreeUsersMeta meta) {
        // A fragment no longer attached to an activity ignores the answer. loaded judges the error
        // and meta and decides whether to go on.
        if (getActivity() == null || !loaded(e, meta)) {
            return;
        }
        // A meta without items adds no users, yet the empty text is still set below.
        if (meta.getItems() != null) {
            for (AgreeUser user : meta.getItems()) {
                addUser(user.getUserId(), user.getName());
            }
        }
        // The list shows this text when no user was added.
        emptyView.setText("还没有人点赞");
    }

    /** The agree list of the user, in the direction that type gives. */
    static class AgreeUsersTask extends BaseAsyncTask<Void, Void, AgreeUsersMeta> {
        final ProfileUserAgreeFragment fragment;

        AgreeUsersTask(ProfileUserAgreeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        protected AgreeUsersMeta doInBackground(Void... params) throws Exception {
            String json = ZhiyueApplication.getInstance().getZhiyueModel().getApi()
                    .queryUsers(fragment.userId, null, null, fragment.type);
            // An empty reply gives a null meta, which onLoaded passes to loaded.
            return json == null ? null : JsonHelper.parseObject(json, AgreeUsersMeta.class);
        }

        @Override
        protected void onPostExecute(AgreeUsersMeta meta) {
            // getError() and the parsed meta go together to the fragment on the main thread.
            fragment.onLoaded(getError(), meta);
        }
    }
}
