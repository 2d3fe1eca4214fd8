/*
 * Lists, page by page, the users who shared a help article. `launch` puts the article id into the
 * "id" extra, and `onCreate` reads it and builds a `HelpArticleUsersAdapter` over the load-more
 * list. That adapter gets `AgreeUserAdapter` for rows and `HelpArticleUsersLoadListener` for
 * paging, and `load(false)` starts the first load. `loadUsers` asks the model for 20 users after
 * the `lastUserId` cursor, with responses going to `HelpArticleUsersResponse`.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;
import com.gyf.barlibrary.ImmersionBar;

public class HelpArticleUsersActivity extends FrameActivity {

	private LoadMoreListView userListView;
	PagedListAdapter usersAdapter;
	String id;

	public static void launch(Activity context, String articleId) {
		Intent intent = new Intent(context, HelpArticleUsersActivity.class);
		intent.putExtra("id", articleId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is set before `setContentView`, so the layout inflates with the grey style.
		setTheme(R.style.cuttThemeStyle_Grey);
		setContentView(R.layout.activity_agreeusers);
		initHeader(false);
		id = getIntent().getStringExtra("id");
		userListView = (LoadMoreListView) findViewById(R.id.list_agreeusers);
		TextView title = (TextView) findViewById(R.id.header_title);
		title.setText(getString(R.string.share_for_answer));
		initAdapter();
	}

	@Override
	public void setStatusBar() {
		// The status bar is recoloured only where dark status-bar text is supported; elsewhere it
		// keeps the default.
		if (ImmersionBar.isSupportStatusBarDarkFont()) {
			immersionBar = ImmersionBar.with(this);
			immersionBar.statusBarColor(R.color.iOS7_l__district)
					.statusBarDarkFont(true)
					.init();
		}
	}

	/**
	 * Paging cursor sent with each request in `loadUsers`. It is cleared only when a reset is
	 * requested.
	 */
	String lastUserId;

	/**
	 * `reset` true clears the cursor before the request; false continues from the current cursor
	 * value. The page size is fixed at 20.
	 */
	final void loadUsers(final String articleId, final boolean reset) {
		if (reset) {
			lastUserId = "";
		}
		ZhiyueApplication.getInstance().getZhiyueModel().articleSharedUsers(
                this,articleId,lastUserId,20,
				new HelpArticleUsersResponse(this));
	}

	/**
	 * The adapter is built after `userListView` is found, because it is handed the list view.
	 */
	private void initAdapter() {
		usersAdapter =
				new HelpArticleUsersAdapter(this,
						getActivity(),
						R.layout.agreeusers_list_item,
						userListView,
						null,
						new AgreeUserAdapter(this),
						new HelpArticleUsersLoadListener(this));
		// Starts the first load through the adapter's own paging path with `false` as its
		// argument.
		usersAdapter.load(false);
	}


	/**
	 * Holds the views of one user row for the row binder.
	 */
	class AgreeUserHolder extends BaseCommentAdapter.ItemViewHolder {
		View talentView;
		ImageView avatarView;
		TextView nameView;
		TextView roleView;
		TextView descView;
		TextView timeView;
	}
}
