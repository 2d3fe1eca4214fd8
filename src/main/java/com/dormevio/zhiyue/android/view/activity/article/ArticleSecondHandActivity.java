package com.dormevio.zhiyue.android.view.activity.article;

/**
 * A second-hand trade post (article category 9): shown like a forum post, with its comments and
 * hot comments.
 */
public class ArticleSecondHandActivity extends ArticleForumActivity {
}
