/*
 * Lets the user pick a region for the square screen from a list of first-level areas. start passes
 * the caller's position as the "POSTION" extra. onActivityCreate sets the layout, builds the
 * header and the list, then reads that extra and asks the app model for the areas, with
 * CityListCallback receiving the result. Tapping a row posts a CityPosition event carrying the row
 * index and its city item on the default EventBus, then closes the screen.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.event.CityPosition;
import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;
import com.dormevio.zhiyue.android.view.adapter.CityAdapter;
import com.gyf.barlibrary.ImmersionBar;

import io.rong.eventbus.EventBus;

/**
 * 广场 定位到所在区域
 */
public class SquareLocationSelectActivity extends ZhiyueSlideActivity implements BGAOnRVItemClickListener {

    /**
     * Position passed in by start, or -1 when the extra is missing.
     */
    int postion;
    CityAdapter cityAdapter;
    private BGARefreshLayout bgaRefreshlayout;
    RecyclerView mRvAssmRecycler;

    public static void start(Activity activity, int position) {
        Intent intent = new Intent(activity, SquareLocationSelectActivity.class);
        intent.putExtra("POSTION", position);
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        // The content view is set first because the header and list setup look up views in it.
        setContentView(R.layout.activity_square_select_main);
        initHeader();
        // The adapter is built before the area request is sent.
        initRecyclerView();
        loadFirstLevelArea();
    }

    private void loadFirstLevelArea() {
        postion = getIntent().getIntExtra("POSTION", -1);
        ZhiyueApplication.getInstance().getZhiyueModel().getFirstLevelArea(this, new CityListCallback(this));

    }

    private void initRecyclerView() {
        bgaRefreshlayout = (BGARefreshLayout) findViewById(R.id.bgarl_assm);
        // Pull-down refresh is switched off, so the areas are requested only once, when the screen
        // is created.
        bgaRefreshlayout.setPullDownRefreshEnable(false);
        mRvAssmRecycler = (RecyclerView) findViewById(R.id.rv_assm);
        mRvAssmRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        cityAdapter = new CityAdapter(mRvAssmRecycler, R.layout.textview_city);
        cityAdapter.setOnRVItemClickListener(this);

    }


    private void initHeader() {

        View back = findViewById(R.id.iv_amw_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new CloseClickListener(this));

        TextView tvTitle = (TextView) findViewById(R.id.tv_amw_title);
        tvTitle.setText("选择所在区域");


        View tvRight = findViewById(R.id.tv_hnw_title_right);
        tvRight.setVisibility(View.GONE);

    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        itemView.setSelected(true);
        // The event carries the row index from this list, not the postion value given to start.
        EventBus.getDefault().post(new CityPosition(position, (CityMetaBeanDataItem) cityAdapter.getItem(position)));
        super.finish();
    }

    /**
     * 状态栏对象
     */
    @Override
    public void setupStatusBar() {
        // White status bar with dark text, fitted to system windows, applied only where dark
        // status bar font is supported.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.fitsSystemWindows(true)
                    .statusBarColor(R.color.bg_white) //状态栏颜色
                    .statusBarDarkFont(true) //设置状态字体为黑色或白色
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
                    .init();
        }
    }


}
