/*
 * Search screen of a column, where the text in the box decides which panel is used: the default
 * panel with hot keywords and history, or the suggestion list. Keystrokes go to scheduleSuggest,
 * which keeps at most one pending runnable and replaces it on every keystroke. loadSuggest then
 * makes the suggestion request with the current text and clipId. Three WordAdapter subclasses
 * share one word list and one way of recycling rows, and each binds its row click listeners at
 * bind time. History is read from SearchHistoryDao on every resume, so words the results screen
 * added show up on return.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.data.store.SearchHistoryDao;
import com.dormevio.zhiyue.android.db.SearchHistory;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Search entry of a column (the mutual-help pages open it with their clip id): while the box is
 * empty it shows the hot keywords and the search history (a word runs its search again, "删除"
 * forgets it); while something is typed it shows the server's suggestions for it, asked for once
 * typing pauses. A search opens the results page, which records the word in the history. A blank
 * query is refused.
 */
public class SquareSearchActivity extends ZhiyueSlideActivity {

    /**
     * Read once in onCreateContent. A missing extra leaves clipId null, and it is passed as is to
     * the suggestion request and the results screen.
     */
    static final String EXTRA_CLIP_ID = "clipId";
    /** Typing pause after which suggestions are asked for. */
    static final long SUGGEST_DELAY = 300;

    ZhiyueModel zhiyueModel;
    String clipId;
    SearchHistoryDao searchHistoryDao;
    InputMethodManager inputMethodManager;

    EditText searchInput;
    View clearButton;
    View searchButton;
    View defaultPanel;
    View suggestPanel;
    View hotKeywordsLayout;
    View historyTitle;
    HotKeywordsAdapter hotKeywordsAdapter;
    KeywordAdapter suggestAdapter;
    HistoryAdapter historyAdapter;
    /** The text the shown suggestions belong to. */
    String suggestKeyword;

    /** The pending suggestion request, null when none waits. */
    Handler handler;
    Runnable runnable;

