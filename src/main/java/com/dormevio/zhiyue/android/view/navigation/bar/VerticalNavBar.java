/*
 * Shows the user's avatar in a vertical navigation bar and binds its settings and avatar buttons
 * to listeners built from the click listener. The constructor styles the badge and binds the
 * clicks. It then fills the avatar at once if the model already has a user, or starts a background
 * user load, and VerticalUserCallback fills the avatar on success.
 */
package com.dormevio.zhiyue.android.view.navigation.bar;

import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.AvatarLoader;
import com.dormevio.zhiyue.android.view.action.LoadUserTask;
import com.dormevio.zhiyue.android.view.badge.CueNumberStyler;
import com.dormevio.zhiyue.android.view.navigation.menu.MenuSelectionListener;
import com.dormevio.zhiyue.android.view.utils.listener.navigation.NavEditClickListener;
import com.dormevio.zhiyue.android.view.utils.listener.navigation.UserCheckClickListener;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class VerticalNavBar implements MenuSelectionListener {

	/**
	 * Package-visible so VerticalUserCallback can reach the model.
	 */
	final ZhiyueApplication app;
	private final AvatarLoader avatarLoader;
	private final ImageButton avatarButton;

	/**
	 * The most recent user load, kept so that a new load cancels it first.
	 */
	private LoadUserTask loadTask;

	public VerticalNavBar(ViewGroup bar, ZhiyueApplication app,
			ClipActionListener clickListener, AvatarLoader avatarLoader) {
		this.app = app;
		this.avatarLoader = avatarLoader;

		loadTask = null;

		// Looked up before bindClicks and initUser, which both use it.
		avatarButton = (ImageButton) bar
				.findViewById(R.id.user_vertical_avatar);

		ImageView actionBadge = (ImageView) bar.findViewById(R.id.btn_buble);
		CueNumberStyler.loadIconBadge(bar.getContext(), actionBadge);

		bindClicks(bar, clickListener);

		initUser();
	}

	private void initUser() {
		// A known user fills the avatar at once; otherwise the callback does it after the
		// background load.
		if (app.getZhiyueModel().getUser() != null) {
			onMenuSelected();
		} else {
			loadUserData();
		}
	}

	private void loadUserData() {
		// Cancels any earlier load before replacing it.
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = new LoadUserTask(app);
		loadTask.setCallback(new VerticalUserCallback(this));
		LoadUserTask task = loadTask;
		Void[] params = new Void[0];
		// let the monitoring agent wrap the task when it is an AsyncTask
		if (!(task instanceof AsyncTask)) {
			task.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
		}
	}

	@Override
	public void onMenuSelected() {
		// Reads the user from the model on each call, so it reflects whichever load last stored
		// one.
		loadAvatar(app.getZhiyueModel().getUser(), avatarButton, R.drawable.default_avatar_v1);
	}

	private void loadAvatar(User user, ImageButton imageButton,
			int defaultResId) {
		// A missing or anonymous user, or a blank avatar URL, gets the default image; otherwise
		// the avatar loads at 50 by 50.
		if (user != null && !user.isAnonymous()
				&& StringUtils.isNotBlank(user.getAvatar())) {
			avatarLoader.displayImage(user.getAvatar(), 50, 50, imageButton);
		} else {
			imageButton.setImageResource(defaultResId);
		}
	}

	private void bindClicks(ViewGroup builder, ClipActionListener clickListener) {
		// The layout must contain this id; the result is used without a null check.
		builder.findViewById(R.id.nav_vertical_btn_setting)
				.setOnClickListener(new NavEditClickListener(clickListener));
		avatarButton.setOnClickListener(new UserCheckClickListener(clickListener, app));
	}
}
