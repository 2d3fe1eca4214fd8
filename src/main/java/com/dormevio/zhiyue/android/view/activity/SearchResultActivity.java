/*
 * Runs paged article searches: btnActionHeaderRight0 starts a new search by resetting the query q,
 * the next-page offset and the result list, and each SearchTask fetches one page for the query it
 * was given. Tasks share q, next and searchResults with the activity: a task asks for the first
 * page while the list is empty and for the page at next otherwise, and drops its result if q
 * changed while it ran. The footer shows loading, the end of the list, no results, or a retry that
 * starts another task.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.FeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoSearchResult;
import com.dormevio.zhiyue.android.data.store.SearchHistoryDao;
import com.dormevio.zhiyue.android.db.SearchHistory;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * Article search opened from the navigation bar: the query typed in the header runs against the
 * server's article search, results are listed with a load-more footer (tapping it, or the footer's
 * retry, asks for the next page), and a tapped result opens its article. A blank query is refused
 * with a toast. Every query that is run is kept in the search history.
 */
public class SearchResultActivity extends ZhiyueSlideActivity {

    EditText searchEdit;
    ListView listView;
    LoadMoreFooter loadMoreFooter;
    ResultAdapter adapter;
    ZhiyueModel zhiyueModel;
    /**
     * Search words are written to this local history each time a search runs.
     */
    SearchHistoryDao searchHistoryDao;

