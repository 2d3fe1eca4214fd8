/*
 * Drives a top navigation bar that shows page numbers for the clip list at six clips a page, plus
 * the user's avatar and search and publish buttons. The constructor wires the buttons to the click
 * listener and shows page numbers if clips are already loaded. It then either updates the
 * user-dependent views at once or loads the user in the background, and TopNavLoadCallback calls
 * onMenuSelected on success. The current page number lives only in a TextView, which state saving
 * reads back.
 */
package com.dormevio.zhiyue.android.view.navigation.bar;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.AvatarLoader;
import com.dormevio.zhiyue.android.view.action.LoadUserTask;
import com.dormevio.zhiyue.android.view.badge.CueNumberStyler;
import com.dormevio.zhiyue.android.view.navigation.menu.ClipListListener;
import com.dormevio.zhiyue.android.view.navigation.menu.MenuSelectionListener;
import com.dormevio.zhiyue.android.view.utils.listener.navigation.NavCloseClickListener;
import com.dormevio.zhiyue.android.view.utils.listener.navigation.NavReorderClickListener;
import com.dormevio.zhiyue.android.view.utils.listener.navigation.NavEditClickListener;
import com.dormevio.zhiyue.android.view.utils.listener.navigation.UserCheckClickListener;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class TopNavBar implements PageIndexListener, ClipListListener,
		MenuSelectionListener {

	/**
	 * Package-visible so TopNavLoadCallback can check for a user.
	 */
	final ZhiyueModel zhiyueModel;
	private final ZhiyueApplication app;
	/**
	 * Six clips a page; used only to work out the page total.
	 */
	private final ClipPageModel pageModel;
	private final ClipActionListener clickListener;
	private final AvatarLoader avatarLoader;

	/**
	 * The most recent user load, kept so that starting a new load cancels it first.
	 */
	private LoadUserTask loadTask;
	private final NavButtons buttons;

	public TopNavBar(ViewGroup bar, ZhiyueApplication app,
			ClipActionListener clickListener, AvatarLoader avatarLoader) {
		this.app = app;
		zhiyueModel = app.getZhiyueModel();
		// Starts with no clips; refreshPages supplies them.
		pageModel = new ClipPageModel(null, 6);
		this.clickListener = clickListener;
		this.avatarLoader = avatarLoader;

		loadTask = null;

		buttons = new NavButtons(bar);

		ImageView actionBadge = (ImageView) bar.findViewById(R.id.btn_buble);
		CueNumberStyler.loadIconBadge(bar.getContext(), actionBadge);
		// Page numbers shown here start at 1, the same number onClipsLoaded resets to.
		initPages(1);
	}

	@Override
	public void setCurrentPage(int index) {
		// Only changes the shown number; no range check against the page total is made.
		buttons.setCurrentPage(index);
	}

	public void restoreState(Bundle state) {
		if (state != null) {
			// Shows 0 when no number was saved.
			int index = state.getInt("CURRENT_NUM", 0);
			setCurrentPage(index);
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		if (outState != null) {
			// Read back from the label's text, so an unparsable label saves 1.
			int index = buttons.getCurrentPage();
			outState.putInt("CURRENT_NUM", index);
		}
	}

	@Override
	public void onMenuSelected() {
		// Refreshes every user-dependent view: search always shown, the avatar or a default image,
		// and publish only for a signed-in, non-anonymous admin; a null user gets the default
		// avatar and a hidden publish button.
		ImageButton btnAvatar = buttons.getAvatarButton();
		User user = zhiyueModel.getUser();
		buttons.showSearchButton();
		loadAvatar(user, btnAvatar, R.drawable.default_avatar_v1);
		buttons.setPublishVisible(user != null && !user.isAnonymous()
				&& user.isAdmin());
	}

	private void initPages(int index) {
		// Page labels are set only when clips are already loaded; otherwise they wait for
		// onClipsLoaded.
		if (zhiyueModel.getAppClips() != null) {
			refreshPages(index);
		}

		// A known user updates the views at once; otherwise the callback updates them after the
		// background load.
		if (zhiyueModel.getUser() != null) {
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
		loadTask.setCallback(new TopNavLoadCallback(this));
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
	public void onClipsLoaded(ClipMetaList reorgCats) {
		// Ignores the passed list, rereads the clips from the model and resets to page 1.
		refreshPages(1);
	}

	public void refreshPages(int index) {
		// The total label follows the model's current clips as counted by ClipPageModel at six a
		// page.
		ClipMetaList clips = zhiyueModel.getAppClips();
		pageModel.setClips(clips);
		buttons.setCurrentPage(index);
		buttons.setTotalPage(pageModel.getPageCount());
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

	/**
	 * Looks up the bar's child views once and gives each button its own listener around the outer
	 * click listener; every id must exist in the layout, as the views are used without null
	 * checks.
	 */
	private class NavButtons {
		private final ImageButton searchButton;
		private final ImageButton settingButton;
		private final ImageButton avatarButton;
		private final ImageButton publishButton;
		private final TextView currentPageText;
		private final TextView totalPageText;

		public NavButtons(ViewGroup builder) {
			super();
			searchButton = (ImageButton) builder
					.findViewById(R.id.nav_btn_search);
			settingButton = (ImageButton) builder
					.findViewById(R.id.nav_btn_setting);
			avatarButton = (ImageButton) builder.findViewById(R.id.user_avatar);
			publishButton = (ImageButton) builder
					.findViewById(R.id.nav_btn_publish);
			currentPageText = (TextView) builder
					.findViewById(R.id.nav_page_current);
			totalPageText = (TextView) builder.findViewById(R.id.nav_page_total);

			settingButton
					.setOnClickListener(new NavEditClickListener(TopNavBar.this.clickListener));
			searchButton
					.setOnClickListener(new NavReorderClickListener(TopNavBar.this.clickListener));
			avatarButton
					.setOnClickListener(new UserCheckClickListener(TopNavBar.this.clickListener,
							TopNavBar.this.app));
			publishButton
					.setOnClickListener(new NavCloseClickListener(
							clickListener));

			ImageView actionBadge = (ImageView) builder
					.findViewById(R.id.btn_buble);
			CueNumberStyler.loadIconBadge(builder.getContext(), actionBadge);
		}

		public void setPublishVisible(boolean visible) {
			// GONE rather than INVISIBLE, so a hidden publish button takes no space.
			publishButton.setVisibility(visible ? View.VISIBLE : View.GONE);
		}

		public void showSearchButton() {
			searchButton.setVisibility(View.VISIBLE);
		}

		public void setCurrentPage(int pageNum) {
			currentPageText.setText("" + pageNum);
		}

		public int getCurrentPage() {
			int index = 1;
			try {
				// Any parse failure, such as empty text, keeps the default of 1.
				index = Integer.valueOf(currentPageText.getText().toString());
			} catch (Exception e) {
			}
			return index;
		}

		public void setTotalPage(int pageTotal) {
			totalPageText.setText("" + pageTotal);
		}

		public ImageButton getAvatarButton() {
			return avatarButton;
		}
	}
}
