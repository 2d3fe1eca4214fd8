/*
 * Screen for sending a red packet to the user whose id comes from the launching intent or from
 * saved state. The typed amount is converted to hundredths and sent through the model's
 * redPacketAdd call, with the progress bar shown while the request runs. The message text and the
 * amount also go to the send callback. When a screen started with request code 1 returns OK, the
 * user is reloaded through UserLoadTask.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Context;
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
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.action.UserLoadTask;

public class RedPacketCreateActivity extends ZhiyueSlideActivity {

    /**
     * Keys shared by the launch intent and the saved-state bundle; USER_ID is used in both places.
     */
    static String USER_ID = "USER_ID";
    static String KEY_RED_PACKET_ID = "RED_PACKET_ID";
    static String KEY_AMOUNT = "AMOUNT";
    static String KEY_MESSAGE = "MESSAGE";

    /**
     * These four values survive recreation through onSaveInstanceState and are read back at the
     * start of onCreateContent.
     */
    String userId;
    String redPacketId;
    String amount;
    String message;

    ProgressBar progressBar;
    private EditText amountInput;
    private EditText messageInput;
    TextView moneyText;
    Button saveButton;

    /**
     * The intent carries only the target user id; the other keys are used for saved state only.
     */
    public static Intent createIntent(Context ctx, String userId) {
        Intent intent = new Intent(ctx, RedPacketCreateActivity.class);
        intent.putExtra(USER_ID, userId);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a cancelled result leaves the screen unchanged.
        if (requestCode == 0x1 && resultCode == Activity.RESULT_OK) {
            refreshUser();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(USER_ID, userId);
        outState.putString(KEY_RED_PACKET_ID, redPacketId);
        outState.putString(KEY_AMOUNT, amount);
        outState.putString(KEY_MESSAGE, message);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);

        // A recreated activity restores all four fields from the bundle. A fresh start reads only
        // the user id from the intent.
        if (savedInstanceState != null) {
            userId = savedInstanceState.getString(USER_ID);
            redPacketId = savedInstanceState.getString(KEY_RED_PACKET_ID);
            amount = savedInstanceState.getString(KEY_AMOUNT);
            message = savedInstanceState.getString(KEY_MESSAGE);
        } else {
            userId = getIntent().getStringExtra(USER_ID);
        }

        // Without a target user nothing can be sent, so an error toast is shown and the activity
        // is finished.
        if (StringUtils.isBlank(userId)) {
            showToast(R.string.error_unknown);
            finish();
        }

        setContentView(R.layout.activity_redpacket);

        findViewById(R.id.btn_header_left).setOnClickListener(new RedPacketBackListener(this));

        findViewById(R.id.tv_ar_about).setOnClickListener(new RedPacketAboutListener(this));

        amountInput = (EditText) findViewById(R.id.et_ar_amount);
        messageInput = (EditText) findViewById(R.id.et_ar_says);
        moneyText = (TextView) findViewById(R.id.tv_ar_money);
        saveButton = (Button) findViewById(R.id.btn_ar_save);
        progressBar = (ProgressBar) findViewById(R.id.header_progress);

        // The shared StringUtils watcher goes on first, before the amount watcher that receives
        // this activity.
        StringUtils.addTextWatcher(amountInput);

        amountInput.addTextChangedListener(new AmountTextWatcher(this));

        saveButton.setOnClickListener(new SendClickListener(this));

    }

    /**
     * Parses the amount as a float in whole units and converts it to hundredths. Math.round
     * absorbs float error, e.g. "8.88" gives 888. If parsing throws, the method returns before
     * showing the progress bar or sending anything.
     */
    final void onSend() {
        int amountFen = 0;
        String desc = "";
        try {
            amountFen = Math.round(Float.parseFloat(amountInput.getText().toString()) * 100);
            desc = messageInput.getText().toString();
        } catch (Exception e) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // The callback receives the message and amount so it can use them once the request
        // finishes.
        ZhiyueApplication.getInstance().getZhiyueModel().redPacketAdd(getActivity(), 0x3, amountFen, 0, 0, desc,
                userId, new RedPacketSendCallback(this, desc, amountFen));
    }

    /**
     * Shows the progress bar and reloads the target user; the callback built with this activity
     * gets the loaded data.
     */
    private void refreshUser() {
        progressBar.setVisibility(View.VISIBLE);
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        new UserLoadTask(model, userId)
                .withCallback(new UserInfoTaskCallback(this)).execute();
    }

}
