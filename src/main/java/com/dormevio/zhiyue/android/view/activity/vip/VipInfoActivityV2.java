/*
 * Profile editing screen: each row opens an editor or the gender dialog, and every value shown
 * comes from the model's user through showUser. Edits made on other screens come back through
 * onActivityResult under one of three request codes and call reload. reload shows the cached user,
 * then starts LoadUserTask, whose success callback shows the user again. Gender is sent through
 * UpdateProfileTask, whose outcome arrives in onProfileUpdated. showAvatar is static so that
 * VipCenterActivity draws the avatar the same way.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.LoadUserTask;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * 编辑资料：the signed-in user's avatar (set with name and gender on the user info screen), nickname
 * (changed on its own screen), gender (picked here) and
 * phone (bound, or changed when one is bound). Each change goes to the server and the profile is
 * loaded anew.
 */
public class VipInfoActivityV2 extends FrameActivity implements View.OnClickListener, LoadUserTask.LoadUserCallback {

    /**
     * These three request codes alone lead to a reload, and only with RESULT_OK; a cancelled
     * editor changes nothing here.
     */
    static final int REQUEST_RENAME = 0x3141;
    static final int REQUEST_BIND_PHONE = 0x3142;
    static final int REQUEST_AVATAR = 0x3143;
    /**
     * Dialog labels; genderName maps code "1" to index 0 and code "2" to index 1.
     */
    static final String[] GENDERS = {"男", "女"};

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VipInfoActivityV2.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_info_activity_v2);
        initHeader(R.string.accounts_info_title, 0);
        findViewById(R.id.accounts_info_avatar_row).setOnClickListener(this);
        findViewById(R.id.accounts_info_name_row).setOnClickListener(this);
        findViewById(R.id.accounts_info_gender_row).setOnClickListener(this);
        findViewById(R.id.accounts_info_phone_row).setOnClickListener(this);
        // An anonymous user closes the screen at once; no sign-in is offered here.
        if (getZhiyueModel().isUserAnonymous()) {
            finish();
            return;
        }
        reload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showUser();
    }

    /** Loads the profile from the server (the user manager keeps it) and shows it. */
    final void reload() {
        showUser();
        new LoadUserTask(getZhiyueApplication()).setCallback(this).execute();
    }

    @Override
    public void success() {
        showUser();
    }

    final void showUser() {
        User user = getZhiyueModel().getUser();
        // With no user nothing is touched, so the views keep whatever they showed before.
        if (user == null) {
            return;
        }
        showAvatar((ImageView) findViewById(R.id.accounts_info_avatar), user);
        ((TextView) findViewById(R.id.accounts_info_name)).setText(user.getName());
        ((TextView) findViewById(R.id.accounts_info_gender)).setText(genderName(user.getGender()));
        ((TextView) findViewById(R.id.accounts_info_phone)).setText(StringUtils.isNotBlank(user.getPhone())
                ? user.getPhone() : getString(R.string.accounts_phone_unbound));
    }

    /** The user's avatar, or the default one while none is set. */
    static void showAvatar(ImageView view, User user) {
        if (StringUtils.isBlank(user.getAvatar())) {
            view.setImageResource(R.drawable.default_avatar_man);
            return;
        }
        // Width and height both take the layout width, so the avatar view needs a fixed size in
        // the layout for the decoded image to fit.
        int size = view.getLayoutParams().width;
        ImageLoader.getInstance().displayImage(view, user.getAvatar(), size, size, null, ImageLoader.getUserAvatarOptions());
    }

    /**
     * Any code other than "1" or "2", null included, shows as an empty string; calling equals on
     * the literal keeps a null gender from throwing.
     */
    static String genderName(String gender) {
        if ("1".equals(gender)) {
            return GENDERS[0];
        }
        if ("2".equals(gender)) {
            return GENDERS[1];
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The user may be null: the avatar row then does nothing, while the name row still opens
        // the editor with an empty name.
        User user = getZhiyueModel().getUser();
        if (id == R.id.accounts_info_avatar_row) {
            if (user != null) {
                VipCodeLoginRegestUserInfoActivity.start(getActivity(), user, true, REQUEST_AVATAR);
            }
        } else if (id == R.id.accounts_info_name_row) {
            VipInfoRenameActivity.start(getActivity(), user != null ? user.getName() : "", REQUEST_RENAME);
        } else if (id == R.id.accounts_info_gender_row) {
            new AlertDialog.Builder(getActivity()).setTitle(R.string.accounts_info_gender)
                    .setItems(GENDERS, new GenderChoiceListener(this)).show();
        } else if (id == R.id.accounts_info_phone_row) {
            // A bound phone opens the change screen without a request code, so its outcome reaches
            // this screen only through onResume; no bound phone opens binding under
            // REQUEST_BIND_PHONE.
            if (user != null && StringUtils.isNotBlank(user.getPhone())) {
                VipChangeBindPhoneActivity.open(getActivity(), user.getPhone());
            } else {
                VipBindPhoneActivity.startForResult(getActivity(), REQUEST_BIND_PHONE, "", "bind");
            }
        }
    }

    /** Sends the picked gender ("1" male, "2" female). */
    final void updateGender(String gender) {
        // The outcome arrives in onProfileUpdated.
        new UpdateProfileTask(this, null, gender).execute();
    }

    final void onProfileUpdated(Exception e, com.dormevio.zhiyue.android.api.model.meta.UpdateUserResult result) {
        // The message chosen is the exception's message, else the server's message, else a generic
        // text; e.g. result code 1 with no message shows accounts_save_failed. On success only
        // showUser runs, reading the model.
        if (e != null || result == null || result.getResult() != 0) {
            notice(e != null ? e.getMessage() : result != null && result.getMessage() != null
                    ? result.getMessage() : getString(R.string.accounts_save_failed));
            return;
        }
        showUser();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result under any other request code, or one without RESULT_OK, is ignored.
        if ((requestCode == REQUEST_RENAME || requestCode == REQUEST_BIND_PHONE || requestCode == REQUEST_AVATAR)
                && resultCode == RESULT_OK) {
            reload();
        }
    }
}
