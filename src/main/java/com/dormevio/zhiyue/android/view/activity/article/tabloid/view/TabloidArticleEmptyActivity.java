/*
 * Shows a fallback article page: a header titled "文章详情" with back-icon styling and one button
 * whose click goes to RetryClickListener. start passes the article id under "NORMAL_ARTICLE_ID".
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

public class TabloidArticleEmptyActivity extends FrameActivity {

    /**
     * Only the id is sent; the screen itself shows no article data.
     */
    public static void start(Activity from, String id) {
        Intent intent = new Intent(from, TabloidArticleEmptyActivity.class);
        intent.putExtra("NORMAL_ARTICLE_ID", id);
        from.startActivity(intent);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        setContentView(R.layout.activity_tabloid_article_empty);
        super.initFrame(false);
        initView();
    }

    /**
     * Header styling is set in code here, and the only action on the page is the button's
     * listener.
     */
    private void initView() {
        RelativeLayout headerLayout = findViewById(R.id.header);
        ImageButton headerFinishButton = findViewById(R.id.btn_header_left);
        TextView headerBackText = findViewById(R.id.header_title);
        Button emptyArticle = findViewById(R.id.btn_jump_normal_article);
        headerFinishButton.setImageResource(R.drawable.article_back);
        headerLayout.setBackgroundResource(R.color.iOS7_l__district);
        //页面标题
        headerBackText.setTextColor(getResources().getColor(R.color.iOS7_a__district));
        headerBackText.setText("文章详情");

        emptyArticle.setOnClickListener(new RetryClickListener(this));
    }
}
