/*
 * Controls the search and publish buttons of a vertical bar and binds both to listeners built from
 * the click listener. Search is made visible, and publish is shown only to a signed-in,
 * non-anonymous admin. The user comes from the application model, or from a background load whose
 * VerticalLoadCallback reapplies the visibility on success.
 */
package com.dormevio.zhiyue.android.view.navigation.bar;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.action.LoadUserTask;
import com.dormevio.zhiyue.android.view.navigation.menu.MenuSelectionListener;
import com.dormevio.zhiyue.android.view.utils.listener.navigation.NavCloseClickListener;
import com.dormevio.zhiyue.android.view.utils.listener.navigation.NavReorderClickListener;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class VerticalPublishBar implements MenuSelectionListener {

	/**
	 * Package-visible so VerticalLoadCallback can reach the model.
	 */
	final ZhiyueApplication app;
	private final ImageButton searchButton;
	private final ImageButton publishButton;

	/**
	 * The most recent user load, kept so that a new load cancels it first.
	 */
	private LoadUserTask loadTask;

	public VerticalPublishBar(ViewGroup bar, ZhiyueApplication app,
			ClipActionListener clipActionListener) {
		this.app = app;

		loadTask = null;

		searchButton = (ImageButton) bar
				.findViewById(R.id.nav_vertical_btn_search);
		searchButton
				.setOnClickListener(new NavReorderClickListener(clipActionListener));

		publishButton = (ImageButton) bar
				.findViewById(R.id.nav_vertical_btn_publish);
		publishButton
				.setOnClickListener(new NavCloseClickListener(clipActionListener));

		// Runs after both buttons are assigned, since onMenuSelected changes their visibility.
		initUser();
	}

	private void initUser() {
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
		loadTask.setCallback(new VerticalLoadCallback(this));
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
		showSearchButton();
		User user = app.getZhiyueModel().getUser();
		// A null user hides publish, the same as an anonymous or non-admin user.
		setPublishVisible(user != null && !user.isAnonymous() && user.isAdmin());
	}

	private void showSearchButton() {
		searchButton.setVisibility(View.VISIBLE);
	}

	private void setPublishVisible(boolean visible) {
		// GONE rather than INVISIBLE, so a hidden publish button takes no space.
		publishButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
