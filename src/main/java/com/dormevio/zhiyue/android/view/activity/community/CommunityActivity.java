/*
 * Shows a paged list of community contributions as post cards. loadPage starts a PageTask, which
 * fetches one page through ContribRepository for the current filter and user. The task builds an
 * article card for each contribution and hands the page to showPage. showPage rebuilds or extends
 * the shared CardLink and uses the page size to decide whether more pages exist. The loading flag
 * allows one task at a time, hasMore stops next-page requests, and contribCount gives the next
 * offset.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.ContribBvo;
import com.dormevio.zhiyue.android.api.model.meta.ContribWithUserBvo;
import com.dormevio.zhiyue.android.api.provider.CachedProvider.LoadMode;
import com.dormevio.zhiyue.android.api.provider.ContribRepository;
import com.dormevio.zhiyue.android.api.provider.ContribRepository.ContribFilter;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.contrib.CommunityCardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.contrib.CommunityItem;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.article.SelectPublishActivity;
import com.dormevio.zhiyue.android.view.activity.community.adapter.CommunityCardAdapter;
import com.dormevio.zhiyue.android.view.activity.intent.CommunityIntents;
import com.dormevio.zhiyue.android.view.badge.ClipActionHelper;
import com.dormevio.zhiyue.android.view.commen.FeedDetailLauncher;
import com.dormevio.zhiyue.android.view.widget.HeadlineCarouselView;

import java.util.ArrayList;
import java.util.List;

/**
 * The community board: the contributions of the chosen filter (and user), a page at a time. The
 * first page comes from the server when the board has news (isRemote), otherwise from the local
 * copy first; scrolling to the end loads the next page. Opened to show system messages, the board
 * starts on the message filter. Each contribution shows as a card (CommunityCardAdapter) of its
 * post, which a tap opens; a board that asks for posting (needPost) offers the post button.
 */
