/*
 * Reads the article id, the item id and the starting comment count from the intent through
 * CommentJumper. It then builds the input bar over the layout's input view and a
 * CommentListController over the load-more list, each wired to small callback objects that hold
 * this activity. Results that come back are forwarded to the input bar, and finish() turns
 * commentCount and commentsChanged into the result.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.audio.AudioManager2;
import com.dormevio.zhiyue.android.view.activity.article.commentlist.CommentListController;
import com.dormevio.zhiyue.android.view.activity.intent.CommentJumper;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.CommentInputBar;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;

/**
 * 评论: the comments of one article (CommentJumper's extras) with the input bar below. Replies,
 * sends and deletions keep the count, which goes back to the article as the result.
 */
public class CommentActivity extends ZhiyueSlideActivity {

    /**
     * Key of the extra that holds the final count in the result intent.
     */
    static final String RESULT_COMMENT_COUNT = "commentCount";

    CommentInputBar commentInputBar;
    View inputView;
    CommentListController commentList;
    /**
     * While this is false, finish() sets no result, so the opener gets RESULT_CANCELED with no
     * data.
     */
    boolean commentsChanged;
    int commentCount;
    String replyId;
    String articleId;
    String articleItemId;

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        Intent intent = getIntent();
        articleId = CommentJumper.getArticleId(intent);
        articleItemId = CommentJumper.getArticleItemId(intent);
        // The starting count comes from the opener, so the count returned later builds on it.
        commentCount = CommentJumper.getCommentCount(intent);

        setContentView(R.layout.articles_comment_activity);
        inputView = findViewById(R.id.articles_comment_input);
        commentInputBar = new CommentInputBar(this, (CuttInputView) inputView, new CommentBackListener(this), false);
        commentInputBar.setEmoticonInputListener(new CommentActionCallback(this));

        LoadMoreListView listView = (LoadMoreListView) findViewById(R.id.articles_comment_list);
        listView.setOnTouchEventListener(new CommentTouchListener(this));
        commentList = new CommentListController(this, listView, null, articleId, null,
                new CommentReplyCallback(this), new CommentCountCallback(this), new AudioManager2(), 20, 0, "",
                getString(R.string.forum_no_more_comment), null, false, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The input bar receives every result and decides which request codes are its own.
        commentInputBar.onActivityResult(requestCode, resultCode, data);
    }

    /** A changed list tells the article its new comment count. */
    @Override
    public void finish() {
        // Only a changed list reports back; an unchanged one leaves the opener's count as it was.
        if (commentsChanged) {
            Intent data = new Intent();
            data.putExtra(RESULT_COMMENT_COUNT, commentCount);
            // The result must be set before super.finish(), because it is taken when the activity
            // finishes.
            setResult(RESULT_OK, data);
        }
        super.finish();
    }
}