    public static void start(Activity activity, String clipId) {
        Intent intent = new Intent(activity, SquareSearchActivity.class);
        intent.putExtra(EXTRA_CLIP_ID, clipId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        // The parent's part of this hook runs before setContentView below, so it cannot rely on
        // this layout.
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.square_search_activity);
        zhiyueModel = getZhiyueModel();
        clipId = getIntent().getStringExtra(EXTRA_CLIP_ID);
        searchHistoryDao = new SearchHistoryDao(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        searchInput = (EditText) findViewById(R.id.square_search_input);
        clearButton = findViewById(R.id.square_search_clear);
        searchButton = findViewById(R.id.square_search_button);
        defaultPanel = findViewById(R.id.square_search_default_panel);
        suggestPanel = findViewById(R.id.square_search_suggest_list);
        hotKeywordsLayout = findViewById(R.id.square_search_hot_layout);
        historyTitle = findViewById(R.id.square_search_history_title);

        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnKeyListener(new SearchKeyListener(this));
        searchButton.setOnClickListener(v -> search(searchInput.getText().toString()));
        clearButton.setOnClickListener(v -> searchInput.setText(""));
        findViewById(R.id.square_search_cancel).setOnClickListener(v -> finish());
        defaultPanel.setOnTouchListener(new SearchTouchListener(this));

        hotKeywordsAdapter = new HotKeywordsAdapter(this);
        GridView hotGrid = (GridView) findViewById(R.id.square_search_hot_grid);
        hotGrid.setAdapter(hotKeywordsAdapter);
        hotGrid.setOnItemClickListener(new SearchItemClickListener(this));

        // The suggestion panel's view is cast to a ListView, so the layout must declare it as one.
        suggestAdapter = new KeywordAdapter(this);
        ((ListView) suggestPanel).setAdapter(suggestAdapter);

        historyAdapter = new HistoryAdapter(this);
        ((ListView) findViewById(R.id.square_search_history_list)).setAdapter(historyAdapter);

        // Hot keywords are fetched once per creation of the screen, through
        // SearchKeywordsCallback.
        new HotKeywordsQuery(this).setCallback(new SearchKeywordsCallback(this)).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, rather than once during creation, picks up the words the results screen
        // recorded while this screen was covered.
        refreshHistory();
    }

    @Override
    protected void onDestroy() {
        // Otherwise a suggestion request that is still waiting would run after the screen is gone.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    /** Opens the results for a word; blank words are refused. */
    public void search(String word) {
        // Null becomes empty and spaces at both ends are dropped, so "  cat " searches "cat" and "
        // " is refused with a toast.
        String keyword = word == null ? "" : word.trim();
        if (StringUtils.isBlank(keyword)) {
            showToast(R.string.search_empty_keyword);
            return;
        }
        // The keyboard is hidden before the results screen opens.
        ViewUtils.hideOrToggleSoftInput(searchInput, this, true);
        SquareSearchResultActivity.start(this, keyword, clipId);
    }

    /** Reloads the history list from the store, newest first. */
    public void refreshHistory() {
        List<String> words = new ArrayList<String>();
        for (SearchHistory item : searchHistoryDao.getAll()) {
            words.add(item.getWord());
        }
        historyAdapter.setData(words);
        // The history heading is hidden when the list under it is empty.
        historyTitle.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Asks for suggestions once typing pauses; a newer keystroke replaces the pending ask. */
    public void scheduleSuggest() {
        // The earlier runnable is cancelled first, so typing "c", "ca", "cat" less than 300 ms
        // apart leaves only one request, sent 300 ms after the last key.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        // A Handler built without a looper uses the calling thread's looper, here the main
        // thread's.
        handler = new Handler();
        runnable = new SearchClearRunnable(this);
        // Only this runnable, run after the pause, acts on the typed text; the keystroke itself
        // sends nothing.
        handler.postDelayed(runnable, SUGGEST_DELAY);
    }

    /** Suggestions for the text in the box, unless it is blank or its suggestions are shown. */
    public void loadSuggest() {
        String keyword = searchInput.getText().toString();
        // Blankness is judged on the trimmed text, but the repeat check uses the raw text, so
        // "cat" and "cat " count as different; this method never sets suggestKeyword.
        if (StringUtils.isBlank(keyword.trim()) || StringUtils.equals(keyword, suggestKeyword)) {
            return;
        }
        // The keyword goes to the callback so the answer can be matched to the text it was asked
        // for.
        zhiyueModel.getApi().searchTipsKey(this, keyword, clipId, new SearchSuggestCallback(this, keyword));
    }

    /** A list of words. */
    abstract static class WordAdapter extends BaseAdapter {
        final List<String> words = new ArrayList<String>();
        final Context context;

        WordAdapter(Context context) {
            this.context = context;
        }

        /**
         * The adapter keeps its own copy of the list, and a null list empties it.
         */
        public void setData(List<String> list) {
            words.clear();
            if (list != null) {
                words.addAll(list);
            }
            notifyDataSetChanged();
        }

        public void clear() {
            words.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return words.size();
        }

        @Override
        public Object getItem(int position) {
            return words.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change whenever the list is replaced.
            return position;
        }

        TextView wordView(View convertView, ViewGroup parent) {
            // Only a TextView is reused; anything else gets a new row, and that layout's root must
            // be a TextView for the cast to work.
            if (convertView instanceof TextView) {
                return (TextView) convertView;
            }
            return (TextView) LayoutInflater.from(context).inflate(R.layout.search_history_item, parent, false);
        }
    }

    /** The hot keywords grid; a tap searches the word (blank padding cells are ignored). */
    static class HotKeywordsAdapter extends WordAdapter {
        HotKeywordsAdapter(Context context) {
            super(context);
        }

        public String getKeyword(int position) {
            // Out-of-range positions, such as -1 or words.size(), give null instead of throwing.
            return position >= 0 && position < words.size() ? words.get(position) : null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = wordView(convertView, parent);
            view.setText(words.get(position));
            return view;
        }
    }

    /** The suggestions for the typed text; a tap searches the suggestion. */
    static class KeywordAdapter extends WordAdapter {
        final SquareSearchActivity activity;

        KeywordAdapter(SquareSearchActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = wordView(convertView, parent);
            String word = words.get(position);
            view.setText(word);
            // The listener is set on every bind, so a recycled row always carries the word it now
            // shows.
            view.setOnClickListener(new SearchHistoryClickListener(this, word));
            return view;
        }
    }

    /** The search history: a word searches again, its delete button forgets it. */
    static class HistoryAdapter extends WordAdapter {
        final SquareSearchActivity activity;

        HistoryAdapter(SquareSearchActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when convertView is null; a reused row keeps its views, and
            // only its text and listeners are replaced below.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.square_search_history_item, parent, false);
            }
            String word = words.get(position);
            TextView wordView = (TextView) convertView.findViewById(R.id.square_search_history_word);
            wordView.setText(word);
            wordView.setOnClickListener(new SearchWordClickListener(this, word));
            // The delete listener is tied to this row's word and is bound again on each bind, like
            // the word's listener.
            convertView.findViewById(R.id.square_search_history_delete)
                    .setOnClickListener(new SearchHistoryClickListener2(this, word));
            return convertView;
        }
    }
}
