/*
 * Shows the articles of one tabloid issue, with a header, a load-failed view, a comment input bar
 * and load-more paging through further issue details. start passes the issue id and title.
 * onFrameCreate builds the views, computes a 105 dp threshold and asks the data model for the
 * issue detail through TabloidDetailCallback. Load-more asks for the detail whose id is in next
 * through TabloidDetailLoadMoreCallback, but only while next is not -1 and the list has no footer;
 * createFooterView builds that footer with a load button. The header fields thresholdPx,
 * collapseOffset, isExpanded and headerBackground are shared with the touch and scroll listeners,
 * which are given this activity in initView.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleHost;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidBean;
import com.dormevio.zhiyue.android.view.activity.refresh.GifRefreshFooter;
import com.dormevio.zhiyue.android.view.widget.CommentInputBar;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;

public class TabloidEarlyArticlesActivity extends FrameActivity implements cn.bingoogolapple.a.a.g,
        cn.bingoogolapple.a.a.h, BGAOnRVItemClickListener,
        cn.bingoogolapple.a.a.l, BGARefreshLayout.BGARefreshLayoutDelegate,
        EmoticonGridFragment.EmoticonGridListener,
        EmotionInputFragment
                .EmotionInputListener,
        EmoticonTextEdit.EmoticonBackCallback,
        CommentInputBar.CommentInputBarListener {
    RecyclerView articleRecyclerView;
    TabloidArticleAdapter articleAdapter;
    BGARefreshLayout refreshLayout;

    long tabloidId;
    TextView titleView;
    int thresholdPx;
    LinearLayout finishButton;
    int collapseOffset;
    RelativeLayout headerLayout;
    CommentInputBar inputHelper;
    boolean isExpanded = false;
    ArticleHost loadFailedView;
    LinearLayout agreeUserLayout;
    TextView dateView;
    TextView paperTitleView;
    TextView joinCountView;

    ImageButton leftButton;
    TabloidBean tabloidBean;
    TopLayoutManager layoutManager;
    long next;
    Drawable headerBackground;
    View footerView;

    /**
     * Starts the screen without asking for a result. The title is optional and replaces the header
     * text only when it is not blank.
     */
    public static void start(Activity context, long tabloidId, String title) {
        Intent intent = new Intent(context, TabloidEarlyArticlesActivity.class);
        intent.putExtra("TABLOID_ID", tabloidId);
        intent.putExtra("TABLOID_TITLE", title);
        context.startActivity(intent);
    }

    @Override
    protected void onFrameCreate(Bundle savedInstanceState) {
        super.onFrameCreate(savedInstanceState);
        setContentView(R.layout.activity_tabloid_articles_list);
        super.initFrame(false);
        initView();
        // Set after initView, so the listeners created there see 0 here until this line runs.
        thresholdPx = DisplayUtils.dpToPx(getActivity(), 105);
        // A missing extra gives id 0, which is still sent to getTabloidDetail as the string "0".
        tabloidId = getIntent().getLongExtra("TABLOID_ID", 0);
        loadTabloid(tabloidId);
    }

    final void loadTabloid(long tabloidId) {
        ZhiyueApplication.instance.getDataModel().getTabloidDetail(String.valueOf(tabloidId),
                new TabloidDetailCallback(this));
    }

    /**
     * Makes the same detail request as loadTabloid but with next as the id and a separate
     * callback, so the first load and appended pages are handled apart.
     */
    final void loadMoreTabloid(long next) {
        ZhiyueApplication.instance.getDataModel().getTabloidDetail(String.valueOf(next), new
                TabloidDetailLoadMoreCallback(this));
    }

    /**
     * The footer is inflated without a parent, so it gets explicit RecyclerView layout params:
     * full width and 90 dp high. It is stored in footerView as well as returned, and its
     * btn_load_early button is wired to EarlyLoadClickListener.
     */
    final View createFooterView() {
        footerView = getLayoutInflater().inflate(R.layout
                .item_footer_rv_paper_list, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams
                (RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx
                        (getActivity(), 90));
        footerView.setLayoutParams(layoutParams);
        footerView.findViewById(R.id.btn_load_early).setOnClickListener(new
                EarlyLoadClickListener(this));
        return footerView;
    }

    /**
     * Characters 4 and 5 form the first part and everything from index 6 to the end forms the
     * second, each followed by its own escaped suffix. For an 8-character input, characters 4–5
     * and then 6–7 are used. An input shorter than 6 characters throws
     * StringIndexOutOfBoundsException.
     */
    final String formatMonthDay(String time) {
        String monthDay = time.substring(4, 6) + "\u6708" + time.substring(6,
                time.length()) + "\u65e5";
        return monthDay;
    }

    /**
     * Keeps the first four characters and appends one escaped suffix; an input shorter than 4
     * characters throws StringIndexOutOfBoundsException.
     */
    final String formatYear(String time) {
        StringBuilder sb = new StringBuilder();
        String year = sb.append(time.substring(0, 4)).append
                ("\u5e74").toString();
        return year;
    }

    private void initView() {
        titleView = findViewById(R.id.tv_header_title);
        if (getIntent() != null) {
            String title = getIntent().getStringExtra("TABLOID_TITLE");
            if (StringUtils.isNotBlank(title)) {
                titleView.setText(title);
            }
        }

        headerLayout = findViewById(R.id.activity_tabloid_header);
        leftButton = findViewById(R.id.btn_header_left);
        finishButton = findViewById(R.id.btn_header_finish);
        refreshLayout = findViewById(R.id.refreshLayout_tabloid_list);
        refreshLayout.setDelegate(this);
        // With pull-down refresh off, only load-more at the bottom, through GifRefreshFooter,
        // reaches the delegate methods below.
        refreshLayout.setPullDownRefreshEnable(false);
        refreshLayout.setRefreshViewHolder(new
                GifRefreshFooter(this, true));
        finishButton.setOnClickListener(new EarlyFinishClickListener(this));
        agreeUserLayout = findViewById(R.id
                .layout_paper_agree_user_collapsed);
        agreeUserLayout.setOnClickListener(new AgreeUserClickListener(this));
        dateView = findViewById(R.id.activity_paper_list_date);
        paperTitleView = findViewById(R.id.activity_paper_list_title);
        joinCountView = findViewById(R.id.activity_paper_list_join_count);

        // The load-failed view is built from a ViewStub, and its retry action goes to
        // LoadFailedRetryCallback.
        loadFailedView = new ArticleHost((ViewStub) findViewById(R.id
                .article_load_failed_stub), new LoadFailedRetryCallback(this));

        headerBackground = headerLayout.getBackground();
        leftButton.setImageResource(R.drawable
                .ico_tabloid_article_back_black);
        // The header background starts fully opaque, at alpha 255 out of 255.
        headerBackground.setAlpha(255);
        titleView.setTextColor(getResources().getColor(R.color.iOS7_a__district));

        articleRecyclerView = (RecyclerView) findViewById(R.id
                .paper_article_list);
        // The layout manager is kept in a field so it stays reachable after setup.
        layoutManager = new TopLayoutManager(this, LinearLayoutManager
                .VERTICAL, false);
        articleRecyclerView.setLayoutManager(layoutManager);
        articleAdapter = new TabloidArticleAdapter(getActivity(),
                articleRecyclerView);
        articleAdapter.setOnRVItemClickListener(this);
        articleAdapter.a((cn.bingoogolapple.a.a.l) this);
        articleAdapter.a((cn.bingoogolapple.a.a.g) this);
        articleAdapter.a((cn.bingoogolapple.a.a.h) this);
        articleRecyclerView.setAdapter(articleAdapter.jA());
        // Computed once as 127 dp in pixels minus the header's current height; a later change in
        // header height does not update it.
        collapseOffset = DisplayUtils.dpToPx(getActivity(), 127) - headerLayout
                .getHeight();

        // Both listeners are given this activity, so they work on the same header fields.
        articleRecyclerView.setOnTouchListener(new
                ArticleListTouchListener(this));
        articleRecyclerView.addOnScrollListener(new ArticleListScrollListener(this));

        CuttInputView inputView = (CuttInputView) findViewById(R.id
                .comment_input_view);
        // The bar is built with an EarlyInputSendCallback; this activity is also its emoticon-back
        // and input-bar listener.
        inputHelper = new CommentInputBar(this, inputView, new
                EarlyInputSendCallback(this), false);
        inputHelper.setEmoticonBackCallback((EmoticonTextEdit.EmoticonBackCallback) this);
        inputHelper.setCommentInputBarListener((CommentInputBar.CommentInputBarListener) this);

    }

    public CommentInputBar getCommentInputBar() {
        return inputHelper;
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View childView, int
            position) {

    }

    @Override
    public boolean d(ViewGroup parent, View childView,
            int position) {
        return false;
    }

    @Override
    public void a(ViewGroup parent, View itemView, int position) {

    }

    @Override
    public boolean b(ViewGroup parent, View itemView, int
            position) {
        return false;
    }

    @Override
    public void btnActionHeaderLeft(View button) {
        super.btnActionHeaderLeft(button);

    }

    /**
     * Only kl() is called on the layout; no data is reloaded on refresh.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        refreshLayout.kl();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // A request starts only when next is not -1 and the list has no footers. Every other case,
        // for example next = -1, falls through to kq() on the layout and returns false.
        if (next != -1) {
            if (articleAdapter.jA().getFootersCount() == 0) {
                loadMoreTabloid(next);
                return true;
            }
        }
        refreshLayout.kq();
        return false;
    }

    @Override
    protected void onStatusChanged(int status) {
        super.onStatusChanged(status);
    }

    @Override
    public void onEmoticonSelected(Emoticon emoticon) {
        inputHelper.insertEmoticon(emoticon);
    }

    @Override
    public void onEmoticonBackspaceClicked(View view) {
        inputHelper.backspace();
    }

    @Override
    public void onBack() {
        inputHelper.hideInput();
    }

    @Override
    public void finish() {
        // The input is hidden after super.finish(), while the views still exist.
        super.finish();
        inputHelper.hideInput();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 501
                || requestCode == 502) {
            inputHelper.onActivityResult(requestCode, resultCode, data);
        }
        // Request code 500 goes to the adapter's jz(), separately from codes 501 and 502, which go
        // to the input bar. A result can match neither.
        if (requestCode == 500) {
            articleAdapter.jz();
        }
    }

    @Override
    public void onSoftKeyboardChanged(boolean visible, int height, int flags) {
        // Only a hide event is forwarded to the input bar.
        if (!visible) {
            inputHelper.onKeyboardHidden();
        }
    }
}
