/*
 * Shows the signed-in user's account hub and sends each row tap, or a VipAction passed in the
 * intent, to the matching screen through open. onCreate wires the rows first. An anonymous user is
 * then sent to VipLoginActivity, and onActivityResult resumes once they are signed in or finishes
 * if they are not. A signed-in user gets RESULT_OK and loadUser. loadUser fills name and phone
 * from the model at once, redraws them when LoadUserTask calls success, and fetches the score and
 * the viewers' badge independently.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.LoadUserTask;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.action.UserSignHelper;
import com.dormevio.zhiyue.android.view.activity.AboutActivity;
import com.dormevio.zhiyue.android.view.activity.FeedbackActivity;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.MyFollowActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.ProfileBrowseRecordsListActivity;
import com.dormevio.zhiyue.android.view.activity.setting.SettingActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.MyPromoteActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.MyWalletActivity;
import com.dormevio.zhiyue.android.view.badge.ClipActionHelper;
import com.dormevio.zhiyue.android.view.widget.AvatarPileUpView;

/**
 * 我的：the signed-in user's name and phone, with the ways to their profile, follows, who viewed their
 * profile (how many, a dot while some are new, their avatars), the settings, about and feedback.
 * Somebody not signed in signs in first. Opened with a
 * VipAction, the screen goes on to that part at once.
 */
public class VipCenterActivity extends FrameActivity implements View.OnClickListener, LoadUserTask.LoadUserCallback {

    /** The parts of my centre that a caller may open directly. */
    public enum VipAction {
        /**
         * Each constant's name is what travels in EXTRA_ACTION and is turned back with valueOf, so
         * renaming a constant breaks callers that pass it; onClick maps each row id to exactly one
         * constant.
         */
        PROFILE, FOLLOW, VISITORS, SETTING, ABOUT, FEEDBACK, WALLET, PROMOTE, AD
    }

    static final String EXTRA_ACTION = "VIP_ACTION";
    /**
     * Sign-in request code; onActivityResult reacts to this code only and ignores every other
     * result.
     */
    static final int REQUEST_LOGIN = 0x3131;

