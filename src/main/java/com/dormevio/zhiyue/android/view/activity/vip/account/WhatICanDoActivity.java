package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.UserInfoExpert;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipInfoActivityV2;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.okhttplib.a.e;
import com.slidingmenu.lib.SlidingMenu;

/**
 * 我能做什么
 */
public class WhatICanDoActivity extends ZhiyueSlideActivity {
    /**
     * Intent extra key for the description passed in by the caller.
     */
    private static String DESC = "desc";


    /**
     * Holds the description as it was on entry and is never updated from edits, so submitDesc can
     * tell whether one had been filled in before.
     */
    private String desc;
    /**
     * Both flags are set once in onCreateContent and only read in submitDesc.
     */
    private boolean hasExpertClip;
    private boolean isExpertAudited;
    /**
     * Starts from the user's bound state and becomes true after a successful result with request
     * code 300.
     */
    boolean isPhoneBound;

    AutoHideSoftInputEditView descInput;
    TextView titleCountText;
    private TextView submitButton;


    private User user;
    ZhiyueModel zhiyueModel;

    /**
     * Same as start; both launch for a result with the given request code.
     */
    public static void startForResult(Activity caller, int requestCode, String desc) {
        start(caller, requestCode, desc);
    }

    public static void start(Activity caller, int requestCode, String desc) {
        Intent intent = new Intent(caller, WhatICanDoActivity.class);
        intent.putExtra(DESC, desc);
        caller.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);

        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        user = zhiyueModel.getUser();
        isPhoneBound = user.isBinded();
        setContentView(R.layout.activity_i_can_do);

        super.initSlidingMenu();
        // Only drags that begin in the edge margin open the sliding menu.
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCH_MODE_MARGIN);

        desc = getIntent().getStringExtra(DESC);
        descInput = (AutoHideSoftInputEditView) findViewById(R.id.ev_aicd_title);
        descInput.setText(desc);
        // Matches the "/15" counter text shown below.
        ViewUtils.setMaxLength(descInput, 15);

        titleCountText = (TextView) findViewById(R.id.tv_aicd_title_num);

        submitButton = (TextView) findViewById(R.id.tv_hnw_title_right);
        submitButton.setText("提交");
        // With an existing description the counter and caret are set up front, e.g. a 3-character
        // description shows "3/15" with the caret after the last character.
        if (StringUtils.isNotBlank(desc)) {
            titleCountText.setText(desc.length() + "/15");
            descInput.setSelection(desc.length());
            descInput.setFocusable(true);
        }

        final UserInfoExpert expert = zhiyueModel.getUser().getExpert();
        // Only an audit value of exactly 1 counts as audited; a missing expert record leaves the
        // flag false.
        if (expert != null && expert.getAudit() == 1) {
            isExpertAudited = true;
        }
        // Both the clip list and its expert clip metadata must exist for the expert rules to
        // apply.
        if (zhiyueModel.getAppClips() != null
                && zhiyueModel.getAppClips().getExpertClipMeta() != null) {
            hasExpertClip = true;
        }

        submitButton.setOnClickListener(new SubmitClickListener(this));
        findViewById(R.id.iv_amw_back).setOnClickListener(new BackClickListener(this));
        TextView titleText = (TextView) findViewById(R.id.tv_amw_title);
        titleText.setText("告诉大家我是做什么的");
        descInput.addTextChangedListener(new DescTextWatcher(this));
        // Reports the "skillDesc_open" action through the model each time the screen is created.
        zhiyueModel.userClickAction(this, "skillDesc_open", new e<>());
    }

    /**
     * Decision order: no expert clip, no earlier description, or an audited expert each save at
     * once. Otherwise, e.g. an unaudited user changing an existing description while the expert
     * clip exists, the dialog warns that the endorsement count resets, and its callback gets the
     * new text. A null editor text is sent as an empty string.
     */
    final void submitDesc() {
        String descString = descInput.getText() == null ? "" : descInput.getText().toString();
        if (!hasExpertClip) {
            // 保存编辑结果
            saveSkillDesc(descString);
        } else if (StringUtils.isBlank(desc)) {//从未填写过签名
            // 保存编辑结果
            saveSkillDesc(descString);
        } else if (isExpertAudited) {//已经通过过专家身份申请
            // 保存编辑结果
            saveSkillDesc(descString);
        } else {
            // confirm
            ClickDialog.show(WhatICanDoActivity.this, "提示",
                    "修改签名会导致原认可数归零，确定修改吗？", "取消",
                    new ConfirmDialogCallback(this, descString), null);
        }
    }

    /**
     * The intent names VipInfoActivityV2 but only carries the "job" extra back to whichever screen
     * started this one for a result.
     */
    final void returnJobResult(String descString) {
        Intent caller = new Intent(WhatICanDoActivity.this, VipInfoActivityV2.class);
        caller.putExtra("job", descString);
        setResult(Activity.RESULT_OK, caller);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After phone binding succeeds, the returned number is stored on the cached user and the
        // submit runs again with the current text.
        if (requestCode == 300
                && resultCode == Activity.RESULT_OK) {
            String phone = data.getStringExtra("PHONE_NUM");
            user.setPhone(phone);
            isPhoneBound = true;

            // try to save personal info
            submitDesc();
        }
    }


    /**
     * The callback keeps the submitted text so it has it once the request completes.
     */
    final void saveSkillDesc(String descString) {
        zhiyueModel.skillDesc(this, descString, new SkillDescCallback(this, descString));
    }


    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    @Override
    public void initImmersionBar() {
        // Same white bar with dark text as other screens, with the keyboard mode left unspecified
        // for the text field.
        if (ImmersionBar.isSupportStatusBarDarkFont()){// 支持改变状态栏字体颜色
            super.immersionBar = ImmersionBar.with(this);
            super.immersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED).init();
        }
    }
}
