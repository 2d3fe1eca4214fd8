package com.dormevio.zhiyue.android.view.activity.article;

import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Base of the article detail screens. It holds the app model, binds a header view's back button
 * and names the image used when the article is shared.
 */
public class ArticleActivityView extends FrameActivity {

    protected ZhiyueModel zhiyueModel;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        zhiyueModel = zhiyueApplication.getZhiyueModel();
        super.onActivityCreate(savedInstanceState);
    }

    /**
     * Binds the left button of the given header view so that it closes this screen.
     */
    protected void setupHeader(View headerView) {
        if (headerView == null) {
            return;
        }
        View back = headerView.findViewById(R.id.btn_header_left);
        if (back != null) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new ArticleHeaderBackListener(this));
        }
    }

    /** Index of the article image used for sharing; the first one by default. */
    protected int getShareImageIndex() {
        return 0;
    }

    static class ArticleHeaderBackListener implements View.OnClickListener {
        final ArticleActivityView activity;

        ArticleHeaderBackListener(ArticleActivityView activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
}