    /**
     * A null action just opens the hub; otherwise the name goes in the intent, e.g.
     * VipAction.WALLET becomes "WALLET", and the hub opens MyWalletActivity on top as soon as a
     * user is signed in.
     */
    public static void startForResult(Activity activity, VipAction action, int requestCode) {
        Intent intent = new Intent(activity, VipCenterActivity.class);
        if (action != null) {
            intent.putExtra(EXTRA_ACTION, action.name());
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_center_activity);
        initHeader(R.string.accounts_center_title, 0);
        findViewById(R.id.accounts_center_profile).setOnClickListener(this);
        findViewById(R.id.accounts_center_follow).setOnClickListener(this);
        findViewById(R.id.accounts_center_visitors).setOnClickListener(this);
        findViewById(R.id.accounts_center_setting).setOnClickListener(this);
        findViewById(R.id.accounts_center_about).setOnClickListener(this);
        findViewById(R.id.accounts_center_feedback).setOnClickListener(this);
        findViewById(R.id.accounts_center_wallet).setOnClickListener(this);
        findViewById(R.id.accounts_center_promote).setOnClickListener(this);
        findViewById(R.id.accounts_center_ad).setOnClickListener(this);

        // Nothing is loaded for an anonymous user. The sign-in screen is launched only on a fresh
        // start, because after a recreation it is already running, and onActivityResult carries on
        // from there.
        if (getZhiyueModel().isUserAnonymous()) {
            if (savedInstanceState == null) {
                VipLoginActivity.startForResult(getActivity(), REQUEST_LOGIN);
            }
            return;
        }
        // RESULT_OK tells the caller that a signed-in user reached the hub, and it stays set
        // however the hub is closed afterwards.
        setResult(RESULT_OK);
        loadUser();
        String action = getIntent().getStringExtra(EXTRA_ACTION);
        // The action opens only on a fresh creation, so rotating the screen does not open the
        // target screen a second time; valueOf throws IllegalArgumentException for a name that is
        // no VipAction.
        if (savedInstanceState == null && action != null) {
            open(VipAction.valueOf(action));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws from the model every time the hub returns to the front, so changes made on the
        // profile screen show without a new load.
        showUser();
    }

    /**
     * Shows the cached user first, then LoadUserTask refreshes the model and calls success, which
     * shows it again; the score and the viewed-me badge load on their own and can finish in any
     * order.
     */
    final void loadUser() {
        showUser();
        new LoadUserTask(getZhiyueApplication()).setCallback(this).execute();
        loadScore();
        ClipActionHelper.loadViewMeBadges(getActivity(), (TextView) findViewById(R.id.accounts_center_visitors_count),
                (ImageView) findViewById(R.id.accounts_center_visitors_dot),
                (AvatarPileUpView) findViewById(R.id.accounts_center_visitors_avatars));
    }

    /** The user's score from the server. */
    final void loadScore() {
        // Only an error-free, non-null result replaces the score text; on failure the text the
        // layout already holds stays.
        new UserSignHelper(getZhiyueModel()).fetchScoreStatus(new QueryTask.QueryCallback<VoScore>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, VoScore result, int count) {
                if (e == null && result != null) {
                    ((TextView) findViewById(R.id.accounts_center_score))
                            .setText(getString(R.string.pay_center_score, result.getScore()));
                }
            }
        });
    }

    @Override
    public void success() {
        showUser();
    }

    /** Name and phone of the signed-in user as loaded so far. */
    final void showUser() {
        User user = getZhiyueModel().getUser();
        TextView name = (TextView) findViewById(R.id.accounts_center_name);
        TextView phone = (TextView) findViewById(R.id.accounts_center_phone);
        // A null user, e.g. before the profile has loaded, blanks name and phone and leaves the
        // avatar as it was.
        if (user == null) {
            name.setText("");
            phone.setText("");
            return;
        }
        VipInfoActivityV2.showAvatar((ImageView) findViewById(R.id.accounts_center_avatar), user);
        name.setText(user.getName());
        // A blank phone shows the unbound hint rather than an empty field.
        phone.setText(StringUtils.isNotBlank(user.getPhone()) ? user.getPhone()
                : getString(R.string.accounts_phone_unbound));
    }

    final void open(VipAction action) {
        switch (action) {
            case PROFILE:
                VipInfoActivityV2.start(getActivity());
                break;
            case FOLLOW:
                MyFollowActivity.start(getActivity(), getZhiyueModel().getUserId());
                break;
            // markViewMeRead is called before the visitors list starts, both for a tap and for a
            // VISITORS action passed in the intent.
            case VISITORS:
                ClipActionHelper.markViewMeRead(getActivity());
                ProfileBrowseRecordsListActivity.start(getActivity());
                break;
            case SETTING:
                SettingActivity.start(getActivity());
                break;
            case ABOUT:
                AboutActivity.start(getActivity());
                break;
            case FEEDBACK:
                FeedbackActivity.start(getActivity());
                break;
            case WALLET:
                MyWalletActivity.start(getActivity());
                break;
            case PROMOTE:
                startActivity(new Intent(getActivity(), MyPromoteActivity.class));
                break;
            case AD:
                ProfileADTypeSelectActivity.start(getActivity());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // An id that matches no row falls through every branch and does nothing.
        int id = v.getId();
        if (id == R.id.accounts_center_profile) {
            open(VipAction.PROFILE);
        } else if (id == R.id.accounts_center_follow) {
            open(VipAction.FOLLOW);
        } else if (id == R.id.accounts_center_visitors) {
            open(VipAction.VISITORS);
        } else if (id == R.id.accounts_center_setting) {
            open(VipAction.SETTING);
        } else if (id == R.id.accounts_center_about) {
            open(VipAction.ABOUT);
        } else if (id == R.id.accounts_center_feedback) {
            open(VipAction.FEEDBACK);
        } else if (id == R.id.accounts_center_wallet) {
            open(VipAction.WALLET);
        } else if (id == R.id.accounts_center_promote) {
            open(VipAction.PROMOTE);
        } else if (id == R.id.accounts_center_ad) {
            open(VipAction.AD);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from sign-in: still anonymous means sign-in was left, so the hub closes; otherwise
        // the signed-in path of onCreate runs, including the VipAction from the intent, without
        // the recreation check because each result arrives once.
        if (requestCode == REQUEST_LOGIN) {
            if (getZhiyueModel().isUserAnonymous()) {
                finish();
            } else {
                setResult(RESULT_OK);
                loadUser();
                String action = getIntent().getStringExtra(EXTRA_ACTION);
                if (action != null) {
                    open(VipAction.valueOf(action));
                }
            }
        }
    }
}
