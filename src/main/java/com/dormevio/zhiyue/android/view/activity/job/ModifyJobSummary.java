/*
 * Screen for editing the user's job resume: name, phone, experience, a status switch and a list of
 * expected categories. On creation it wires the views to small listener classes and requests the
 * stored resume, which ResumeCallback passes to fillResume to fill the fields. The current status
 * lives in the switch's view tag: fillResume and StatusChangedListener write it, and saveResume
 * reads it. saveResume validates the input, disables the save button and sends the request.
 * SaveCallback re-enables the button and finishes the screen on code 0.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.model.meta.job.JobResumeBean;
import com.dormevio.zhiyue.android.model.meta.job.JobResumeData;
import com.dormevio.zhiyue.android.model.meta.job.ResumeBean;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.adapter.CategoryAdapter;
import com.dormevio.zhiyue.android.view.fragment.ExactPushFragment;
import com.dormevio.zhiyue.android.view.widget.SwitchView;
import com.gyf.barlibrary.ImmersionBar;
import com.slidingmenu.lib.SlidingMenu;

import java.util.List;

public class ModifyJobSummary extends ZhiyueSlideActivity {
    /**
     * Fields without private are read or written by the listener and callback classes in this
     * package.
     */
    EditText experienceEdit;
    TextView statusText;
    TextView saveButton;
    SwitchView statusSwitch;
    private EditText nameEdit;
    private EditText phoneEdit;
    private LinearLayout experienceLayout;
    private ZhiyueModel zhiyueModel;
    private RecyclerView categoryList;
    private CategoryAdapter categoryAdapter;

    public static void start(Activity startActivity) {
        Intent intent = new Intent(startActivity,
                ModifyJobSummary.class);
        startActivity.startActivity(intent);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_job_summary);

        super.initSlidingMenu();

        // Margin touch mode restricts sliding-menu drags to the screen edge.
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCH_MODE_MARGIN);

        zhiyueModel = ZhiyueApplication.getApplication().getZhiyueModel();

        ExactPushFragment f = (ExactPushFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_exact_push);

        experienceEdit = (EditText) findViewById(R.id.et_experience);
        experienceLayout = (LinearLayout) findViewById(R.id.ll_experience);
        experienceLayout.setOnClickListener(new ExperienceClickListener(this));
        nameEdit = (EditText) findViewById(R.id.et_name);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        statusText = (TextView) findViewById(R.id.amjs_tv_job_status);
        saveButton = (TextView) findViewById(R.id.btn_ok);
        statusSwitch = (SwitchView) findViewById(R.id.amjs_sv_status);
        // Starts the status tag at "0" so saveResume has a value before the resume loads or the
        // switch is touched.
        statusSwitch.setTag("0");
        statusSwitch.setOnStateChangedListener(new StatusChangedListener(this));
        findViewById(R.id.header_finish).setOnClickListener(new FinishClickListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this));

        categoryList = (RecyclerView) findViewById(R.id.recyclerView);
        categoryAdapter = new CategoryAdapter(this, categoryList);
        categoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        categoryList.setAdapter(categoryAdapter);

        // The fragment gets the same RecyclerView, so both share one list and its adapter.
        f.setRecyclerView(categoryList);

        loadResume();

    }

    private void loadResume() {
        zhiyueModel.jobResume(this, new ResumeCallback(this));
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: blank name, blank
     * phone, malformed phone, blank experience, then no categories.
     */
    public void saveResume() {
        String name = nameEdit.getText().toString();
        if (StringUtils.isBlank(name)) {
            showToast("请填写姓名");
            return;
        }
        String phone = phoneEdit.getText().toString();
        // Spaces are removed before both phone checks and before the request, so an input such as
        // "12 34" is checked and sent as "1234".
        phone = ViewUtils.removeSpaces(phone);
        if (StringUtils.isBlank(phone)) {
            showToast("请填写电话");
            return;
        }
        if (!StringUtils.isPhoneNumber(phone)) {
            showToast("请填写正确的电话");
            return;
        }
        String experience = experienceEdit.getText().toString();
        if (StringUtils.isBlank(experience)) {
            showToast("请填写工作经验");
            return;
        }
        // Holds "0" or "1", set by the switch listener or by fillResume.
        String status = (String) statusSwitch.getTag();

        // Ids are joined with a trailing comma, for example "3,7,". Null items are skipped, so a
        // list holding only nulls passes this check and sends an empty string.
        String categoryIds = "";
        List<CategoryItemBean> data = categoryAdapter.getData();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                CategoryItemBean item = data.get(i);
                if (item == null) continue;
                categoryIds = categoryIds + item.getCategoryId() + ",";
            }
        } else {
            showToast("请在下方选择期望职位");
            return;
        }

        // Disabled before the request so a second tap cannot send a duplicate save; SaveCallback
        // makes the button clickable again.
        saveButton.setClickable(false);
        zhiyueModel.saveResume(this, name, experience, phone, status, categoryIds, new SaveCallback(this));
    }

    /**
     * Categories are applied before the resume null check, so they show even when the response has
     * no resume part.
     */
    final void fillResume(JobResumeBean jobResumeBean) {
        if (jobResumeBean == null) return;
        JobResumeData data = jobResumeBean.getData();
        if (data == null) return;
        List<CategoryItemBean> category = data.getCategory();
        categoryAdapter.setData(category);
        ResumeBean resume = data.getResume();
        if (resume == null) return;
        String experience = resume.getExperience();
        // A null or empty value becomes an empty string before it reaches setText.
        experienceEdit.setText(TextUtils.isEmpty(experience) ? "" : experience);
        String name = resume.getName();
        nameEdit.setText(TextUtils.isEmpty(name) ? "" : name);
        String phone = resume.getPhone();
        phoneEdit.setText(TextUtils.isEmpty(phone) ? "" : phone);
        String status = resume.getStatus();
        // "1" turns the switch on, and empty, null or "0" turns it off. Any other value leaves the
        // switch, tag and text color as they were.
        if (!TextUtils.isEmpty(status) && !status.equals("0")) {
            if (status.equals("1")) {
                statusSwitch.setState(true);
                statusSwitch.setTag("1");
                statusText.setTextColor(0xff323232);
            }
        } else {
            statusSwitch.setState(false);
            statusSwitch.setTag("0");
            statusText.setTextColor(0xff818181);
        }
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
