/*
 * Lists the grab contests of one column and opens a tapped one as an article. start packs the
 * column id, title and back-button flag into the intent, and showTitle reads them and hooks row
 * taps. load fills contests from the server, and open turns a contest into an Article and hands it
 * to ArticleJumper. The contests list and the rows given to showLines come from the same result,
 * so a row's position indexes the list.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.grab.GrabArticleMetas;
import com.dormevio.zhiyue.android.view.action.LikeService;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleJumper;
import com.dormevio.zhiyue.android.view.activity.vip.ShopsListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A "grab" column (type 25) on its own page: the column's grab contests (grab/list), each an article.
 * A contest opens as its article, whose comment input then grabs the next floor.
 */
public class GrabActivity extends ShopsListActivity {

    static final String EXTRA_SHOW_BACK = "SHOW_BACK";
    static final String EXTRA_CLIP_ID = "grab_clip_id";
    static final String EXTRA_NAME = "grab_name";

    /**
     * Refilled on every load and empty after a failed one, so taps then do nothing.
     */
    final List<ArticleBvo> contests = new ArrayList<ArticleBvo>();

    public static void start(Activity activity, String clipId, String name, boolean showBack) {
        Intent intent = new Intent(activity, GrabActivity.class);
        intent.putExtra(EXTRA_CLIP_ID, clipId);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_SHOW_BACK, showBack);
        activity.startActivity(intent);
    }

    @Override
    protected void showTitle() {
        // Without a name extra the header falls back to the generic grab title string.
        setHeaderTitle(getIntent().getStringExtra(EXTRA_NAME) != null ? getIntent().getStringExtra(EXTRA_NAME)
                : getString(R.string.shops_grab_title));
        // The back button shows unless the intent explicitly asks to hide it, because the default
        // is true.
        findViewById(R.id.btn_header_left).setVisibility(
                getIntent().getBooleanExtra(EXTRA_SHOW_BACK, true) ? View.VISIBLE : View.GONE);
        ((ListView) findViewById(R.id.shops_list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a tap that arrives while the list is empty or being refilled.
                if (position >= 0 && position < contests.size()) {
                    open(contests.get(position));
                }
            }
        });
    }

    @Override
    protected void load() {
        new LikeService(getZhiyueModel()).loadGrabClips(getIntent().getStringExtra(EXTRA_CLIP_ID), true, true,
                new LikeService.GrabClipCallback() {
                    @Override
                    public void onBegin() {
                        showLoading();
                    }

                    @Override
                    public void onResult(Exception exception, GrabArticleMetas clips, int all) {
                        // Cleared first so a failed or empty result leaves no stale contests
                        // behind the rows.
                        contests.clear();
                        if (exception == null && clips != null && clips.getItems() != null) {
                            contests.addAll(clips.getItems());
                        }
                        // On an error or a missing result showLines gets null rather than a list
                        // of titles.
                        showLines(exception != null || clips == null ? null : titles(clips.getItems()));
                    }
                });
    }

    /** Opens the contest's article, with its comments. */
    void open(ArticleBvo contest) {
        Article article;
        try {
            // Building can throw; the user then gets a load-failed toast and nothing opens.
            article = ArticleBuilder.make(contest, null, ZhiyueApplication.getInstance().getHtmlParserImpl(),
                    getZhiyueModel().getMaxArticleImageWidth());
        } catch (Exception e) {
            showToast(R.string.shops_load_failed);
            return;
        }
        CardMetaAtom atom = new CardMetaAtom(article.getItemId(), article, null, 4);
        // Passes the contest's own clip id rather than the page's, together with the article's
        // action.
        ArticleJumper.openArticleByClip(this, ZhiyueApplication.getInstance().getArticleContext(), atom, true, true,
                false, true, true, contest.getClipId(), article.getAction());
    }
}