    /** The query whose results are shown; every page of one search uses it. */
    String q;
    /** Offset of the next page as the server gave it; blank or "-1" once the last page came. */
    String next;
    final List<SearchResult> searchResults = new ArrayList<SearchResult>();

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.search_result_activity);
        zhiyueModel = getZhiyueModel();
        searchHistoryDao = new SearchHistoryDao(this);

        searchEdit = (EditText) findViewById(R.id.search_result_input);
        searchEdit.setOnKeyListener(new SearchResultKeyListener(this));
        findViewById(R.id.search_result_clear).setOnClickListener(new SearchClearClickListener(this));

        listView = (ListView) findViewById(R.id.search_result_list);
        loadMoreFooter = new LoadMoreFooter(this);
        // Added before setAdapter, since older ListViews refuse a footer added after the adapter.
        listView.addFooterView(loadMoreFooter.view);
        adapter = new ResultAdapter();
        listView.setAdapter(adapter);
        // Hidden until the first search starts.
        loadMoreFooter.hide();

        // Builds slidingMenu, which the next line uses, so it must run first.
        initSlidingMenu();
        // Sliding the screen away closes it like the back button.
        slidingMenu.setOnOpenListener(new SearchResultMenuCloseListener(this));
    }

    /** The header's search button (and Enter in the box): runs a new search for the typed query. */
    public void btnActionHeaderRight0(View v) {
        String word = searchEdit.getText().toString().trim();
        // A blank query only shows a toast; the previous results stay.
        if (StringUtils.isBlank(word)) {
            showToast(R.string.search_empty_keyword);
            return;
        }
        ViewUtils.hideOrToggleSoftInput(searchEdit, this, true);
        // The time is stored as a string of milliseconds; every run inserts a row, even for a
        // repeated word.
        searchHistoryDao.insert(new SearchHistory(word, System.currentTimeMillis() + ""));

        // Setting q first makes any task still running for the previous query drop its result.
        q = word;
        // Clearing next and the list makes the new task fetch the first page.
        next = null;
        searchResults.clear();
        adapter.notifyDataSetChanged();
        loadMoreFooter.showLoading();
        SearchTask searchTask = new SearchTask();
        // The instrumentation wrapper runs the task with the query as its only parameter.
        NBSAsyncTaskInstrumentation.execute(searchTask, new String[] { q });
    }

    boolean isLastPage() {
        // Example: next "20" means more pages remain; null, blank or "-1" means the last page is
        // listed.
        return StringUtils.isBlank(next) || "-1".equals(next);
    }

    /**
     * Loads one page of results for its query: the first page when nothing is listed yet, else
     * the page after the last one. Results for a query that was replaced meanwhile are dropped.
     */
    public class SearchTask extends AsyncTask<String, Void, VoSearchResult> {
        /**
         * An explicit handle on the outer activity for the listeners built in onPostExecute.
         */
        final SearchResultActivity searchResultActivity = SearchResultActivity.this;
        Exception error;
        String query;
        boolean morePage;

        @Override
        protected VoSearchResult doInBackground(String... params) {
            query = params[0];
            // Decided from the list as it is when the task runs: empty means the first page.
            morePage = !searchResults.isEmpty();
            if (morePage && isLastPage()) {
                // The last page is listed already.
                return null;
            }
            try {
                // The second argument is the offset of the next page, null for the first; an
                // exception is kept for onPostExecute instead of being thrown.
                return zhiyueModel.getApi().searchArticles(query, morePage ? next : null, null);
            } catch (Exception e) {
                error = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(VoSearchResult result) {
            // Results for a query that is no longer q, or for a closing screen, are dropped
            // without touching the list or the footer.
            if (isFinishing() || !StringUtils.equals(query, q)) {
                return;
            }
            // The item listener is bound anew each time a page or an error comes back.
            listView.setOnItemClickListener(new SearchResultItemClickListener(this));
            if (error != null) {
                // An error keeps next and the list unchanged; the footer's retry listener gets the
                // activity.
                loadMoreFooter.showError(new SearchStartClickListener(searchResultActivity));
                return;
            }
            // Items without an article are skipped, since the rows read the article's title and
            // summary.
            if (result != null && result.getItems() != null) {
                for (FeedItemBvo item : result.getItems()) {
                    if (item != null && item.getArticle() != null) {
                        searchResults.add(new SearchResult(item));
                    }
                }
                next = result.getNext();
            } else {
                // A null result, as when the last page was already listed, sets next to null so
                // the list counts as complete.
                next = null;
            }
            adapter.notifyDataSetChanged();
            // Footer text: no results while the list is still empty, end of list when next marks
            // the last page, otherwise load more.
            if (searchResults.isEmpty()) {
                loadMoreFooter.showText(R.string.search_no_result);
            } else if (isLastPage()) {
                loadMoreFooter.showText(R.string.search_no_more);
            } else {
                loadMoreFooter.showText(R.string.search_load_more);
            }
        }
    }

    /** One listed result. */
    public static class SearchResult {
        final FeedItemBvo feedItem;

        SearchResult(FeedItemBvo feedItem) {
            this.feedItem = feedItem;
        }

        public FeedItemBvo getFeedItem() {
            return feedItem;
        }
    }

    /** The row below the results: loading, "more", the end of the list, or a retry. */
    static class LoadMoreFooter {
        final View view;
        final ProgressBar progress;
        final TextView text;

        LoadMoreFooter(Context context) {
            // Inflated with no parent, since it is added to the list as a footer later.
            view = LayoutInflater.from(context).inflate(R.layout.search_load_more_footer, null);
            progress = (ProgressBar) view.findViewById(R.id.search_footer_progress);
            text = (TextView) view.findViewById(R.id.search_footer_text);
        }

        void hide() {
            // hide resets everything, the click included, so each show method starts from an empty
            // footer that takes no taps.
            progress.setVisibility(View.GONE);
            text.setText("");
            text.setOnClickListener(null);
            text.setClickable(false);
        }

        public void showLoading() {
            hide();
            progress.setVisibility(View.VISIBLE);
            text.setText(R.string.search_loading);
        }

        void showText(int resId) {
            hide();
            text.setText(resId);
        }

        void showError(View.OnClickListener retry) {
            hide();
            text.setText(R.string.search_failed);
            // Only the error state makes the text clickable, through the given retry.
            text.setOnClickListener(retry);
        }
    }

    /**
     * Reads searchResults directly; the activity calls notifyDataSetChanged after each change to
     * it.
     */
    class ResultAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return searchResults.size();
        }

        @Override
        public Object getItem(int position) {
            return searchResults.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the row view the list passes back when there is one.
            if (convertView == null) {
                convertView = LayoutInflater.from(SearchResultActivity.this).inflate(R.layout.search_result_item, parent, false);
            }
            // Never null here: onPostExecute adds only items that have an article.
            ArticleBvo article = searchResults.get(position).getFeedItem().getArticle();
            ((TextView) convertView.findViewById(R.id.search_result_item_title)).setText(article.getTitle());
            ((TextView) convertView.findViewById(R.id.search_result_item_summary)).setText(article.getSummary());
            return convertView;
        }
    }
}
