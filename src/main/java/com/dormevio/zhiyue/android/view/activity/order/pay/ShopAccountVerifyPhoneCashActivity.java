/*
 * Activity that shows the user's bound phone number, wires the send-code, save and change-phone
 * buttons to listener objects built with this activity, and reports a verification code back to
 * its caller. launch starts it for a result, passing cash info under "accountinfo_cash". Countdown
 * state lives in fields that updateCountdown and the scheduled runnables share.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.HashUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;

import java.lang.reflect.Field;

/**
 * 商户余额：绑定手机验证码
 */

public class ShopAccountVerifyPhoneCashActivity extends FrameActivityBase {

	String cashInfo;
	int countdown;
	String verifyCode;
	String verifyToken;
	
	/** 表示验证码是否已填好（提现时由服务器核对） */
	boolean verified = false;
	
	public static void launch(final Activity activity, int requestCode, final String cashInfo) {
		Intent it = new Intent(activity, ShopAccountVerifyPhoneCashActivity.class);
		it.putExtra("accountinfo_cash", cashInfo);
		
		activity.startActivityForResult(it, requestCode);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pay_account_verify_phone);
		setupHeader(true);
		cashInfo = getIntent().getStringExtra("accountinfo_cash");

		((TextView) findViewById(R.id.header_title)).setText(R.string.check_phone);

		show();
	}
	
	/**
	 * Overriding finish means every exit, including back, sets a result: RESULT_OK with verifyCode
	 * under "VERIFY_CODE" only when verified is true, otherwise RESULT_CANCELED.
	 */
	@Override
	public void finish() {
		Intent it = null;
		if (verified) {
			it = new Intent();
			it.putExtra("VERIFY_CODE", verifyCode);
			setResult(RESULT_OK, it);
		} else {
			setResult(RESULT_CANCELED);
		}
		super.finish();
	}

	private void show() {

		User user = ((ZhiyueApplication) getApplication()).getModel().getUser();
		
		if(user != null && StringUtils.isBlank(user.getPhone())){
		}
		
		String bindPhone = user.getPhone();
		((TextView) findViewById(R.id.text_phone_number_info)).setText(bindPhone);

		findViewById(R.id.btn_send_verify_code).setOnClickListener(new SendCodeClickListener(this));
		
		// 通过反射设置输入框的光标样式
		try {
			// Sets the edit view's cursor drawable through TextView's private field; any exception
			// is swallowed, so the default cursor stays.
			Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
			f.setAccessible(true);
			f.set((AutoHideSoftInputEditView) findViewById(R.id.edit_verify_code_info), R.drawable.cursor_ico);
		} catch (Exception e) {
			
		}

		findViewById(R.id.btn_save).setOnClickListener(new SaveClickListener(this));
		
		findViewById(R.id.tv_pavp_change_bind_phone).setOnClickListener(new ChangePhoneClickListener(this, bindPhone));
	}

	/**
	 * For example, value 60 stores 60, shows it in the waiting text, greys the button and
	 * schedules one tick a second later.
	 */
	final void updateCountdown(int value) {
		countdown = value;
		((Button) findViewById(R.id.btn_send_verify_code)).setText(String.format(getString(R.string.verify_code_waiting_second), value));
		((Button) findViewById(R.id.btn_send_verify_code)).setBackgroundColor(Color.parseColor("#ffDCDCDC"));
		startCountdown();
	}

	final void startCountdown() {
		// new Handler() binds to the calling thread's looper, so this must run on a thread that
		// has one, such as the main thread.
		new Handler().postDelayed(new CountdownRunnable(this), 1000);
	}

	final boolean checkVerifyCode(String code, String expected) {
		// The code is concatenated with itself before hashing, so "1234" is digested as
		// "12341234"; the result is compared with expected ignoring case.
		return HashUtil.digest(code+code).equalsIgnoreCase(expected);
	}

}
