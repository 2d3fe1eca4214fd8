/*
 * Shows a paged list of feed items that belong to one message group, reusing the keyword feed
 * layout. start stores the message id and, in one overload, a report type. onCreateContent reads
 * them back and builds MsgListAdapter with an item binder and a load listener that each hold this
 * activity. Loading goes through zhiyueModel.groupMsg with nextPage as the paging token, and
 * pull-to-refresh is turned off on the list.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.slidingmenu.lib.SlidingMenu;

public class MsgListActivity extends ZhiyueSlideActivity {

    private LoadMoreListView listView;
    PagedListAdapter<MixFeedItemBvo> listAdapter;
    private ZhiyueModel zhiyueModel;
    private String msgId;
    String nextPage;
    String reportType;

    /**
     * Omits REPORT_TYPE, so reportType is null in the opened screen.
     */
    public static void start(Activity activity, String msgId) {
        Intent intent = new Intent(activity, MsgListActivity.class);
        intent.putExtra("MSG_ID", msgId);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String msgId, String reportType) {
        Intent intent = new Intent(activity, MsgListActivity.class);
        intent.putExtra("MSG_ID", msgId);
        intent.putExtra("REPORT_TYPE", reportType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        // Shares its layout with the keyword feed screen, which is where the ids lmlv_akwf and
        // tv_amw_title come from.
        setContentView(R.layout.activity_key_word_feed);
        super.initSlidingMenu();
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCH_MODE_MARGIN);
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();

        View quit = findViewById(R.id.iv_amw_back);
        quit.setOnClickListener(new MsgListCloseListener(this));

        Intent intent = getIntent();
        msgId = intent.getStringExtra("MSG_ID");
        reportType = intent.getStringExtra("REPORT_TYPE");
        listView = (LoadMoreListView) findViewById(R.id.lmlv_akwf);
        listAdapter = new MsgListAdapter(this, this, listView, null, new MsgListItemBinder(this),
                new MsgListLoadListener(this));
        // With pull-to-refresh off, the list cannot be refreshed by pulling down.
        listView.setPullToRefreshEnabled(false);
    }

    /**
     * Resets nextPage to "" so the first page is requested; MsgListFirstPageCallback takes the
     * result.
     */
    final void loadFirstPage() {
        nextPage = "";
        zhiyueModel.groupMsg(this, msgId, nextPage, new MsgListFirstPageCallback(this));
    }

    /**
     * Sends the current nextPage unchanged; MsgListNextPageCallback takes the result.
     */
    final void loadNextPage() {
        zhiyueModel.groupMsg(this, msgId, nextPage, new MsgListNextPageCallback(this));
    }

    /**
     * onCreateContent sets no title, so the title bar stays unchanged until this is called.
     */
    final void showClipTitle(String title) {
        ((TextView) findViewById(R.id.tv_amw_title)).setText(title);
    }

    @Override
    public void initImmersionBar() {
        boolean canSetLightMode = ImmersionBar.isSupportStatusBarDarkFont();
        if (canSetLightMode) {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarColor(R.color.bg_white)
                    .statusBarDarkFont(true)
                    .keyboardMode(512)
                    .init();
        }
    }
}
