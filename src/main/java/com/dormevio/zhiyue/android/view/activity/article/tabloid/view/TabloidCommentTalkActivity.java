/*
 * Shows one comment thread of a tabloid article as a paged list with a comment input bar
 * underneath. start puts the comment, article and article-item ids into extras and opens the
 * screen with request code 1. onFrameCreate reads the ids back, builds the views in initView, then
 * either requests the first page or closes at once when the comment id is blank. The field next is
 * the paging cursor passed to every getTabloidArticleCommentList call; the first load, load-more
 * and the reload after a successful action all share it, and "-1" stops further loading. On close,
 * finish hands any like changes recorded by the adapter back to the caller.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.refresh.GifRefreshFooter;
import com.dormevio.zhiyue.android.view.widget.CommentInputBar;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;

import java.io.Serializable;

public class TabloidCommentTalkActivity extends FrameActivity implements cn.bingoogolapple.a.a.g,
        cn.bingoogolapple.a.a.h, BGAOnRVItemClickListener,
        cn.bingoogolapple.a.a.l, BGARefreshLayout.BGARefreshLayoutDelegate,
        EmoticonGridFragment.EmoticonGridListener,
        EmotionInputFragment
                .EmotionInputListener,
        EmoticonTextEdit.EmoticonBackCallback,
        CommentInputBar.CommentInputBarListener,
        CommentInputBar.EmoticonInputListener {
    RecyclerView commentList;

    TabloidCommentAdapter3 commentAdapter;
    BGARefreshLayout refreshLayout;
    String next;
    TextView titleView;
    LinearLayout finishButton;
    String commentId;
    String articleId;
    String articleItemId;

    CommentInputBar inputHelper;
    CuttInputView inputView;

    ImageButton leftButton;

    /**
     * The caller must expect a result, because like changes come back through its onActivityResult
     * with request code 1. Any id may be null, but a blank comment id makes the screen close right
     * after it opens.
     */
    public static void start(Activity activity, String commentId,
            String articleId, String articleItemId) {
        Intent intent = new Intent(activity,
                TabloidCommentTalkActivity.class);
        intent.putExtra("TABLOID_TALK_COMMENT_ID", commentId);
        intent.putExtra("TABLOID_TALK_ARTICLE_ID", articleId);
        intent.putExtra("TABLOID_TALK_ARTICLE_ITEM_ID", articleItemId);
        activity.startActivityForResult(intent, 1);
    }
    @Override
    protected void onFrameCreate(Bundle savedInstanceState) {
        super.onFrameCreate(savedInstanceState);
        setContentView(R.layout.activity_tabloid_comment_talk);
        super.initFrame(false);
        commentId = getIntent().getStringExtra("TABLOID_TALK_COMMENT_ID");
        articleId = getIntent().getStringExtra("TABLOID_TALK_ARTICLE_ID");
        articleItemId = getIntent().getStringExtra("TABLOID_TALK_ARTICLE_ITEM_ID");
        // initView must run before the blank check below, because finish() dereferences
        // commentAdapter and inputHelper; calling finish() first would throw a
        // NullPointerException.
        initView();
        if (StringUtils.isNotBlank(commentId)) {
            loadComments();
        } else {
            finish();
        }

    }

    /**
     * Sends commentId and the current cursor; the response goes to LoadTalkCommentsCallback, which
     * holds this activity.
     */
    private void loadComments() {
        ZhiyueApplication.instance.getDataModel().getTabloidArticleCommentList(commentId,
                next, new LoadTalkCommentsCallback(this));
    }

    private void initView() {
        commentList = findViewById(R.id.tabloid_article_comment_list);
        titleView = findViewById(R.id.tv_header_title);
        finishButton = findViewById(R.id.btn_header_finish);
        titleView.setTextColor(getResources().getColor(R.color.iOS7_a__district));
        leftButton = findViewById(R.id.btn_header_left);
        leftButton.setImageResource(R.drawable
                .ico_tabloid_article_back_black);
        finishButton.setOnClickListener(new BackClickListener(this));
        titleView.setText("对话详情");
        inputView = findViewById(R.id.input_view);
        // The bar is built with an EmoticonBackListener and then gets this activity as its
        // emoticon-back, input-bar and emoticon-input listener, so keyboard and emoticon events
        // from the bar reach the overrides below.
        inputHelper = new CommentInputBar(getActivity(), inputView,
                new EmoticonBackListener
                        (this), false);
        inputHelper.setEmoticonBackCallback((EmoticonTextEdit.EmoticonBackCallback) this);
        inputHelper.setCommentInputBarListener((CommentInputBar.CommentInputBarListener) this);
        inputHelper.setEmoticonInputListener((CommentInputBar.EmoticonInputListener) this);
        // The draft starts with empty text and carries the article, article-item and comment ids
        // of this thread.
        inputHelper.setDraft(CommentInputBar.CommentDraft2.create("", articleId, articleItemId, commentId));
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setDelegate(this);
        // Pull-down refresh is switched off, which is why onBGARefreshLayoutBeginRefreshing can
        // stay empty; only load-more at the bottom, shown by GifRefreshFooter, reaches the
        // delegate.
        refreshLayout.setPullDownRefreshEnable(false);
        refreshLayout.setRefreshViewHolder(new
                GifRefreshFooter(this, true));
        commentAdapter = new TabloidCommentAdapter3(getActivity(),
                commentList, articleId, articleItemId, commentId);
        commentAdapter.setOnRVItemClickListener(this);
        // The casts choose which overload of a receives this activity, since the class implements
        // several listener interfaces at once.
        commentAdapter.a((cn.bingoogolapple.a.a.l) this);
        commentAdapter.a((cn.bingoogolapple.a.a.g) this);
        commentAdapter.a((cn.bingoogolapple.a.a.h) this);
        commentList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The list is given the object returned by jA(), not the adapter itself.
        commentList.setAdapter(commentAdapter.jA());
    }

    @Override
    public void btnActionHeaderLeft(View button) {
        super.btnActionHeaderLeft(button);
    }

    @Override
    public void onActionMessage(ActionMessage am, boolean success) {
        // Reloads only when the action succeeded with code 0. The reload starts again from the
        // first page.
        if (am != null) {
            if (am.getCode() == 0 && success) {
                next = null;
                loadComments();
            }
        }
    }

    @Override
    public void onBack() {
        inputHelper.hideInput();
    }

    @Override
    public void onEmoticonBackspaceClicked(View view) {
        inputHelper.backspace();
    }

    @Override
    public void onEmoticonSelected(Emoticon emoticon) {
        inputHelper.insertEmoticon(emoticon);
    }

    /**
     * These item callbacks do nothing; the ones returning boolean always return false.
     */
    @Override
    public boolean d(ViewGroup parent, View childView,
            int position) {
        return false;
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View childView, int
            position) {

    }

    @Override
    public boolean b(ViewGroup parent, View itemView, int
            position) {
        return false;
    }

    @Override
    public void a(ViewGroup parent, View itemView, int position) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Any cursor other than "-1", including null before the first response, starts a request
        // and returns true. With "-1", kq() is called on the layout and false is returned.
        if (!StringUtils.equals(next, "-1") ) {
            loadComments();
            return true;
        }else {
            refreshLayout.kq();
            return false;
        }
    }

    public CommentInputBar getInputHelper() {
        return inputHelper;
    }

    @Override
    public void finish() {
        // A result is set only when the adapter holds at least one like change; with none, the
        // caller gets the default RESULT_CANCELED and no extra.
        if(commentAdapter!=null&&commentAdapter.getLikeStates()!=null&&commentAdapter.getLikeStates().size()>0) {//表示有点赞取消点赞动作
            Intent intent = new Intent();
            intent.putExtra("TABLOID_TALK_COMMENT_LIKE_CHANGED", (Serializable) commentAdapter
                    .getLikeStates());
            setResult(Activity.RESULT_OK, intent);
        }

        super.finish();
        // The input is hidden after super.finish(); finish() only schedules the close, so the
        // views still exist here.
        inputHelper.hideInput();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 501 and 502 are routed to the input bar; every other result stops at
        // the superclass.
        if (requestCode == 501
                || requestCode == 502) {
            inputHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSoftKeyboardChanged(boolean visible, int height, int flags) {
        // Only a hide event is forwarded to the bar; showing the keyboard needs no action here.
        if (!visible) {
            inputHelper.onKeyboardHidden();
        }
    }
}
