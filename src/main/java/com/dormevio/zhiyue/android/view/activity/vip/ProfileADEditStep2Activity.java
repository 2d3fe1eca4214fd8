/*
 * Second step of editing a submission draft, where the user enters a contact phone number. A
 * TougaoDraft arrives as the "draft" intent extra and, if it has a contact, pre-fills the phone
 * field. The right header button is labelled "next"; tapping it trims the typed number and passes
 * it to a ProfileADPhoneTask, with a ProfileADPhoneCallback bound to this activity, which handles
 * the result.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 发稿编辑信息- 第二步
 */
public class ProfileADEditStep2Activity extends FrameActivity {

    TougaoDraft draft;
    ZhiyueModel zhiyueModel;
    Dialog dialog;

    /**
     * Stores the draft under the key "draft", which onCreateContent reads back with
     * getSerializableExtra, so the two keys must stay the same.
     */
    public static void start(Activity activity, TougaoDraft draft) {
        Intent intent = new Intent(activity, ProfileADEditStep2Activity.class);
        intent.putExtra("draft", draft);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.activity_profile_ad_edit_step_2);
        setSlidingMenuEnabled(false);
        setHeaderTitle(R.string.add_tel);
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        // The draft is null when the activity is started without the extra; initView checks for
        // that before using it.
        draft = (TougaoDraft) getIntent().getSerializableExtra("draft");
        initView();
    }

    private void initView(){
        // The field is pre-filled only when both the draft and its contact exist; otherwise it
        // stays empty.
        if (draft != null && draft.getContact() != null )
        ((EditText) findViewById(R.id.post_phone)).setText(draft.getContact().getPhone());
    };

    /**
     * Every time the title is set, the right header button is also relabelled as "next", so the
     * button text cannot drift from the title setup.
     */
    @Override
    protected void setHeaderTitle(int resId) {
        super.setHeaderTitle(resId);
        ((TextView) findViewById(R.id.btn_header_right_0)).setText(R.string.btn_next);
    }

    public void btnActionHeaderRight0(View v) {
        // Trimming means an input of "  12345 " is sent as "12345". An empty field is passed on as
        // an empty string, and this method does no checking of its own.
        String phone = ((EditText) findViewById(R.id.post_phone)).getText().toString().trim();
        final ProfileADPhoneTask phoneVerfication = new ProfileADPhoneTask(this, phone);
        final ProfileADPhoneCallback associateResetCallback = new ProfileADPhoneCallback(this);
        phoneVerfication.setCallback(associateResetCallback);
        phoneVerfication.execute();
    }

    /**
     * The status bar colour and dark font are applied only where dark status-bar text is
     * supported; elsewhere the default bar is left as is.
     */
    @Override
    public void initStatusBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.iOS7_l__district).statusBarDarkFont(true).init();
        }
    }
}
