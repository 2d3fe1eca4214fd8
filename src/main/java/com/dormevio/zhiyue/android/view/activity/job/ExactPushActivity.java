/*
 * Screen where the user sets the categories and role for one job item, identified by the itemId
 * extra. On creation it builds a horizontal category list shared with the embedded
 * ExactPushFragment, then requests recommended categories, which CategoryCallback loads into the
 * adapter. SubmitClickListener checks that the list is not empty before calling submit. submit
 * sends the category ids and role and disables the button until SubmitCallback re-enables it, and
 * SubmitCallback finishes the screen on code 0.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoPreviewActivity;
import com.dormevio.zhiyue.android.view.adapter.CategoryAdapter;
import com.dormevio.zhiyue.android.view.fragment.ExactPushFragment;
import com.gyf.barlibrary.ImmersionBar;
import com.slidingmenu.lib.SlidingMenu;

import java.util.List;

public class ExactPushActivity extends ZhiyueSlideActivity {

    /**
     * Package-private so CategoryCallback can fill it and SubmitClickListener can check it.
     */
    CategoryAdapter categoryAdapter;
    private RadioButton hunterRadio;
    private RadioButton interviewerRadio;
    private String itemId;
    private ZhiyueModel zhiyueModel;
    private RecyclerView categoryList;

    /**
     * Package-private so SubmitCallback can make it clickable again.
     */
    TextView submitButton;

    public static void start(Activity startActivity, String itemId) {
        Intent intent = new Intent(startActivity,
                ExactPushActivity.class);
        intent.putExtra("itemId", itemId);
        startActivity.startActivity(intent);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        setContentView(R.layout.activity_exact_push);

        super.initSlidingMenu();

        // Margin touch mode lets the sliding menu be dragged only from the screen edge.
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCH_MODE_MARGIN);

        itemId = getIntent().getStringExtra("itemId");
        zhiyueModel = ZhiyueApplication.getApplication().getZhiyueModel();

        ExactPushFragment f = (ExactPushFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_exact_push);

        hunterRadio = (RadioButton) findViewById(R.id.rb_aep_hunter);
        submitButton = (TextView) findViewById(R.id.btn_ok);
        interviewerRadio = (RadioButton) findViewById(R.id.rb_aep_interviewer);
        categoryList = (RecyclerView) findViewById(R.id.recyclerView);
        categoryAdapter = new CategoryAdapter(this, categoryList);
        categoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        categoryList.setAdapter(categoryAdapter);

        // Hands the same RecyclerView to the fragment, so both work on one list and its adapter.
        f.setRecyclerView(categoryList);

        submitButton.setOnClickListener(new SubmitClickListener(this));
        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));

        loadRecommendCategory();
    }

    public void loadRecommendCategory() {
        zhiyueModel.recommendCategory(this, itemId, new CategoryCallback(this));
    }

    public void submit() {
        // Builds a comma list with a trailing comma and skips null items. Ids 3 and 7 give "3,7,",
        // and an empty list gives an empty string.
        String ids = "";
        List<CategoryItemBean> data = categoryAdapter.getData();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                CategoryItemBean item = data.get(i);
                if (item == null) continue;
                ids = ids + item.getCategoryId() + ",";
            }
        }
        // Any state other than the hunter button being checked, including neither button checked,
        // sends role "2".
        String manageRole = hunterRadio.isChecked() ? "1" : "2";

        // Blocks repeat taps while the request is pending; SubmitCallback restores clickability
        // when a response arrives.
        submitButton.setClickable(false);
        zhiyueModel.jobItemCategory(this, itemId, ids, manageRole, new SubmitCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        final Activity prev = ActivityStack.getInstance().getPreviousActivity();
        // Finishes the previous activity in the stack only when it is a TougaoPreviewActivity, and
        // the check runs again on each resume.
        if ((prev == null) || !(prev instanceof TougaoPreviewActivity))
            return;
        prev.finish();
    }

    @Override
    public void initStatusBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.bg_white)
                    .statusBarDarkFont(true)
                    .keyboardMode(512)
                    .init();
        }
    }
}
