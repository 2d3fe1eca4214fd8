/*
 * onCreate builds the homepage from the intent's user id and name, sends every row to this
 * activity's onClick, and starts LoadOtherUserTask, whose result arrives in onUserLoaded. The
 * following and followBusy fields drive the follow button. onClick sends a follow or unfollow
 * through UserFollowHelper with an OtherFollowCallback, which holds followBusy until onFollowed
 * applies the server's answer and redraws the label through showFollowing. The other rows open
 * list screens for this user id.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.UserFollowHelper;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;

/**
 * 他人主页：another user's name, title, level and self-description, loaded from the server, with
 * a follow button (following asks for a sign-in first) and the way to whom they follow, who
 * follows them, their posts, comments, topics and likes. The intent's name shows until the
 * profile has loaded.
 */
public class OtherUserInfoActivity extends FrameActivity implements View.OnClickListener {

    /**
     * Set once from the intent in onCreate; every row and every follow request uses it.
     */
    String userId;
    /**
     * Stays null until a load succeeds.
     */
    User user;
    /**
     * Starts false, so the button reads as follow until the profile arrives.
     */
    boolean following;
    /**
     * True from a follow request's start until its answer; taps on the button are ignored in
     * between.
     */
    boolean followBusy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_user_info_activity);
        initHeader(R.string.accounts_other_title, 0);
        userId = OtherUserInfoIntents.getUserId(getIntent());
        ((TextView) findViewById(R.id.accounts_other_name)).setText(OtherUserInfoIntents.getUsername(getIntent()));
        View follow = findViewById(R.id.accounts_other_follow);
        follow.setOnClickListener(this);
        findViewById(R.id.accounts_other_followings).setOnClickListener(this);
        findViewById(R.id.accounts_other_follows).setOnClickListener(this);
        findViewById(R.id.accounts_other_posts).setOnClickListener(this);
        findViewById(R.id.accounts_other_comments).setOnClickListener(this);
        findViewById(R.id.accounts_other_subjects).setOnClickListener(this);
        findViewById(R.id.accounts_other_agrees).setOnClickListener(this);
        // The user's own homepage hides the follow button, since isMe(userId) leaves nobody else
        // to follow.
        follow.setVisibility(getZhiyueModel().isMe(userId) ? View.GONE : View.VISIBLE);
        // Draws the label from the default false before the profile's state is known.
        showFollowing();
        new LoadOtherUserTask(this, userId).execute();
    }

    final void onUserLoaded(Exception e, User loaded) {
        // A profile without an id also counts as a failure; the intent's name and the default
        // button label then stay.
        if (e != null || loaded == null || StringUtils.isBlank(loaded.getId())) {
            notice(e != null && e.getMessage() != null ? e.getMessage() : getString(R.string.accounts_other_load_failed));
            return;
        }
        user = loaded;
        // The server marks following with 1; any other value shows the follow label.
        following = loaded.getFollowing() == 1;
        showFollowing();
        ((TextView) findViewById(R.id.accounts_other_name)).setText(loaded.getName());
        StringBuilder title = new StringBuilder();
        if (StringUtils.isNotBlank(loaded.getRoleTitle())) {
            title.append(loaded.getRoleTitle()).append("  ");
        }
        // For example, role "Admin" and level 3 give "Admin  LV3", and no role gives just "LV3".
        title.append("LV").append(loaded.getLevel());
        ((TextView) findViewById(R.id.accounts_other_title)).setText(title.toString());
        ((TextView) findViewById(R.id.accounts_other_gender)).setText(VipInfoActivityV2.genderName(loaded.getGender()));
    }

    final void showFollowing() {
        ((TextView) findViewById(R.id.accounts_other_follow))
                .setText(following ? R.string.accounts_other_following : R.string.accounts_other_follow);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.accounts_other_followings) {
            // Followings and followers share one screen, told apart by "0" for the followings row
            // and "1" for the followers row.
            ProfileFollowActivity.start(getActivity(), userId, "0");
            return;
        }
        if (v.getId() == R.id.accounts_other_follows) {
            ProfileFollowActivity.start(getActivity(), userId, "1");
            return;
        }
        if (v.getId() == R.id.accounts_other_posts) {
            OtherProfilePostsActivity.launch(getActivity(), userId);
            return;
        }
        if (v.getId() == R.id.accounts_other_comments) {
            OtherProfileCommentsActivity.launch(getActivity(), userId);
            return;
        }
        if (v.getId() == R.id.accounts_other_subjects) {
            OtherProfileSubjectsActivity.launch(getActivity(), userId);
            return;
        }
        if (v.getId() == R.id.accounts_other_agrees) {
            ProfileUserAgreeActivity.open(getActivity(), userId);
            return;
        }
        // Everything past this point is the follow button, and only while no request is running.
        if (v.getId() != R.id.accounts_other_follow || followBusy) {
            return;
        }
        // An anonymous user is sent to sign in instead of following.
        if (getZhiyueModel().isUserAnonymous()) {
            VipLoginActivity.startForResult(getActivity(), REQUEST_CODE_LOGIN);
            return;
        }
        UserFollowHelper helper = new UserFollowHelper(getZhiyueModel());
        // The callback carries the state being asked for, the opposite of the current one, so
        // onFollowed can apply it on success.
        OtherFollowCallback callback = new OtherFollowCallback(this, !following);
        if (following) {
            helper.unfollowUser(userId, callback);
        } else {
            helper.followUser(userId, callback);
        }
    }

    /** The server took the follow (or unfollow), or refused it with its message. */
    final void onFollowed(boolean follow, Exception e, ActionMessage am) {
        // Cleared before the result is checked, so a failure also frees the button.
        followBusy = false;
        if (e != null || am == null || am.getCode() != 0) {
            // On failure the label keeps the old state. The notice shows the exception's message,
            // else the server's, which may be null.
            notice(e != null ? e.getMessage() : am != null ? am.getMessage() : null);
            return;
        }
        // The new state comes from the request itself, not from reloading the profile.
        following = follow;
        showFollowing();
    }
}