public class CommunityActivity extends ZhiyueSlideActivity implements CommunityItemHolder.Host,
        CommunityItemHolder.ItemListener, HeadlineCarouselView.HeadlineCarouselListener {

    /**
     * Kept as a string for the repository call. showPage parses it to compare with a page's count,
     * so it must stay a valid integer.
     */
    static final String PAGE_SIZE = "20";

    CommunityMeta meta;
    ContribRepository contribRepository;
    CommunityCardAdapter adapter;
    /**
     * Replaced by a new CardLink on every reload rather than cleared; showPage hands the current
     * one to the adapter after each page.
     */
    CardLink cards = new CardLink();
    /** How many contributions the loaded pages held: the offset of the next page. */
    int contribCount;
    ListView listView;
    /**
     * Chosen once in onCreateActivity, and every page request uses it.
     */
    ContribFilter filter;
    /**
     * True while a PageTask runs. onPostExecute clears it on success and on failure alike.
     */
    boolean loading;
    /**
     * Starts true so the first scroll may load. After that, each shown page's size sets it.
     */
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
        // Everything below reads meta, so it must be restored before the title, filter and post
        // button are set.
        meta = CommunityIntents.restoreMeta(this, savedInstanceState);
        if (StringUtils.isNotBlank(meta.title)) {
            setHeaderTitle(meta.title);
        } else {
            setHeaderTitle(R.string.screens_community_title);
        }
        // System-message mode overrides the configured type. With neither set, the board shows
        // ALL.
        filter = meta.gotoSystemMsg ? ContribFilter.ALL_MESSAGE
                : (meta.contribType == null ? ContribFilter.ALL : meta.contribType);
        ZhiyueModel model = getZhiyueModel();
        contribRepository = new ContribRepository(model.getSystemManagers(), model.getApi());
        // The adapter starts on the current empty CardLink, and showPage gives it each later one.
        adapter = new CommunityCardAdapter(cards, null, this, getResources().getDisplayMetrics(), this);
        adapter.setItemListener(this);
        View post = findViewById(R.id.btn_header_right_0);
        // The header's right button is the post button. It is hidden unless needPost is set, but
        // it gets its click listener either way.
        post.setVisibility(meta.needPost ? View.VISIBLE : View.GONE);
        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPublishActivity.start(CommunityActivity.this);
            }
        });
        // The feedback on the user's contributions, beside the title.
        ClipActionHelper.loadContribCount(this, (TextView) findViewById(R.id.screens_community_contrib_count));
        listView = (ListView) findViewById(R.id.screens_community_list);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires on every scroll callback while the last row is visible; loadPage's loading
                // and hasMore checks drop the repeated calls.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadPage(false);
                }
            }
        });
        // The first page tries the local copy first unless isRemote is set.
        loadPage(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved on every state save, so a recreated board restores the same title, filter, user
        // and load mode.
        CommunityIntents.saveMeta(meta, outState);
    }

    @Override
    protected void reloadContent() {
        // A reload from the base class starts over at offset "0".
        loadPage(true);
    }

    /** Back on the board (after a post, say): its first page and the count beside the title again. */
    @Override
    protected void onRestart() {
        super.onRestart();
        ClipActionHelper.loadContribCount(this, (TextView) findViewById(R.id.screens_community_contrib_count));
        // Reloads from the first page, so rows loaded beyond it return only when the user scrolls
        // again.
        loadPage(true);
    }

    /** A reload starts again at the first page; a next page is asked only while more remain. */
    void loadPage(boolean reload) {
        // Every call is ignored while a task runs, a reload too. So a reload asked during a
        // next-page load does not happen.
        if (loading || (!reload && !hasMore)) {
            return;
        }
        // Set before execute, so the scroll callbacks that follow already see it.
        loading = true;
        new PageTask(reload).execute();
    }

    void showPage(boolean reload, Page page) {
        if (reload) {
            // A new CardLink and a zero count make the next offset restart at 0. This also runs
            // for a failed reload (page null), which empties the board.
            cards = new CardLink();
            contribCount = 0;
        }
        if (page != null) {
            for (CardMetaAtom atom : page.atoms) {
                cards.append(atom);
            }
            // A page of 20 contributions where 2 have no article adds 18 cards but moves the
            // offset by 20.
            contribCount += page.contribs;
        }
        // A full page means more may follow: 20 of 20 keeps paging and 13 ends it, and a null page
        // ends it too. A last page of exactly 20 leads to one more, empty, request.
        hasMore = page != null && page.contribs >= Integer.parseInt(PAGE_SIZE);
        adapter.updateCardLink(cards);
        // Emptiness is judged from the adapter's count after the update. The list and the empty
        // view then swap visibility.
        boolean empty = adapter.getCount() == 0;
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        findViewById(R.id.screens_community_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /** One page of the board: how many contributions it held, and the cards of their posts. */
    static class Page {
        /**
         * How many contributions the server returned, counted before any were dropped for lacking
         * an article.
         */
        int contribs;
        /**
         * Cards only for the contributions whose article could be built.
         */
        final List<CardMetaAtom> atoms = new ArrayList<CardMetaAtom>();
    }

    @Override
    public Context getContext() {
        // The Host methods here give the card holders their context, model and image loader.
        return this;
    }

    @Override
    public ZhiyueModel getModel() {
        return getZhiyueModel();
    }

    @Override
    public BitmapLoader getImageFetcher() {
        return getZhiyueApplication().getImageFetcher();
    }

    /** A card opens its post. */
    @Override
    public void onItemClick(CommunityItem item) {
        // Requires the item to be a CommunityCardMetaAtom; its id opens as an article link.
        FeedDetailLauncher.open(this, new LinkBvo("article", ((CommunityCardMetaAtom) item).getId()));
    }

    @Override
    public void onAtomClick(CardMetaAtom atom, int position) {
        // Opens the atom's article id; the position does not matter.
        FeedDetailLauncher.open(this, new LinkBvo("article", atom.getArticleId()));
    }

    @Override
    public void onPageChanged(int newPage, int oldPage) {
    }

    /** Loads one page of contributions in the background and shows it, or the failure. */
    class PageTask extends BaseAsyncTask<Void, Void, Page> {
        final boolean reload;
        final String offset;

        PageTask(boolean reload) {
            this.reload = reload;
            // Captured at construction. A reload starts at "0", and a next page starts at the
            // contributions loaded so far, for example "40" after two full pages.
            this.offset = reload ? "0" : String.valueOf(contribCount);
        }

        @Override
        protected void onPreExecute() {
            // The header spinner shows while the task runs, and onPostExecute hides it again.
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        }

        @Override
        protected Page doInBackground(Void... params) throws Exception {
            // Only a reload of a board without news tries the local copy first. Next pages and
            // isRemote boards go to the server first.
            LoadMode mode = reload && !meta.isRemote ? LoadMode.LOCAL_FIRST : LoadMode.REMOTE_FIRST;
            ContribWithUserBvo result = contribRepository.getContribDetail(null, mode, meta.userId, offset, filter,
                    PAGE_SIZE, null);
            // Null means no page. onPostExecute then empties the board on a reload and leaves it
            // unchanged on a next page.
            if (result == null) {
                return null;
            }
            // Each contribution's post, as the card shows it.
            Page page = new Page();
            ZhiyueModel model = getZhiyueModel();
            // A null list counts as an empty page, which ends paging.
            List<ContribBvo> contribs = result.getContribs() == null ? new ArrayList<ContribBvo>() : result.getContribs();
            // Taken before any article is built, so contributions that are dropped still advance
            // the offset.
            page.contribs = contribs.size();
            for (ContribBvo contrib : contribs) {
                // Each contribution id is traded for its article data. That data is built into an
                // Article with the app's HTML parser at the model's maximum image width.
                ArticleBvo bvo = model.tradeArticleItemId(contrib.getId(), false);
                Article article = ArticleBuilder.make(bvo, null, getZhiyueApplication().getHtmlParserImpl(),
                        model.getMaxArticleImageWidth());
                // A contribution whose article cannot be built gets no card.
                if (article != null) {
                    // The card is keyed by the article's item id.
                    page.atoms.add(new CardMetaAtom(article.getItemId(), article, null, 0));
                }
            }
            return page;
        }

        @Override
        protected void onPostExecute(Page result) {
            // Cleared first so that a failure never blocks later loads.
            loading = false;
            findViewById(R.id.header_progress).setVisibility(View.GONE);
            // An error's message is shown. A failed or null reload still clears the board. A
            // failed next page leaves the rows and hasMore untouched, so scrolling to the end
            // retries it.
            if (getError() != null || result == null) {
                if (getError() != null) {
                    notice(getError().getMessage());
                }
                if (reload) {
                    showPage(true, null);
                }
                return;
            }
            showPage(reload, result);
        }
    }
}
