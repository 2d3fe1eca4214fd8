/*
 * Topic search screen opened for a result. It shows recommended topics first, and within the same
 * area it swaps to a search-history panel or to a list of keyword results. onCreate finds the
 * views, then creates the history store and the two paged list adapters, then starts loading
 * recommended topics. Each load or search runs as an async task that is given a callback object
 * bound to this activity. History words are saved through the DAO and reloaded on every resume,
 * and the back key steps from history or results back to the recommended list before it closes the
 * screen.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.db.SubjectSearchHistory;
import com.dormevio.zhiyue.android.data.store.SubjectSearchHistoryDao;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.gyf.barlibrary.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class SubjectSearchActivity extends FrameActivity {

	/**
	 * The caller receives this screen's result in its onActivityResult under requestCode.
	 */
	public static void start(Activity context, int requestCode) {
		Intent intent = new Intent(context, SubjectSearchActivity.class);
		context.startActivityForResult(intent, requestCode);
	}

	Button headerRightButton;
	EditText searchEditText;
	LinearLayout historyLayout;
	TextView clearHistoryView;
	ViewStub historyStub;
	ListView historyList;
	LoadMoreListView subjectList;
	LoadMoreListView searchList;

	HistoryAdapter historyAdapter;
	PagedListAdapter subjectAdapter;
	PagedListAdapter searchAdapter;

	TextView noneSearchView;
	SubjectSearchHistoryDao searchHistoryStore;

	String keyword;
	String next;
	/** Paging of the keyword results: the first page's offset, then the next page's cursor. */
	String searchOffset = "";
	String searchNext = "";
	/** Shown instead of both lists when a search finds nothing. */
	TextView emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subject_search);
		super.be(false);
		// initView must run first: initData hands subjectList and searchList to the adapters, and
		// onResume needs the store that initData creates.
		initView();
		initData();
		loadRecommended();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every resume; the empty-history text is shown only when the list has no
		// words.
		List<SubjectSearchHistory> _subjects = searchHistoryStore.getAll();
		historyAdapter.setData(_subjects);
		if (noneSearchView != null) {
			noneSearchView.setVisibility(_subjects.size() == 0 ? View.VISIBLE : View.GONE);
		}
	}

	private void initData() {
		searchHistoryStore = new SubjectSearchHistoryDao(this);
		next = "";
		keyword = "";
		// The null checks keep existing adapters if initData runs again, so the lists are not
		// given new adapters.
		if (subjectAdapter == null) {
			subjectAdapter = new SubjectSearchAdapter(this, getActivity(), R.layout.item_fragment_attention, subjectList,
					null, new TopicItemBinder(this), new SearchListCallback(this));
			// In the pull-to-refresh library this mode turns off the pull gesture, so refreshing
			// can only be started from code.
			subjectList.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
		}
		if (searchAdapter == null) {
			searchAdapter = new SubjectListAdapter(this, getActivity(), R.layout.item_fragment_attention, searchList,
					null, new SubjectItemBinder(this), new SubjectSearchLoadCallback(this));
			searchList.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The first back press closes the results or history panel and shows the recommended
			// list. Only when neither is visible does it hide the keyboard and finish. False is
			// returned either way, so the key never reaches the default handler in super.
			if (searchList.getVisibility() == View.VISIBLE || historyLayout.getVisibility() == View.VISIBLE) {
				searchList.setVisibility(View.GONE);
				historyLayout.setVisibility(View.GONE);
				subjectList.setVisibility(View.VISIBLE);
			} else {
				ViewUtils.hideOrToggleSoftInput(searchEditText, getActivity(), true);
				SubjectSearchActivity.this.finish();
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	final void loadSubjectList() {
		SubjectSearchQueryTask subjectSearchQueryTask = new SubjectSearchQueryTask(this);
		subjectSearchQueryTask.setCallback(new SubjectSearchHandler(this));
		subjectSearchQueryTask.execute(new Void[0]);
	}

	final void searchSubjects(String kw) {
		TopicSearchTask ssQueryTask = new TopicSearchTask(this, kw);
		ssQueryTask.setCallback(new SubjectListHandler(this));
		ssQueryTask.execute();
	}

	final void loadRecommended() {
		TopicLoadMoreTask loadMoreTask = new TopicLoadMoreTask(this);
		loadMoreTask.setCallback(new TopicLoadMoreCallback(this));
		loadMoreTask.execute(new Void[0]);
	}

	final void addSearchHistory(String kw) {
		// The word is stored with the current time in milliseconds as a string, and then a
		// SubjectSearchTask for the same word is started.
		searchHistoryStore.save(new SubjectSearchHistory(kw, System.currentTimeMillis() + ""));
		SubjectSearchTask subjectSearchTask = new SubjectSearchTask(this, kw);
		subjectSearchTask.setCallback(new TopicSearchCallback(this));
		subjectSearchTask.execute(new Void[0]);
	}

	private void initView() {
		subjectList = (LoadMoreListView) findViewById(R.id.subject_list);
		searchList = (LoadMoreListView) findViewById(R.id.subject_search_list);
		headerRightButton = (Button) findViewById(R.id.btn_header_right_0);
		searchEditText = (EditText) findViewById(R.id.et_subject_search);
		historyStub = (ViewStub) findViewById(R.id.vs_subject_search_history);
		headerRightButton.setOnClickListener(new SearchBackClickListener(this));
		searchEditText.setOnKeyListener(new SearchKeyListener(this));
		searchEditText.setOnFocusChangeListener(new SearchFocusListener(this));
		if (historyAdapter == null) {
			historyAdapter = new HistoryAdapter();
		}
		// A ViewStub can be inflated only once; it is inflated here right away so the history
		// views below exist from the start.
		historyLayout = (LinearLayout) historyStub.inflate();
		clearHistoryView = (TextView) historyLayout.findViewById(R.id.tv_clear);
		noneSearchView = (TextView) historyLayout.findViewById(R.id.tv_none_search);
		historyList = (ListView) historyLayout.findViewById(R.id.lv_history);
		clearHistoryView.setOnClickListener(new SearchClearClickListener(this));
		historyList.setAdapter(historyAdapter);
		historyList.setOnItemClickListener(new SearchItemClickListener(this));
		// Added to the same parent as searchList, and it starts hidden.
		emptyView = new TextView(this);
		emptyView.setText("未搜索到相关话题");
		emptyView.setVisibility(View.GONE);
		((ViewGroup) searchList.getParent()).addView(emptyView);
	}

	@Override
	public void initStatusBar() {
		immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarColor(R.color.iOS7_d__district).init();
	}

	class ResultViewHolder extends BaseCommentAdapter.ItemViewHolder {
		public RoundImageView avatarView;
		public TextView titleView;
		public TextView subtitleView;
		public TextView descriptionView;
		public TextView countView;
	}

	class HistoryAdapter extends BaseAdapter {
		/**
		 * Starts empty. setData replaces it with the list from the store, and clearData then
		 * empties that same list object in place.
		 */
		private List<SubjectSearchHistory> list = new ArrayList<>(20);

		@Override
		public Object getItem(int position) {
			return getWord(position);
		}

		public void setData(List<SubjectSearchHistory> list) {
			this.list = list;
			notifyDataSetChanged();
		}

		public void clearData() {
			list.clear();
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return list.size();
		}

		public String getWord(int i) {
			return list.get(i).getWord();
		}

		@Override
		public long getItemId(int i) {
			// Every row reports id 0, so a row can be identified only by its position.
			return 0;
		}

		@Override
		public View getView(int i, View convertView, ViewGroup viewgroup) {
			TextView textView;
			// Recycling convertView relies on the root of the search_history_item layout being a
			// TextView.
			if (convertView == null) {
				textView = (TextView) View.inflate(getActivity(), R.layout.search_history_item, null);
			} else {
				textView = (TextView) convertView;
			}
			SubjectSearchHistory subjectSearchHistory = list.get(i);
			textView.setText(subjectSearchHistory.getWord());
			return textView;
		}
	}
}
