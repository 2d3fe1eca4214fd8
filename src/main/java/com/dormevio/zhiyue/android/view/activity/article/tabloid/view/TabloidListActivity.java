/*
 * Shows one tabloid issue as a list of articles, opened through openTabloid with the id, title and
 * jump-button flag as extras. initContent sets the layout, wires every view in initView, computes
 * the dp bounds, then requests the tabloid detail with TabloidLoadCallback. Paging is driven by
 * pull-up in g(), which calls loadNextPage with the field next and uses TabloidEarlyLoadCallback.
 * The jump button's position is kept in headerTop/headerBottom, moved by moveHeader and
 * snapJumpButton between minHeaderTop and maxHeaderTop. Emoticon callbacks, back presses and
 * request codes 501/502 are all routed to commentInputBar.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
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
import com.dormevio.zhiyue.android.view.widget.JoinUsersAvatarLayout;

public class TabloidListActivity extends FrameActivity
        implements cn.bingoogolapple.a.a.g, cn.bingoogolapple.a.a.h, BGAOnRVItemClickListener,
        cn.bingoogolapple.a.a.l, BGARefreshLayout.a_2,
        EmoticonGridFragment.EmoticonGridListener, EmotionInputFragment.EmotionInputListener,
        EmoticonTextEdit.EmoticonBackCallback,
        CommentInputBar.CommentInputBarListener {

    /**
     * Taken from the TABLOID_ID extra, with 0 when the extra is absent.
     */
    long tabloidId;
    RecyclerView recyclerView;
    RelativeLayout headerLayout;
    ImageButton headerLeftBtn;
    LinearLayout headerFinishBtn;
    TextView headerTitle;
    TextView headerBackText;
    BGARefreshLayout refreshLayout;
    TranslateImgView jumpPapersButton;
    TabloidArticleAdapter adapter;
    TextView joinCountText;
    TextView titleText;
    TextView dateText;
    View footerView;
    boolean isLoadingMore = false;
    Drawable headerBackground;
    // 解析获得的向后翻页的nextid
    long next;

    /**
     * Set in initView to dp2px(127) minus dp2px(44).
     */
    int headerAvailableHeight;

    int topOffset;
    int headerOffset;
    LinearLayout collapsedAgreeLayout;
    CommentInputBar commentInputBar;
    // 0-255
    int backgroundAlpha;

    /**
     * Bounds for the jump button's top edge, set from 11dp and 95dp in initContent; moveHeader
     * clamps headerTop to them and snapJumpButton jumps to one of them.
     */
    int minHeaderTop, maxHeaderTop;
    /**
     * The jump button's layout rectangle. Only top and bottom are changed here; left and right are
     * passed to layout as they stand.
     */
    int headerLeft, headerTop, headerRight, headerBottom;
    // 头部头像的组件
    JoinUsersAvatarLayout avatarsLayout;
    TextView agreeCountText;

    TopLayoutManager layoutManager;
    ArticleHost loadFailedHost;

    TabloidBean tabloidBean;
    View titleDivider;
    View titleShadow;

    /**
     * isShowJump decides whether the jump button is shown; initView treats a missing flag as true.
     */
    public static void openTabloid(Activity activity, long tabloidId, String tabloidTitle,
            boolean isShowJump) {
        Intent intent = new Intent(activity, TabloidListActivity.class);
        intent.putExtra("TABLOID_ID", tabloidId);
        intent.putExtra("TABLOID_TITLE", tabloidTitle);
        intent.putExtra("TABLOID_FROM", isShowJump);
        activity.startActivity(intent);
    }

    @Override
    protected void initContent(final Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setContentView(R.layout.activity_paper_list);
        super.setFrameMode(false);

        // initView runs after setContentView because every lookup in it uses findViewById on this
        // layout.
        initView();

        topOffset = DisplayUtils.dp2px(getActivity(), 105);

        tabloidId = getIntent().getLongExtra("TABLOID_ID", 0);

        minHeaderTop = DisplayUtils.dp2px(getActivity(), 11);
        maxHeaderTop = DisplayUtils.dp2px(getActivity(), 95);

        // The detail request starts only after the views and header bounds are ready, so the
        // callback can use them.
        loadTabloidDetail(tabloidId);
    }

    final void loadTabloidDetail(long tabloidId) {
        ZhiyueModel model = ZhiyueApplication.instance.getZhiyueModel();
        model.getTabloidDetail(String.valueOf(tabloidId), new TabloidLoadCallback(this));
    }

    final void loadNextPage(long next) {
        // The guard reads the field this.next while the request uses the parameter; g() passes the
        // field, so the two match on that path. When the guard sees -1, a "数据错误" notice is shown
        // and no request is made.
        if (this.next != -1) {
            ZhiyueModel model = ZhiyueApplication.instance.getZhiyueModel();
            model.getTabloidDetail(String.valueOf(next), new TabloidEarlyLoadCallback(this));
        } else {
            notice("数据错误");
        }
    }

    /**
     * Builds a full-width footer 90dp tall, keeps it in footerView, and wires its load-early
     * button to TabloidLoadMoreListener.
     */
    final View createFooterView() {
        footerView = getLayoutInflater().inflate(R.layout.item_footer_rv_paper_list, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView
                .LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getActivity(), 90));
        footerView.setLayoutParams(layoutParams);
        footerView.findViewById(R.id.btn_load_early).setOnClickListener(new TabloidLoadMoreListener
                (this));
        return footerView;
    }

    /**
     * Characters 4–5 become the month and everything from index 6 on becomes the day. Input
     * shorter than 6 characters throws StringIndexOutOfBoundsException.
     */
    final String formatMonthDay(String temp) {
        String month = temp.substring(4, 6);
        String day = temp.substring(6, temp.length());
        return month + "月" + day + "日";
    }

    final String formatYear(String temp) {
        // Needs at least 4 characters; the first four become the year.
        return temp.substring(0, 4) + "年";
    }

    /**
     * tabloidBean must be set before this runs, because the avatars and the participant count are
     * read from it. The count text reads as "N个人参加了本期讨论".
     */
    final View createHeaderView(String pic, String text) {
        View headerView = getLayoutInflater().inflate(R.layout.item_header_rv_paper_list, null);
        ImageView headerView2 = (ImageView) headerView.findViewById(R.id.img_paper);
        ImageLoader.getInstance().displayUrlSized127(pic, headerView2);
        TextView textView = (TextView) headerView.findViewById(R.id.paper_list_date);
        avatarsLayout = (JoinUsersAvatarLayout) headerView.findViewById(R
                .id.paper_agree_user_avatars);
        agreeCountText = (TextView) headerView.findViewById(R.id.paper_agree_user_count);
        // 头像显示逻辑
        avatarsLayout.populateAvatars(tabloidBean.getAvatars(), 0, 4);
        agreeCountText.setText(tabloidBean.getCount() + "个人参加了本期讨论");
        textView.setText(text);
        return headerView;
    }


    private void initView() {
        headerTitle = (TextView) this.findViewById(R.id.tv_header_title);
        if (getIntent() != null) {
            String title = getIntent().getStringExtra("TABLOID_TITLE");
            if (StringUtils.isNotBlank(title)) {
                headerTitle.setText(title);
            }
        }
        headerLayout = (RelativeLayout) this.findViewById(R.id.activity_tabloid_header);
        headerLayout.setOnClickListener(new TabloidNoOpClickListener(this));
        // The line and shadow under the header, shown once the list scrolls past the header image.
        titleDivider = new View(this);
        titleDivider.setBackgroundColor(0x1f000000);
        titleDivider.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        dividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        headerLayout.addView(titleDivider, dividerParams);
        // titleShadow and titleDivider are the same view, so showing or hiding either one affects
        // the single line.
        titleShadow = titleDivider;
        headerLeftBtn = (ImageButton) this.findViewById(R.id.btn_header_left);
        headerFinishBtn = (LinearLayout) this.findViewById(R.id.btn_header_finish);
        headerBackText = (TextView) this.findViewById(R.id.tv_header_back);
        headerBackText.setVisibility(View.INVISIBLE);
        refreshLayout = (BGARefreshLayout) this.findViewById(R.id.refreshLayout_tabloid_list);
        refreshLayout.setDelegate(this);
        // Pull-down refresh is off; only pull-up loading through g() is used.
        refreshLayout.setPullDownRefreshEnable(false);
        refreshLayout.setRefreshViewHolder(new GifRefreshFooter(this, true));

        headerFinishBtn.setOnClickListener(new TabloidFinishClickListener(this));
        headerLeftBtn.setOnClickListener(new TabloidBackClickListener(this));
        collapsedAgreeLayout = (LinearLayout) this.findViewById(R.id.layout_paper_agree_user_collapsed);
        collapsedAgreeLayout.setOnClickListener(new TabloidPanelToggleListener(this));
        dateText = (TextView) this.findViewById(R.id.activity_paper_list_date);
        titleText = (TextView) this.findViewById(R.id.activity_paper_list_title);
        joinCountText = (TextView) this.findViewById(R.id.activity_paper_list_join_count);
        loadFailedHost = new ArticleHost((ViewStub) this.findViewById(R.id.article_load_failed_stub), new TabloidRetryListener(this));
        jumpPapersButton = (TranslateImgView) this.findViewById(R.id.btn_to_jump_papers_list);
        // The jump button is shown unless the TABLOID_FROM extra is explicitly false.
        if (getIntent().getBooleanExtra("TABLOID_FROM", true)) {
            jumpPapersButton.setVisibility(View.VISIBLE);
        } else {
            jumpPapersButton.setVisibility(View.GONE);
        }
        jumpPapersButton.setOnClickListener(new TabloidEarlyEntryListener(this));

        recyclerView = (RecyclerView) this.findViewById(R.id.paper_article_list);
        // 返回布局管理器对象，并给RecyclerView设置
        layoutManager = new TopLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TabloidArticleAdapter(getActivity(), recyclerView);
        // The activity registers itself on the adapter for each listener interface it implements.
        adapter.a((cn.bingoogolapple.a.a.g) this);
        adapter.a((cn.bingoogolapple.a.a.h) this);
        adapter.setOnRVItemClickListener(this);
        adapter.a((cn.bingoogolapple.a.a.l) this);
        recyclerView.setAdapter(adapter.jA());

        //头部容器最大高度
        headerAvailableHeight = DisplayUtils.dp2px(getActivity(), 127) - DisplayUtils.dp2px(getActivity
                (), 44);
        // The header's background drawable is kept so that onResume can apply backgroundAlpha to
        // it again.
        headerBackground = headerLayout.getBackground();

        recyclerView.setOnTouchListener(new TabloidTouchListener(this));
        recyclerView.addOnScrollListener(new TabloidScrollListener(this));

        // 评论输入栏
        commentInputBar = new CommentInputBar(this, (CuttInputView) findViewById(R.id.comment_input_view), new EmoticonBackListener2(this), false);
        commentInputBar.setBackCallback((EmoticonTextEdit.EmoticonBackCallback) this);
        commentInputBar.setInputBarListener((CommentInputBar.CommentInputBarListener) this);
    }

    // 将跳转按钮固定在最上或最下的位置
    final void snapJumpButton(int direction) {
        // A positive direction pins the button at minHeaderTop; zero or negative pins it at
        // maxHeaderTop. Both branches then turn off its layout, so later layout passes and
        // moveHeader calls leave it where it is until setLayoutEnable(true) is called.
        if (direction > 0) {
            headerTop = minHeaderTop;
            headerBottom = headerTop + jumpPapersButton.getHeight();
            jumpPapersButton.layout(headerLeft, headerTop, headerRight, headerBottom);
            jumpPapersButton.setLayoutEnable(false);
        } else {
            headerTop = maxHeaderTop;
            headerBottom = headerTop + jumpPapersButton.getHeight();
            jumpPapersButton.layout(headerLeft, headerTop, headerRight, headerBottom);
            jumpPapersButton.setLayoutEnable(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // hack reset backgroud alpha
        headerBackground.setAlpha(backgroundAlpha);
    }

    public CommentInputBar getCommentInputBar() {
        return commentInputBar;
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View childView, int position) {
    }

    @Override
    public boolean d(ViewGroup parent, View childView, int position) {
        return false;
    }

    @Override
    public void a(ViewGroup parent, View itemView, int position) {
    }

    @Override
    public boolean b(ViewGroup parent, View itemView, int position) {
        return false;
    }

    @Override
    public void btnActionHeaderLeft(View view) {
        super.btnActionHeaderLeft(view);
    }

    @Override
    public void f(BGARefreshLayout refreshLayout) {
        refreshLayout.kl();
    }

    // 上拉加载更多
    @Override
    public boolean g(BGARefreshLayout refreshLayout) {
        boolean isLoading = false;
        // No load starts when next is -1 or the adapter already has footers. In that case kq() is
        // called on the layout and false is returned; otherwise the next page is requested and
        // true is returned.
        if (next == -1 || adapter.jA().getFootersCount() != 0) {
            refreshLayout.kq();
        } else {
            loadNextPage(next);
            isLoading = true;
        }
        return isLoading;
    }

    @Override
    protected void handleFrameEvent(int resultCode) {
        super.handleFrameEvent(resultCode);
    }

    @Override
    public void onEmoticonClicked(Emoticon emoticon) {
        commentInputBar.inputEmoticon(emoticon);
    }

    @Override
    public void onEmoticonBackspaceClicked(View view) {
        commentInputBar.backspace();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 501 and 502 belong to the comment input bar. Code 500 makes the adapter call jz().
        if (requestCode == 501 || requestCode == 502) {
            commentInputBar.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 500) {
            adapter.jz();
        }
    }

    /**
     * headerTop is shifted and clamped to the min/max bounds; when clamped, bottom is rebuilt from
     * the button height. Example with bounds 11 and 95: top 30 moved by -25 gives 5, which is
     * clamped to 11, and the bottom becomes 11 plus the button height.
     */
    public void moveHeader(int movingOffsetY) {
        headerTop = headerTop + movingOffsetY;
        headerBottom = headerBottom + movingOffsetY;

        if (headerTop <= minHeaderTop) {
            headerTop = minHeaderTop;
            headerBottom = headerTop + jumpPapersButton.getHeight();
        } else if (headerTop >= maxHeaderTop) {
            headerTop = maxHeaderTop;
            headerBottom = headerTop + jumpPapersButton.getHeight();
        }
        jumpPapersButton.layout(headerLeft, headerTop, headerRight, headerBottom);
    }

    @Override
    public void onBack() {
        commentInputBar.closeInput();
    }

    @Override
    public void onInputStateChanged(boolean shown, int oldHeight, int newHeight) {
        // The input is reset only when the bar hides, not when it opens or changes height.
        if (!shown) {
            commentInputBar.resetInput();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The input is closed after super.finish() as well, so it does not stay open while the
        // activity goes away.
        commentInputBar.closeInput();
    }

}
