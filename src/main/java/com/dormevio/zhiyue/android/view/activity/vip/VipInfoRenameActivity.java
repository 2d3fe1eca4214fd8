/*
 * Nickname editor, started for result with the current name. The header's right button checks the
 * trimmed text and hands it to UpdateProfileTask, whose outcome comes back through onRenamed. The
 * saving flag and the disabled button keep a second tap from sending a second request while one
 * runs. Success closes with RESULT_OK so the profile screen reloads; failure shows a message and
 * leaves the editor open.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.UpdateUserResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * 修改昵称：an empty or unchanged name is refused; a new one goes to the server and the screen
 * closes with RESULT_OK.
 */
public class VipInfoRenameActivity extends FrameActivity implements View.OnClickListener {

    static final String EXTRA_NAME = "USER_NAME";
    /**
     * Upper limit on the trimmed length in chars; e.g. a 21-character name is refused with
     * accounts_name_long.
     */
    static final int MAX_NAME = 20;

    EditText nameEdit;
    String oldName;
    /**
     * True from sending until onRenamed; onClick returns at once while it is set.
     */
    boolean saving;

    public static void start(Activity activity, String name, int requestCode) {
        Intent intent = new Intent(activity, VipInfoRenameActivity.class);
        intent.putExtra(EXTRA_NAME, name);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_info_rename_activity);
        initHeader(R.string.accounts_rename_title, R.string.accounts_save);
        findViewById(R.id.btn_header_right_0).setOnClickListener(this);
        findViewById(R.id.accounts_rename_root).setOnTouchListener(new KeyboardHideTouchListener(this));
        oldName = getIntent().getStringExtra(EXTRA_NAME);
        nameEdit = (EditText) findViewById(R.id.accounts_rename_edit);
        // After a recreation the EditText restores what the user had typed, so the old name is
        // filled in on the first start only.
        if (savedInstanceState == null && oldName != null) {
            nameEdit.setText(oldName);
        }
    }

    @Override
    public void onClick(View v) {
        // The checks run in order: busy, blank, too long, unchanged. An unchanged name closes
        // without RESULT_OK, so the caller does not reload.
        String name = nameEdit.getText().toString().trim();
        if (saving) {
            return;
        }
        if (StringUtils.isBlank(name)) {
            notice(getString(R.string.accounts_name_empty));
            return;
        }
        if (name.length() > MAX_NAME) {
            notice(getString(R.string.accounts_name_long));
            return;
        }
        if (name.equals(oldName)) {
            finish();
            return;
        }
        saving = true;
        ((TextView) findViewById(R.id.btn_header_right_0)).setEnabled(false);
        new UpdateProfileTask(this, name).execute();
    }

    /**
     * The flag and the button are reset before the outcome is checked, so a failed attempt can be
     * retried straight away.
     */
    final void onRenamed(Exception e, UpdateUserResult result) {
        saving = false;
        findViewById(R.id.btn_header_right_0).setEnabled(true);
        if (e != null || result == null || result.getResult() != 0) {
            notice(e != null ? e.getMessage() : result != null && result.getMessage() != null
                    ? result.getMessage() : getString(R.string.accounts_save_failed));
            return;
        }
        setResult(RESULT_OK);
        finish();
    }
}
