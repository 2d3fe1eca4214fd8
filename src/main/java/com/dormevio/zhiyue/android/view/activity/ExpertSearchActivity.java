/*
 * Searches experts by keyword and lists the results, with a grid of suggested keywords, a sort
 * popup and click statistics. onCreateContent builds the result list, the refresh layout with
 * pull-down off, the keyword grid and the input listeners. It then asks zhiyueModel.recommendKey
 * for suggestions through SuggestionResponseCallback. searchExperts sends keyword, sort and the
 * next page marker to zhiyueModel.searchExpert, and ExpertsResponseCallback receives the answer.
 * Statistics go through ArticleStatsTracker and are recorded only while the app has an expert clip
 * meta.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.message.ExpertsMetaMainImp;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;
import com.dormevio.zhiyue.android.view.activity.refresh.GifRefreshFooter;
import com.dormevio.zhiyue.android.view.adapter.ExpertAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @discription:专家搜索和专家列表
 */
public class ExpertSearchActivity extends ZhiyueSlideActivity
      implements BGAOnRVItemClickListener, BGARefreshLayout.a_2 {

   /**
    * Starts with an empty list, and setData replaces its contents.
    */
   KeywordAdapter keywordAdapter;
   EditText searchInput;
   View deleteIcon;
   ExpertAdapter expertAdapter;
   private RecyclerView recyclerView;
   private ZhiyueModel zhiyueModel;
   private GridView gridView;
   View listLayout;
   View filterLayout;
   TextView sortText;
   /**
    * Sort order, sent unchanged with every search; starts at "0".
    */
   String sort = "0";//排序
   /**
    * Page marker, sent as a decimal string. A value of -1 makes g skip the request.
    */
   long next = 0;//分页标记
   /**
    * Null until assigned. While it is null or blank, searchExperts sends nothing.
    */
   String keyword;//搜索的关键字

   BGARefreshLayout refreshLayout;

   public static void start(Context context) {
      Intent intent = new Intent(context, ExpertSearchActivity.class);
      context.startActivity(intent);
   }

   @Override protected void onCreateContent(Bundle savedInstanceState) {
      super.onCreateContent(savedInstanceState);
      setContentView(R.layout.layout_expert_search_main);
      super.setupSlidingMenu(false);
      sortText = (TextView) findViewById(R.id.tv_ldsm_value);
      findViewById(R.id.ll_lesm_down).setOnClickListener(new SearchClickListener(this));
      zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
      listLayout = findViewById(R.id.ll_lesm_list);
      refreshLayout = (BGARefreshLayout) findViewById(R.id.bgarfl_lesm);
      refreshLayout.setRefreshViewHolder(new GifRefreshFooter(this, true));
      refreshLayout.setDelegate(this);
      // Pull-down is switched off, so this layout drives only the load-more path.
      refreshLayout.setPullDownRefreshEnable(false);

      findViewById(R.id.btn_back).setOnClickListener(new BackClickListener2(this));
      searchInput = (EditText) findViewById(R.id.et_search);
      deleteIcon = findViewById(R.id.iv_delete);
      recyclerView = (RecyclerView) findViewById(R.id.rv_lesm);
      recyclerView.setLayoutManager(
            new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
      expertAdapter = new ExpertAdapter(recyclerView, R.layout.item_layout_expert);
      expertAdapter.setOnItemClickListener(this);
      recyclerView.setAdapter(expertAdapter.jA());
      initKeywordGrid();

      deleteIcon.setOnClickListener(new ClearTextClickListener(this));
      searchInput.setOnKeyListener(new SearchKeyListener2(this));
      searchInput.addTextChangedListener(new ExpertTextWatcher(this));
      // Suggestions are requested once, when the screen is created.
      zhiyueModel.recommendKey(this, new SuggestionResponseCallback(this));
   }



   /**
    * Records a SEARCH_COMMIT event against the expert clip id. Nothing is recorded when
    * getExpertClipMeta returns null.
    */
   final void commit() {
      ClipMeta clipMeta = ZhiyueApplication.getInstance().getZhiyueModel().getAppClips().getExpertClipMeta();
      if (clipMeta != null) {
         new ArticleStatsTracker().track(ArticleStatsTracker.ContentTypeKind.EXPERT_SEARCH, "", clipMeta.getId(),
               ArticleStatsTracker.ActionType.SEARCH_COMMIT, "", "", "");
      }
   }

   final void searchExperts() {
      // The keyboard is hidden even when the keyword is blank and no request follows.
      ViewUtils.hideSoftInput(this);
      if (StringUtils.isNotBlank(keyword)) {
         // Example: keyword "law" with sort "0" and next 0 sends page "0".
         zhiyueModel.searchExpert(this, keyword, sort, String.valueOf(next),
               new ExpertsResponseCallback(this));
      }
   }

   /**
    * 初始化搜索专家的热词
    */
   private void initKeywordGrid() {
      filterLayout = findViewById(R.id.ll_lesm);
      gridView = (GridView) findViewById(R.id.gv_lesm);
      keywordAdapter = new KeywordAdapter();
      gridView.setAdapter(keywordAdapter);
   }

   /**
    * 显示排序对话框
    *
    * @param v
    */
   final void showSortPopup(View v) {
      View view = getLayoutInflater().inflate(R.layout.popup_window_expert, null);

      // Sized WRAP_CONTENT in both directions; the last argument makes the popup focusable.
      PopupWindow mSortPopupWindow =
            new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                  true);
      TextView shijian = (TextView) view.findViewById(R.id.tv_pwe_renke);
      // Each sort option gets its own listener, and each listener is given this popup instance.
      shijian.setOnClickListener(new DefaultSortClickListener(this, mSortPopupWindow));

      TextView renqi = (TextView) view.findViewById(R.id.tv_pwe_time);
      renqi.setOnClickListener(new TimeSortClickListener(this, mSortPopupWindow));

      mSortPopupWindow.setTouchable(true);
      // A background drawable with alpha 0 keeps the popup's own background see-through.
      mSortPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

      // While the popup is open, the activity window is set to 0.7 alpha with the dim-behind flag.
      // PopupDismissListener receives this activity for when the popup closes.
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
      WindowManager.LayoutParams lp = this.getWindow().getAttributes();
      lp.alpha = (float) 0.7;
      this.getWindow().setAttributes(lp);
      mSortPopupWindow.setOnDismissListener(new PopupDismissListener(this));

      // Anchored directly below the tapped view.
      mSortPopupWindow.showAsDropDown(v);
   }

   /**
    * item点击进入选中专家的用户界面
    *
    * @param parent
    * @param view
    * @param position
    */
   @Override public void onRVItemClick(ViewGroup parent, View view, int position) {
      // Null when the position maps to no expert; then neither navigation nor tracking happens.
      ExpertsMetaMainImp expertsMetaMain = expertAdapter.getExpert(position);
      if (expertsMetaMain != null) {
         // Opens the profile first, then records EXPERT_CLICK with the same user id.
         OtherUserInfoIntents.startOtherUserInfoQuick(this, expertsMetaMain.getUserId(),false);
         reportClick(ArticleStatsTracker.ActionType.EXPERT_CLICK, expertsMetaMain.getUserId());
      }
   }

   /**
    * 统计专家搜索点击时的数据
    *
    * @param actionType：事件id
    * @param targetUserId：专家id
    */
   private void reportClick(String actionType, String targetUserId) {
      ClipMeta clipMeta = ZhiyueApplication.getInstance().getZhiyueModel().getAppClips().getExpertClipMeta();
      if (clipMeta != null) {
         new ArticleStatsTracker().track(ArticleStatsTracker.ContentTypeKind.EXPERT_SEARCH, "", clipMeta.getId(),
               actionType, "", targetUserId, "");
      }
   }

   @Override public void f(BGARefreshLayout refreshLayout) {
      // Runs the same search with the current marker; pull-down is disabled in onCreateContent.
      searchExperts();
   }

   @Override public boolean g(BGARefreshLayout refreshLayout) {
      // When next is -1, kq is called on the layout and no request is made. Both branches return
      // true.
      if (next == -1) {
         refreshLayout.kq();
         return true;
      } else {
         searchExperts();
         return true;
      }
   }

   @Override public void initImmersionBar() {
      boolean canSetLightMode = ImmersionBar.isSupportStatusBarDarkFont();
      if (canSetLightMode) {
         mImmersionBar = ImmersionBar.with(this);
         mImmersionBar.statusBarColor(R.color.bg_white)
               .statusBarDarkFont(true)
               .keyboardMode(0)
               .init();
      }
   }

   /**
    * Backs the suggestion grid. Each cell shows one keyword and passes its position to
    * KeywordItemClickListener.
    */
   class KeywordAdapter extends BaseAdapter {
      List<String> mList = new ArrayList<>();
      final ExpertSearchActivity searchActivity = ExpertSearchActivity.this;

      public KeywordAdapter() {
      }

      /**
       * Keeps the given list reference itself rather than a copy. Null is accepted and shows an
       * empty grid, because getCount treats null as zero.
       */
      public void setData(List<String> list) {
         mList = list;
         notifyDataSetChanged();
      }

      @Override public int getCount() {
         return mList == null ? 0 : mList.size();
      }

      /**
       * getView reads rows straight from mList, so these two methods return fixed values.
       */
      @Override public Object getItem(int position) {
         return null;
      }

      @Override public long getItemId(int position) {
         return 0;
      }

      @Override public View getView(final int position, View convertView, ViewGroup parent) {
         // convertView is not reused, so every call inflates a fresh cell.
         TextView textView =
               (TextView) View.inflate(ExpertSearchActivity.this, R.layout.textview_item_expert,
                     null);
         textView.setText(mList.get(position));
         textView.setOnClickListener(new KeywordItemClickListener(this, position));
         return textView;
      }
   }
}
