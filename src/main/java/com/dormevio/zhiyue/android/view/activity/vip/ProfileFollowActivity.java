/*
 * Shows either the accounts a user follows or that user's fans, chosen by the "type" extra ("0"
 * for follows, anything else for fans). onCreate sets up the sliding menu, reads the user id and
 * type, and then builds the screen. The title reads "my" or "TA's" depending on whether the id is
 * the logged-in user. The list itself is a MyFollowFragment placed in fl_pf_content.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.MyFollowFragment;
import com.gyf.barlibrary.ImmersionBar;
import com.slidingmenu.lib.SlidingMenu;

public class ProfileFollowActivity extends FrameActivity {

	private String userId;
	private String type; // 0 : 关注，1 : 粉丝

	/**
	 * Both values are passed as strings under "userId" and "type", which are the keys onCreate
	 * reads back.
	 */
	public static void start(Activity activity, String userId, String type) {
		Intent intent = new Intent(activity, ProfileFollowActivity.class);
		intent.putExtra("userId", userId);
		intent.putExtra("type", type);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_follow);
		// The sliding menu must be initialised before its touch mode is set, because slidingMenu
		// is set up by the parent class.
		super.initSlidingMenu();
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCH_MODE_MARGIN);
		// The extras are read before initView, because both the title and the fragment depend on
		// them.
		this.type = getIntent().getStringExtra("type");
		this.userId = getIntent().getStringExtra("userId");
		initView();
	}

	private void initView() {
		initTitle();
		// The fragment is added only when the container is empty. After the activity is recreated,
		// the FragmentManager restores the old fragment, and adding another would stack a
		// duplicate. commitAllowingStateLoss lets the commit go through even after state has been
		// saved.
		if (!isFinishing() && getSupportFragmentManager().findFragmentById(R.id.fl_pf_content) == null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.fl_pf_content,
					MyFollowFragment.newInstance(this.userId, this.type));
			transaction.commitAllowingStateLoss();
		}
	}

	private void initTitle() {

		TextView tv = (TextView) findViewById(R.id.header_title);
		// 关注 0
		// 1 粉丝
		if (StringUtils.equals(type, "0")) {
			if (ZhiyueApplication.getInstance().getZhiyueModel().isMe(userId)) {
				tv.setText("我的关注");
			} else {
				tv.setText("TA的关注");
			}

		} else {
			if (ZhiyueApplication.getInstance().getZhiyueModel().isMe(userId)) {
				tv.setText("我的粉丝");

			} else {
				tv.setText("TA的粉丝");
			}

		}
	}


	/**
	 * The status bar is coloured with dark text only where dark font is supported.
	 */
	@Override
	public void initStatusBar() {
		if (ImmersionBar.isSupportStatusBarDarkFont()) {
			immersionBar = ImmersionBar.with(this);
			immersionBar.statusBarColor(R.color.iOS7_l__district)
					.statusBarDarkFont(true).init();
		}
	}


}
