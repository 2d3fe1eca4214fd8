/*
 * Runs a form for creating a red packet of one of two kinds, chosen by an int extra: kind 2 also
 * needs an article and gets its own title, hint and default message, and any other value is
 * treated as the follow kind. The three amount fields share one InputTextWatcher and one focus
 * listener, and the save button starts disabled. validateInput applies the limit rules, and save
 * re-parses the fields into cents and sends them to ZhiyueModel.redPacketAdd, showing the header
 * progress bar first. onActivityResult takes the picked article for request code 1 and, for
 * request code 2, finishes with RESULT_OK so the caller can react.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.gyf.barlibrary.ImmersionBar;

public class MyRedPackageCreateActivity extends FrameActivity {

    /**
     * Starts for a result so the caller's onActivityResult sees the outcome; the list screen
     * passes request code 1 and reloads on RESULT_OK.
     */
    public static void start(Activity activity, int redPacketType, int requestCode) {
        Intent intent = new Intent(activity, MyRedPackageCreateActivity.class);
        intent.putExtra("PROMOTION_RED_PACKAGE_TYPE", redPacketType);
        activity.startActivityForResult(intent, requestCode);
    }

    ZhiyueModel zhiyueModel;
    int redPacketType;

    private EditText amountEdit;
    private EditText perDayEdit;
    private EditText perUserEdit;

    private EditText messageEdit;
    View selectArticleView;
    private TextView articleTextView;
    Button saveButton;

    /**
     * Set only from an article-picker result with request code 1; it stays null for kind 1 and is
     * passed to redPacketAdd as it is.
     */
    String entryId;

    ProgressBar progressBar;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        setContentView(R.layout.activity_my_red_package_create);
        initHeader(true);
        // A missing extra gives 1, so the screen falls back to the follow kind.
        redPacketType = getIntent().getIntExtra("PROMOTION_RED_PACKAGE_TYPE", 1);
        if (redPacketType == 2) {
            setHeaderTitle(R.string.agree_red_package);
        } else {
            setHeaderTitle(R.string.follow_red_package);
        }
        findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);
        init();
    }

    private void init() {
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();

        amountEdit = (EditText) findViewById(R.id.et_amrpc_amount);
        perDayEdit = (EditText) findViewById(R.id.et_amrpc_per_day);
        perUserEdit = (EditText) findViewById(R.id.et_amrpc_per_user);

        messageEdit = (EditText) findViewById(R.id.et_amrpc_red_package_message);

        selectArticleView = findViewById(R.id.ll_amrpc_select_article);
        articleTextView = (TextView) findViewById(R.id.tv_amrpc_article);

        saveButton = (Button) findViewById(R.id.btn_amrpc_save);

        progressBar = (ProgressBar) findViewById(R.id.header_progress);

        StringUtils.addTextWatcher(amountEdit);
        StringUtils.addTextWatcher(perDayEdit);
        StringUtils.addTextWatcher(perUserEdit);

        View.OnFocusChangeListener focusListener = new RedPackageCreateFocusListener(this);
        amountEdit.setOnFocusChangeListener(focusListener);
        perDayEdit.setOnFocusChangeListener(focusListener);
        perUserEdit.setOnFocusChangeListener(focusListener);

        // Only kind 2 shows the article row and wires its click listener; for other kinds the row
        // stays hidden and entryId is never filled.
        if (redPacketType == 2) {
            selectArticleView.setVisibility(View.VISIBLE);
            selectArticleView.setOnClickListener(new CreateSelectArticleClickListener(this));
            messageEdit.setHint(R.string.red_package_agree_message_hint);
        } else {
            selectArticleView.setVisibility(View.GONE);
            messageEdit.setHint(R.string.red_package_message_hint);
        }

        saveButton.setOnClickListener(new CreateSaveClickListener(this));

        // Disabled until input arrives; the single watcher below is shared by all three amount
        // fields.
        saveButton.setEnabled(false);
        InputTextWatcher textWatcher = new InputTextWatcher(this);
        amountEdit.addTextChangedListener(textWatcher);
        perDayEdit.addTextChangedListener(textWatcher);
        perUserEdit.addTextChangedListener(textWatcher);
    }

    @Override
    public void initStatusBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.iOS7_h__district).statusBarDarkFont(true).init();
        }
    }

    /**
     * Any empty or non-numeric field makes parseFloat throw, leaving that field and the ones after
     * it at 0, so the result is false. Values under half a cent also round to 0, e.g. "0.004"
     * gives 0.4, which rounds to 0 and is rejected.
     */
    final boolean isInputValid() {
        int amount = 0;
        int perDay = 0;
        int perUser = 0;
        try {
            // amounts are entered in yuan and handled in cents
            amount = Math.round(100 * Float.parseFloat(amountEdit.getText().toString()));
            perDay = Math.round(100 * Float.parseFloat(perDayEdit.getText().toString()));
            perUser = Math.round(100 * Float.parseFloat(perUserEdit.getText().toString()));

        } catch (Exception ignore) {
        }

        return amount != 0 && perDay != 0 && perUser != 0;
    }

    /**
     * Checks run in order and only the first failure is shown: the total is needed, the daily cap
     * is needed and may not exceed the total, and the per-user cap is needed, may not exceed the
     * daily cap and may not exceed 20000 cents (200 yuan, as the message says). For example, total
     * "100" and daily "150" give 10000 and 15000 cents, so the daily-cap message appears.
     */
    final boolean validateInput() {
        int amount = 0;
        int perDay = 0;
        int perUser = 0;
        try {
            amount = Math.round(100 * Float.parseFloat(amountEdit.getText().toString()));
            perDay = Math.round(100 * Float.parseFloat(perDayEdit.getText().toString()));
            perUser = Math.round(100 * Float.parseFloat(perUserEdit.getText().toString()));

        } catch (Exception ignore) {
        }

        if (amount == 0) {
            showMessage("请输入红包金额");
        } else if (perDay == 0) {
            showMessage("请输入每日最多发放金额");
        } else if (perDay > amount) {
            showMessage("每日上限不能大于红包总金额");
        } else if (perUser == 0) {
            showMessage("请输入每个用户最高领取金额");
        } else if (perUser > perDay) {
            showMessage("每人领取上限不能大于每日红包上限");
        } else if (perUser > 20000) {
            showMessage("每个用户最高领取不能超过200元");
        } else if (redPacketType == 2 && StringUtils.isBlank(entryId)) {
            showMessage("请选择文章");
        } else {
            return true;
        }

        return false;
    }

    /**
     * Parses the same way as the checks, so it expects validateInput to have passed. If a parse
     * still fails, it returns quietly without showing progress or sending anything.
     */
    final void save() {
        int amount = 0;
        int perDay = 0;
        int perUser = 0;
        String message = null;
        try {
            amount = Math.round(100 * Float.parseFloat(amountEdit.getText().toString()));
            perDay = Math.round(100 * Float.parseFloat(perDayEdit.getText().toString()));
            perUser = Math.round(100 * Float.parseFloat(perUserEdit.getText().toString()));

            message = messageEdit.getText().toString();
            // A blank message is replaced with a kind-specific default string, so the server
            // always gets a non-blank message.
            if (StringUtils.isBlank(message)) {
                if (redPacketType == 2)
                    message = getString(R.string.red_package_message_agress);
                else
                    message = getString(R.string.red_package_message_follow);
            }

        } catch (Exception e) {
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        zhiyueModel.redPacketAdd(this.getActivity(), redPacketType, amount,
                perDay, perUser, message, entryId,
                new RedPackageCreateCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The getters in MyRedPackageSelectArticleActivity return null for a null intent, so
        // missing data clears the title and entryId instead of throwing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            articleTextView.setText(MyRedPackageSelectArticleActivity.getEntryTitle(data));
            entryId = MyRedPackageSelectArticleActivity.getEntryId(data);
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The null check covers finish running before init has assigned the view.
        if (selectArticleView != null)
            ViewUtils.hideOrToggleSoftInput(selectArticleView, getActivity(), true);
    }
}
