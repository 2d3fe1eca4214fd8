/*
 * Shows the articles of one area in a paged list. start packs the area id and name into the
 * Intent, and onCreateContent reads them back, puts the name in the title bar and builds a
 * FeedAdapter over the list view with handler objects that each hold this activity. Both loading
 * methods call zhiyueModel.areaArticles for the same areaId. They differ only in the page token
 * they send and the callback that receives the result; the token lives in next.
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

public class AreaKeyWordFeedActivity extends ZhiyueSlideActivity{
   private String areaName;
   private LoadMoreListView listView;
   PagedListAdapter<MixFeedItemBvo> adapter;
   String areaId;
   String next;
   private ZhiyueModel zhiyueModel;

   /**
    * Both extras are read back under the same keys in onCreateContent. A null areaName reaches
    * TextView.setText, which shows it as empty text.
    */
   public static void start(Activity activity, String areaId,String areaName) {
      Intent intent = new Intent(activity, AreaKeyWordFeedActivity.class);
      intent.putExtra("areaId", areaId);
      intent.putExtra("areaName", areaName);
      activity.startActivity(intent);
   }

   @Override protected void onCreateContent(Bundle savedInstanceState) {
      super.onCreateContent(savedInstanceState);
      setContentView(R.layout.activity_area_key_word_feed);
      super.initSlidingMenu();
      slidingMenu.setTouchModeAbove(SlidingMenu.TOUCH_MODE_MARGIN);
      zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
      View quit = findViewById(R.id.iv_amw_back);
      quit.setOnClickListener(new FeedCloseListener(this));

      Intent intent = getIntent();
      areaId = intent.getStringExtra("areaId");
      areaName = intent.getStringExtra("areaName");
      setTitle(areaName);
      listView = (LoadMoreListView) findViewById(R.id.lmlv_akwf);
      adapter = new FeedAdapter(this, this, listView, null, new AreaKeyWordItemHandler(this), new AreaFeedListener(this));
   }


   /**
    * Requests the first page: next is cleared and an empty token is sent, with FeedLoadCallback
    * handling the result.
    */
   final void loadMore() {
      next = "";
      zhiyueModel.areaArticles(this, areaId, "", new FeedLoadCallback(this));
   }

   /**
    * Requests the page named by the current next token, and FeedMoreCallback handles the result.
    * No shown method sets next except to the empty string in loadMore.
    */
   final void onDataLoaded() {
      zhiyueModel.areaArticles(this, areaId, next, new FeedMoreCallback(this));
   }


   /**
    * Writes into the title bar from the layout set in onCreateContent, so it must run after
    * setContentView.
    */
   private void setTitle(String title) {
      ((TextView) findViewById(R.id.tv_amw_title)).setText(title);
   }


   @Override public void initImmersionBar() {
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
