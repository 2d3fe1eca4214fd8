package com.dormevio.zhiyue.android.view.activity.community;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ContribBvo;
import com.dormevio.zhiyue.android.api.model.meta.ContribWithUserBvo;
import com.dormevio.zhiyue.android.api.provider.CachedProvider.LoadMode;
import com.dormevio.zhiyue.android.api.provider.ContribRepository;
import com.dormevio.zhiyue.android.api.provider.ContribRepository.ContribFilter;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.intent.CommunityIntents;

import java.util.List;

/**
 * The community board: the contributions of the chosen filter (and user), a page at a time. The
 * first page comes from the server when the board has news (isRemote), otherwise from the local
 * copy first; scrolling to the end loads the next page. Opened to show system messages, the board
 * starts on the message filter.
 */
public class CommunityActivity extends ZhiyueSlideActivity {

    static final String PAGE_SIZE = "20";

    CommunityMeta meta;
    ContribRepository contribRepository;
    ArrayAdapter<String> adapter;
    ListView listView;
    ContribFilter filter;
    boolean loading;
    boolean hasMore = true;

    /**
     * What the board was opened with; kept across a restart as JSON, so it has public fields and a
     * no-arg constructor.
     */
    public static class CommunityMeta {
        public String title;
        public boolean needPost;
        public boolean isRemote;
        public boolean forbidFilter;
        public String userId;
        public ContribFilter contribType;
        public boolean gotoSystemMsg;

        public CommunityMeta() {
        }

        public CommunityMeta(String title, boolean needPost, boolean isRemote, boolean forbidFilter, String userId,
                ContribFilter contribType, boolean gotoSystemMsg) {
            this.title = title;
            this.needPost = needPost;
            this.isRemote = isRemote;
            this.forbidFilter = forbidFilter;
            this.userId = userId;
            this.contribType = contribType;
            this.gotoSystemMsg = gotoSystemMsg;
        }
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.screens_community);
        initHeader(false);
        meta = CommunityIntents.restoreMeta(this, savedInstanceState);
        if (StringUtils.isNotBlank(meta.title)) {
            setHeaderTitle(meta.title);
        } else {
            setHeaderTitle(R.string.screens_community_title);
        }
        filter = meta.gotoSystemMsg ? ContribFilter.ALL_MESSAGE
                : (meta.contribType == null ? ContribFilter.ALL : meta.contribType);
        ZhiyueModel model = getZhiyueModel();
        contribRepository = new ContribRepository(model.getSystemManagers(), model.getApi());
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        listView = (ListView) findViewById(R.id.screens_community_list);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadPage(false);
                }
            }
        });
        loadPage(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        CommunityIntents.saveMeta(meta, outState);
    }

    @Override
    protected void reloadContent() {
        loadPage(true);
    }

    /** A reload starts again at the first page; a next page is asked only while more remain. */
    void loadPage(boolean reload) {
        if (loading || (!reload && !hasMore)) {
            return;
        }
        loading = true;
        new PageTask(reload).execute();
    }

    void showPage(boolean reload, List<ContribBvo> contribs) {
        if (reload) {
            adapter.clear();
        }
        if (contribs != null) {
            for (ContribBvo contrib : contribs) {
                adapter.add(contrib.getLike() == 1 ? contrib.getId() + " \u2665" : contrib.getId());
            }
        }
        hasMore = contribs != null && contribs.size() >= Integer.parseInt(PAGE_SIZE);
        adapter.notifyDataSetChanged();
        boolean empty = adapter.getCount() == 0;
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        findViewById(R.id.screens_community_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /** Loads one page of contributions in the background and shows it, or the failure. */
    class PageTask extends BaseAsyncTask<Void, Void, ContribWithUserBvo> {
        final boolean reload;
        final String offset;

        PageTask(boolean reload) {
            this.reload = reload;
            this.offset = reload ? "0" : String.valueOf(adapter.getCount());
        }

        @Override
        protected void onPreExecute() {
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        }

        @Override
        protected ContribWithUserBvo doInBackground(Void... params) throws Exception {
            LoadMode mode = reload && !meta.isRemote ? LoadMode.LOCAL_FIRST : LoadMode.REMOTE_FIRST;
            return contribRepository.getContribDetail(null, mode, meta.userId, offset, filter, PAGE_SIZE, null);
        }

        @Override
        protected void onPostExecute(ContribWithUserBvo result) {
            loading = false;
            findViewById(R.id.header_progress).setVisibility(View.GONE);
            if (getError() != null || result == null) {
                if (getError() != null) {
                    notice(getError().getMessage());
                }
                if (reload) {
                    showPage(true, null);
                }
                return;
            }
            showPage(reload, result.getContribs());
        }
    }
}
