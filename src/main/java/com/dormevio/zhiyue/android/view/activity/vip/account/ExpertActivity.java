/*
 * Hosts an expert list page inside a sliding activity. It inflates the main layout, switches
 * immersive mode off and hands the view and saved state to ExpertListPage2. The page then receives
 * this activity's destroy, pause, resume and activity-result events, where resume is passed on as
 * updateState(null, false).
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.expert.ExpertListPage2;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;

public class ExpertActivity extends ZhiyueSlideActivity {

    private ExpertListPage2 expertPage;

    public static void start(Context context) {
        Intent intent = new Intent(context, ExpertActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setupContent(Bundle savedInstanceState) {
        super.setupContent(savedInstanceState);

        View expertMainView = View.inflate(this, R.layout.layout_expert_main, null);
        setContentView(expertMainView);
        super.setImmersive(false);
        // The page is built after setContentView, so the view it receives is already the
        // activity's content.
        expertPage = new ExpertListPage2(this, expertMainView, true);
        expertPage.inflateStub(savedInstanceState, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        expertPage.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        expertPage.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        expertPage.updateState(null, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only when the page has been created.
        if (expertPage != null) {
            expertPage.onActivityResult(requestCode, resultCode, data);
        }
    }
}
