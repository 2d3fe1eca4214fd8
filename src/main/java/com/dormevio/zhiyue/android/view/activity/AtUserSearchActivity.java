/*
 * Lets the user search for other users to mention, in a vertical list with a load-more footer and
 * section labels taken from each user's sort key. onCreateContent finds the views and wires the
 * search box, clear button and cancel text to listener objects. It then sets up the refresh layout
 * with pull-down turned off. searchUsers sends the typed text and a page offset to
 * zhiyueModel.searchAtUsers, and AtUserLoadCallback receives the rows. The row binder reads the
 * users field to decide labels, so that list must match what the adapter shows.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.ApiUrls;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.dormevio.zhiyue.android.view.activity.refresh.GifRefreshFooter;
import com.gyf.barlibrary.ImmersionBar;
import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;

public class AtUserSearchActivity extends ZhiyueSlideActivity
      implements BGARefreshLayout.a_2 {
   private RecyclerView recyclerView;
   EditText searchInput;
   ImageView deleteButton;
   BGARefreshLayout refreshLayout;
   AtUserViewHolder adapter;
   RelativeLayout emptyView;
   private TextView cancelView;
   private ZhiyueModel zhiyueModel;
   private ZhiyueApplication zhiyueApp;
   /**
    * Must hold the same rows in the same order as the adapter, because the binder reads the
    * previous row's sort key from here. If this list is shorter than the rows being bound,
    * users.get throws IndexOutOfBoundsException.
    */
   ArrayList<NewFriendsMeta.ItemsBean> users = new ArrayList<>();
   /**
    * Page offset, sent to the server as a decimal string; a refreshing search resets it to 0.
    */
   int next;

   @Override protected void onCreateContent(Bundle savedInstanceState) {
      super.onCreateContent(savedInstanceState);
      setContentView(R.layout.dialog_at_user_search);
      super.initSlidingMenu();
      slidingMenu.setTouchModeAbove(SlidingMenu.TOUCH_MODE_MARGIN);
      this.zhiyueApp = ZhiyueApplication.getInstance();
      this.zhiyueModel = this.zhiyueApp.getZhiyueModel();
      initView();
      initListener();
      // Only loading more is used from this layout; the matching f override below has an empty
      // body.
      refreshLayout.setPullDownRefreshEnable(false);
      // 为BGARefreshLayout设置代理
      refreshLayout.setDelegate(this);
      // 设置下拉刷新和上拉加载更多的风格
      GifRefreshFooter refreshViewHolder = new GifRefreshFooter(this, true);
      refreshLayout.setRefreshViewHolder(refreshViewHolder);
      adapter = new AtUserViewHolder(recyclerView, R.layout.item_atuser_layout);
      recyclerView.setLayoutManager(
            new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
      recyclerView.setAdapter(adapter.jA());
   }

   private void initListener() {
      searchInput.addTextChangedListener(new SearchTextWatcher2(this));
      searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
      deleteButton.setOnClickListener(new ClearSearchClickListener(this));
      cancelView.setOnClickListener(new CloseSearchClickListener(this));
   }

   /**
    * 根据搜索条件，刷新界面上的用户列表
    *
    * @param isRefresh ：true，刷新那些用户列表；false，加载更多，追加到用户列表后面
    */
   public void searchUsers(boolean isRefresh) {
      if (isRefresh) {
         next = 0;
      }
      // The current text is sent as typed, even when it is empty. Example: typing "li" with
      // isRefresh true sends offset "0", while a later call with false sends whatever next holds
      // at that moment.
      zhiyueModel.searchAtUsers(this, searchInput.getText().toString(),
            String.valueOf(next), new AtUserLoadCallback(this, isRefresh));
   }

   private void initView() {
      searchInput = (EditText) findViewById(R.id.et_aus_search_in);
      deleteButton = (ImageView) findViewById(R.id.iv_aus_delete);
      refreshLayout = (BGARefreshLayout) findViewById(R.id.bgarl_aus);
      recyclerView = (RecyclerView) findViewById(R.id.rv_aus);
      emptyView = (RelativeLayout) findViewById(R.id.rl_empty);
      cancelView = (TextView) findViewById(R.id.tv_cancel);
   }

   @Override public void initImmersionBar() {
      boolean canSetLightMode = ImmersionBar.isSupportStatusBarDarkFont();
      if (canSetLightMode) {
         mImmersionBar = ImmersionBar.with(this);
         mImmersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).init();
      }
   }

   @Override public void f(BGARefreshLayout refreshLayout1) {

   }

   /**
    * Starts an appended search with the current offset, then returns false.
    */
   @Override public boolean g(BGARefreshLayout refreshLayout1) {
      searchUsers(false);
      return false;
   }

   /**
    * Binds one user row. The avatar comes from the icon path via ApiUrls.imageUrl. The name comes
    * from getHead, with null or empty shown as blank text. The sort-key label appears only at the
    * start of each group.
    */
   public class AtUserViewHolder extends cn.bingoogolapple.a.a.m<NewFriendsMeta.ItemsBean> {
      final AtUserSearchActivity activity = AtUserSearchActivity.this;

      public AtUserViewHolder(RecyclerView recyclerView, int itemLayoutId) {
         super(recyclerView, itemLayoutId);
      }

      @Override protected cn.bingoogolapple.a.a.n e(ViewGroup parent, int viewType) {
         return null;
      }

      @Override protected void a(cn.bingoogolapple.a.a.p helper, int position, NewFriendsMeta.ItemsBean model) {
         String url = model.getIcon();
         ImageView iconView = helper.ck(R.id.riv_icon);
         ImageLoader.getInstance().displayImage(ApiUrls.imageUrl(url), iconView);
         String name = model.getHead();
         if (TextUtils.isEmpty(name)) {
            name = "";
         }
         helper.cl(R.id.riv_tv_name).setText(name);
         TextView labelView = helper.cl(R.id.tv_sortkey);
         String currLabel = model.getSortKey();
         labelView.setText(currLabel);
         // The first row always shows its label. A later row shows it only when its key is
         // non-empty and differs from the previous row's key. Keys A, A, B, "" give visible, gone,
         // visible, gone.
         if (position == 0) {
            labelView.setVisibility(View.VISIBLE);
         } else {
            String preLabel = users.get(position - 1).getSortKey();
            if (!TextUtils.isEmpty(currLabel) && !currLabel.equals(preLabel)) {
               labelView.setVisibility(View.VISIBLE);
            } else {
               labelView.setVisibility(View.GONE);
            }
         }

         // A new listener is made on every bind and carries this row's model, so a recycled view
         // acts on the user it currently shows.
         helper.cj(R.id.ial_root).setOnClickListener(new AtUserItemClickListener(this, model));
      }
   }
}
