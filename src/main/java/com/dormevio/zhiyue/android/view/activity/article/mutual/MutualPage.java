/*
 * Runs the mutual-help clip page: a pull-to-refresh article list whose header holds a headline
 * banner, three tabs of hot helper users, and search and ranking links, plus a title-bar action
 * that depends on whether the current user is a warm user. init copies the ClipMeta into fields
 * and a MainPageMeta, builds the views, and ends by calling loadData, which requests helper users
 * and the first article page. HotUsersCallback, FirstPageLoadCallback and MorePageLoadCallback
 * write their results back into the package-visible fields here. Pull-to-refresh, EventBus events
 * and activity results restart loading or switch the action button. The page registers with
 * EventBus in init and unregisters in onDestroy.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.divider.DrawableDivider;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.event.ArticleCommentedEvent;
import com.dormevio.zhiyue.android.event.CancelWarmUserEvent;
import com.dormevio.zhiyue.android.event.HelpUserUpdatedEvent;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ArticleActionHelper;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.mutual.adapter.MutualArticleAdapter;
import com.dormevio.zhiyue.android.view.activity.base.ActivityViewBase;
import com.dormevio.zhiyue.android.view.activity.help.HelpWaitMeReplyActivity;
import com.dormevio.zhiyue.android.view.activity.help.MutualSignActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainPageMeta;
import com.dormevio.zhiyue.android.view.activity.main.MenuLauncher;
import com.dormevio.zhiyue.android.view.activity.refresh.GifRefreshFooter;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.task.CardLinkLoader;
import com.dormevio.zhiyue.android.view.badge.ClipActionHelper;
import com.dormevio.zhiyue.android.view.badge.CueNumberStyler;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;
import com.dormevio.zhiyue.android.view.widget.HgImageView;
import com.dormevio.zhiyue.android.view.widget.ImageBanner;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.dormevio.zhiyue.android.view.widget.VImageView;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MutualPage extends ActivityViewBase
    implements BGAOnRVItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

  /**
   * Column type from the ClipMeta; a value of 11 sets isType11.
   */
  int type = 0;
  /**
   * Card show type from CardLink.getType on the clip template and the application's card style.
   */
  int showType = 0;
  MenuLauncher.DataType feedType = MenuLauncher.DataType.CLIP_FEED;

  private View headerView;
  private MainPageMeta feedFragment;
  private RecyclerView recyclerView;
  BGARefreshLayout refreshLayout;
  private float density;
  TextView shoppingTab, otherTab, lifeTab;
  TextView selectedTab;

  /**
   * Tabs in the order life, shopping, other; index i matches map key String.valueOf(i) and entry i
   * of the helper-user response.
   */
  TextView[] tabViews = new TextView[3];
  /**
   * Helper users per tab, keyed "0" to "2"; the lists are reused across reloads, so the grid
   * adapter's reference stays current.
   */
  Map<String, List<VoUserMe>> map = new HashMap<>();
  MutualArticleAdapter articleAdapter;
  private ClipMeta clipMeta;
  String clipId;
  private boolean isType11;
  private User currentUser;
  private ImageBanner headLineBanner;
  /**
   * Both request codes are shifted by the constructor's offset, so offset 10 gives 11 and 12, and
   * pages built with different offsets use different codes.
   */
  int signRequestCode = 1;
  int refreshRequestCode = 2;
  private TextView rightTitle;
  private boolean isTitleStandalone = false;
  private CardLinkLoader cardLinkLoader;
  /**
   * Set from each page result's noMore; it stays false until the first page arrives, so load-more
   * is refused before then.
   */
  boolean hasMore;
  private GridViewForEmbed gridView;
  ZhiyueModel zhiyueModel;
  AppCountsManager appCountsManager;
  private boolean initialized;
  private String tag;
  private String sort;
  /**
   * Index of the tab whose users the grid shows; HotUsersCallback reads it after each helper-user
   * load.
   */
  int selectedTabIndex = 0;
  MutualUserAdapter userAdapter = new MutualUserAdapter();

  public MutualPage(Activity activity, View rootView, int offset) {
    super(activity, rootView);
    this.signRequestCode += offset;
    this.refreshRequestCode += offset;
    // Offset 0 makes the title standalone, which keeps the normal title size and a divider that is
    // always visible.
    isTitleStandalone = offset == 0;
  }

  @Override public boolean isInitialized() {
    return initialized;
  }

  public void setClipMeta(ClipMeta clipMeta) {
    this.clipMeta = clipMeta;
  }

  /**
   * Order matters here. clipMeta must be set before loadClipMeta, and zhiyueModel, cardLinkLoader
   * and refreshLayout must exist before loadData runs at the end. arg, when not null, replaces any
   * ClipMeta given through setClipMeta.
   */
  @Override public boolean init(Bundle savedInstanceState, Object arg) {
    super.init(savedInstanceState, arg);
    // Paired with the unregister in onDestroy; the onEvent methods below only receive events after
    // this call.
    EventBus.getDefault().register(this);
    if (arg != null) {
      clipMeta = (ClipMeta) arg;
    }
    // Must run before the title text and loadData, which depend on the clipId, tag, sort and
    // feedFragment it sets.
    loadClipMeta();
    zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
    cardLinkLoader = new CardLinkLoader(zhiyueModel);
    appCountsManager = zhiyueModel.getAppCountsManager();
    refreshLayout = (BGARefreshLayout) rootView.findViewById(R.id.bgarl_amm);
    // The delegate set next routes pull-to-refresh and load-more back to this page.
    refreshLayout.setRefreshViewHolder(new GifRefreshFooter(activity, true));
    refreshLayout.setDelegate(this);
    density = activity.getResources().getDisplayMetrics().density;

    rightTitle = (TextView) rootView.findViewById(R.id.tv_hnw_title_right);
    TextView view = (TextView) rootView.findViewById(R.id.tv_amw_title);
    // Not standalone: larger title with a left margin
    if (!isTitleStandalone) {
      view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          getResources().getDimensionPixelSize(R.dimen.font_size_title_23));
      FrameLayout.LayoutParams layoutParams =
          new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
              ViewGroup.LayoutParams.WRAP_CONTENT);
      layoutParams.leftMargin =
          getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
      layoutParams.gravity = Gravity.CENTER_VERTICAL;
      view.setLayoutParams(layoutParams);
    }
    // A standalone title keeps the divider always visible; otherwise the divider starts hidden and
    // DividerScrollListener toggles it during scrolling.
    rootView.findViewById(R.id.divider_line).setVisibility(isTitleStandalone ? View.VISIBLE : View.GONE);
    view.setText(clipMeta.getName());

    currentUser = zhiyueModel.getUser();
    if (currentUser != null) {
      // Here warm status is the string "1" from getIsWarmUser, while the other paths in this class
      // use getBooleanIsWarmUser.
      boolean warm = StringUtils.equals(currentUser.getIsWarmUser(), "1");
      if (warm) {
        CueNumberStyler.bindCueNumber(activity, (Button) findViewById(R.id.bt_amm_cue_number),
            40, clipId, 0);
        // The unread count is refreshed only when the app counts manager reports the
        // "helpWaitReply" ctime as modified.
        if (zhiyueModel.getAppCountsManager().isCtimeClipModified("helpWaitReply")) {
          ClipActionHelper.updateUnreadCount(activity, 0, 1, 40,
              clipId, false);
        }
      }
      updateActionButton(warm);
    }

    recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_amm);
    if (!isTitleStandalone) {
      recyclerView.addOnScrollListener(new DividerScrollListener(this));
    }
    articleAdapter = new MutualArticleAdapter(recyclerView);
    recyclerView.setLayoutManager(
        new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    recyclerView.addItemDecoration(
        new DrawableDivider(activity, R.drawable.shape_line_main));
    // The header is added before the wrapped adapter is attached below. It takes adapter position
    // 0, which onRVItemClick accounts for.
    articleAdapter.addHeaderView(createHeaderView());

    articleAdapter.setOnRVItemClickListener(this);
    recyclerView.setAdapter(articleAdapter.getHeaderAndFooterAdapter());
    // initialized is set just before the first load, so init returns true whenever it reaches this
    // point.
    initialized = true;
    rootView.findViewById(R.id.iv_amm_ask_for_help).setOnClickListener(new PublishDraftClickListener(this));
    // Starts the first load; pull-to-refresh reuses the same call.
    loadData();
    return initialized;
  }

  public void onEvent(Object event) {

  }

  /**
   * EventBus calls this on the main thread. A helper update shows the warm-user action, a new
   * comment starts a refresh, and a cancelled warm status restores the sign-up action.
   */
  public void onEventMainThread(Object event) {
    if (event != null) {
      if (event instanceof HelpUserUpdatedEvent) {
        updateActionButton(true);
      } else if (event instanceof ArticleCommentedEvent) {
        refreshLayout.beginRefreshing();
      } else if (event instanceof CancelWarmUserEvent) {
        updateActionButton(false);
      }
    }
  }

  public void onEventBackgroundThread(Object event) {

  }


  public void onEventAsync(Object event) {

  }

  /**
   * Changes the label and the click listener together so they always match. Warm users get
   * HelpWaitMeReplyClickListener; everyone else gets SignClickListener.
   */
  private void updateActionButton(boolean warm) {
    if (warm) {
      rightTitle.setText("回答问题");
      rightTitle.setOnClickListener(new HelpWaitMeReplyClickListener(this));
    } else {
      rightTitle.setText("+成为热心人");
      rightTitle.setOnClickListener(new SignClickListener(this));
    }
  }

  /**
   * Copies the ClipMeta into fields and builds feedFragment, the MainPageMeta whose values
   * loadFirstPage and loadMore receive.
   */
  private void loadClipMeta() {
    tag = clipMeta.getFirstTag();
    clipId = clipMeta.getId();
    type = clipMeta.getColumnType();
    showType = CardLink.getType(clipMeta.getTemplate(), ZhiyueApplication.getInstance().getCardStyle());
    isType11 = type == 11;
    sort = clipMeta.getSort();
    // A blank or null sort falls back to "new", which goes both to the loader and to feedFragment.
    if (StringUtils.isBlank(sort)) {
      sort = "new";
    }
    feedFragment =
        createFeedFragment(showType, clipMeta.getName(), feedType, clipId, clipMeta.getSub(), clipMeta.isLbs(),
            isType11, true, clipMeta.getTags(), null);
    feedFragment.setNeedRefresh(false);
    feedFragment.setTag(tag);
    feedFragment.setParams(clipMeta.getParams());
    feedFragment.setSort(sort);
  }

  /**
   * Copies the arguments into a new MainPageMeta. searchKey is stored as the user id, which
   * loadData and loadMore pass on to the loader.
   */
  private MainPageMeta createFeedFragment(int type, String name, MenuLauncher.DataType dataType, String clipId,
                                          int sub, boolean isLbs, boolean isColumnTab, boolean isForAM,
                                          List<ClipMeta.Tag> tags, String searchKey) {
    MainPageMeta meta = new MainPageMeta();
    meta.setTitle(name);
    meta.setDataType(dataType);
    meta.setShowType(type);
    meta.setClipId(clipId);
    meta.setSub(sub);
    meta.setLbs(isLbs);
    meta.setNeedRefresh(false);
    meta.setColumnTab(isColumnTab);
    meta.setTags(tags);
    meta.setUserId(searchKey);
    return meta;
  }

  /**
   * Inflates the header and wires the ranking and search clicks. It must run before showHeadLines,
   * which looks up the banner container inside headerView.
   */
  private View createHeaderView() {
    headerView = View.inflate(activity, R.layout.mutual_header, null);
    headerView.findViewById(R.id.tv_mh_more).setOnClickListener(new RankingClickListener(this));
    headerView.findViewById(R.id.ll_amm_search)
        .setOnClickListener(new ActivitySearchClickListener(this));
    initHeaderTabs();
    return headerView;
  }

  private void initHeaderTabs() {
    lifeTab = (TextView) headerView.findViewById(R.id.tv_mh_life);
    shoppingTab = (TextView) headerView.findViewById(R.id.tv_mh_shopping);
    otherTab = (TextView) headerView.findViewById(R.id.tv_mh_other);
    gridView = (GridViewForEmbed) headerView.findViewById(R.id.grid_mh);
    lifeTab.setActivated(true);
    selectedTab = lifeTab;
    // Splits the screen width, less 24 dp and 2 px, into three equal tab widths; for example, 1080
    // px at density 3 gives floor((1080 - 72 - 2) / 3) = 335.
    int itemWidth =
        (int) Math.floor((getResources().getDisplayMetrics().widthPixels - 24.0F * density - 2.0F) / 3.0);
    shoppingTab.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
    shoppingTab.setBackgroundResource(R.drawable.selector_mutual_person_shop_type);
    otherTab.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
    otherTab.setBackgroundResource(R.drawable.selector_mutual_person_other_type);
    lifeTab.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
    lifeTab.setBackgroundResource(R.drawable.selector_mutual_person_lift_type);
    lifeTab.setOnClickListener(new FirstTabClickListener(this));
    shoppingTab.setOnClickListener(new SecondTabClickListener(this));
    otherTab.setOnClickListener(new ThirdTabClickListener(this));
    // This array order fixes which response entry and map key each tab uses.
    tabViews[0] = lifeTab;
    tabViews[1] = shoppingTab;
    tabViews[2] = otherTab;
    gridView.setAdapter(userAdapter);
    // Runs the life tab's click handler once during setup, as if the user had tapped it.
    lifeTab.performClick();
  }

  /**
   * Handles three cases. A successful sign-up result switches to the warm-user action. Request 111
   * with result 1 opens the wait-for-reply screen for a warm user, or otherwise starts sign-up
   * with signRequestCode, whose result comes back to the first branch. A successful refresh
   * request restarts pull-to-refresh.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == signRequestCode && resultCode == Activity.RESULT_OK) {
      updateActionButton(true);
    } else if (requestCode == 111 && resultCode == 1) {
      if (zhiyueModel.getUser().getBooleanIsWarmUser()) {
        HelpWaitMeReplyActivity.start(getActivity(), clipId);
        updateActionButton(true);
      } else {
        MutualSignActivity.start(getActivity(), signRequestCode);
      }
    } else if (requestCode == refreshRequestCode && resultCode == Activity.RESULT_OK) {
      refreshLayout.beginRefreshing();
    }
  }

  @Override public void onVisible(Object obj, boolean visibility) {
    // The banner exists only after a first page has returned headlines, hence the null checks here
    // and in onPause and onDestroy.
    if (headLineBanner != null) {
      headLineBanner.onResume();
    }
  }

  @Override public void finish() {

  }

  @Override public void onDestroy() {
    if (headLineBanner != null) {
      headLineBanner.destory();
    }
    // Matches the registration made in init.
    EventBus.getDefault().unregister(this);
  }

  @Override public void onPause() {
    super.onPause();
    if (headLineBanner != null) {
      headLineBanner.onPause();
    }
  }

  @Override public void onSaveInstanceState(Bundle savedInstanceState) {

  }

  @Override public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    loadData();
  }

  /**
   * The return value tells BGARefreshLayout whether a load-more started; it is false when hasMore
   * is false.
   */
  @Override public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
    boolean loading;
    if (hasMore) {
      loadMore();
      loading = true;
    } else {
      loading = false;
    }
    return loading;
  }

  /**
   * Starts two independent requests: helper users into HotUsersCallback and the first article page
   * into FirstPageLoadCallback. It then re-reads the user so the title action shows the current
   * warm status.
   */
  private void loadData() {
    zhiyueModel.helpUsers(activity, "0", "8", "", clipId, new HotUsersCallback(this));
    cardLinkLoader.loadFirstPage(isType11, showType, feedType, clipId, tag, sort, new FirstPageLoadCallback(this),
        feedFragment.getUserId(), feedFragment);
    currentUser = zhiyueModel.getUser();
    if (currentUser != null) {
      updateActionButton(currentUser.getBooleanIsWarmUser());
    }
  }

  private void loadMore() {
    if (hasMore) {
      // The load parameters come from feedFragment, as set up in loadClipMeta, together with the
      // page's own sort.
      cardLinkLoader.loadMore(feedFragment.isColumnTab, feedFragment.showType, feedFragment.dataType,
          feedFragment.clipId, feedFragment.getTag(), sort, new MorePageLoadCallback(this),
          feedFragment.getUserId(), feedFragment);
    }
  }

  /**
   * Creates the banner for the first non-empty list and afterwards only swaps its data; an empty
   * or null list hides the container.
   */
  final void showHeadLines(List<HeadLine> headLines) {
    if (headLines != null && headLines.size() > 0) {
      LinearLayout.LayoutParams param =
          new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT);
      if (headLineBanner == null) {
        Context context = recyclerView.getContext();
        int paddingSize = DisplayUtils.dp2px(context, 16);
        int bannerWidth = getResources().getDisplayMetrics().widthPixels - paddingSize * 2;
        // Banner width is the screen width minus 16 dp on each side, and height is 0.312 of that
        // width. With 16 dp at 48 px on a 1080 px screen, this gives 984 and (int)(0.312 × 984) =
        // 307.
        int bannerHeight = (int) (0.312F * bannerWidth);
        headLineBanner =
            new HeadLineBannerAdapter(this,
                (LinearLayout) headerView.findViewById(R.id.ll_amm_pic_container),
                getActivity(), headLines, param, bannerWidth, bannerHeight);
        // The container is 6 dp taller than the banner images.
        final LinearLayout.LayoutParams pointParam =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                bannerHeight + DisplayUtils.dp2px(context, 6));
        headLineBanner.setContainerLayoutParams(pointParam);
        headLineBanner.getViewPager().setRequestEventView(recyclerView);
      } else {
        headLineBanner.setData(headLines);
      }
      headerView.findViewById(R.id.ll_amm_pic_container).setVisibility(View.VISIBLE);
    } else {
      headerView.findViewById(R.id.ll_amm_pic_container).setVisibility(View.GONE);
    }
  }

  /**
   * Position 0 is the header view, so article position p maps to data index p - 1; position 1
   * opens the first article, and the size check keeps p - 1 in range.
   */
  @Override public void onRVItemClick(ViewGroup viewGroup, View view, int position) {
    if (articleAdapter != null && position > 0) {
      List<MixFeedItemBvo> mixFeedItemBvoList = articleAdapter.getData();
      if (mixFeedItemBvoList != null && mixFeedItemBvoList.size() >= position) {
        MixFeedItemBvo mixFeedItemBvo = mixFeedItemBvoList.get(position - 1);
        if (mixFeedItemBvo != null && mixFeedItemBvo.getArticle() != null) {
          new ArticleActionHelper(getActivity(), mixFeedItemBvo).openArticle(mixFeedItemBvo.getArticle());
          String articleSite = null;
          if (mixFeedItemBvo != null && mixFeedItemBvo.getAreaDesc() != null) {
            articleSite = mixFeedItemBvo.getAreaDesc().getAreaId();
          }

          VoArticleDetail article = mixFeedItemBvo.getArticle();
          // Articles with getPin above 0 log a pinned-article click and all others a plain article
          // click. Both events carry the clip id, the item position, the type tag and the area id
          // when one exists.
          if (article != null && article.getPin() > 0) {
            StatisticalUtil.executeStatTask(ActionFactory.createPinnedArticleClick(clipId, mixFeedItemBvo.getArticle()
                .getId(), mixFeedItemBvo.getPostion(), ActionFactory.getArticleTypeTag(mixFeedItemBvo.getArticle()),
                articleSite));
          } else {
            StatisticalUtil.executeStatTask(ActionFactory.createArticleClick(clipId, mixFeedItemBvo.getArticle()
                .getId(), mixFeedItemBvo.getPostion(), ActionFactory.getArticleTypeTag(mixFeedItemBvo.getArticle()),
                articleSite));
          }
        }
      }
    }
  }

  @Override public void refreshAndScrollTop() {
    super.refreshAndScrollTop();
    // Both views are null until init has run, so an earlier call does nothing beyond the base
    // class.
    if (refreshLayout != null && recyclerView != null) {
      recyclerView.scrollToPosition(0);
      refreshLayout.beginRefreshing();
    }
  }

  /**
   * Adapter for the grid of hot helper users.
   */
  class MutualUserAdapter extends BaseAdapter {
    final MutualPage page = MutualPage.this;
    public ArrayList<VoUserMe> users = null;

    /**
     * Keeps the given list reference without copying it, so HotUsersCallback's in-place refills
     * appear here once notifyDataSetChanged runs.
     */
    public void setData(ArrayList<VoUserMe> users) {
      this.users = users;
      notifyDataSetChanged();
    }

    @Override public int getCount() {
      // A null list counts as empty.
      return users == null ? 0 : users.size();
    }

    @Override public Object getItem(int position) {
      return users.get(position);
    }

    @Override public long getItemId(int position) {
      return 0;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      VoUserMe user = users.get(position);
      View itemView = View.inflate(activity, R.layout.item_mutual_hot_main, null);

      RoundImageView iv_igtl_portrait = (RoundImageView) itemView.findViewById(R.id.iv_igtl_portrait);// 头像
      TextView tvIgTitle = (TextView) itemView.findViewById(R.id.tv_igtl_title);// 名字
      TextView tvIgDesc = (TextView) itemView.findViewById(R.id.tv_igtl_desc);// 描述
      VImageView vImageView = (VImageView) itemView.findViewById(R.id.iv_imhm_vip_v);// vip 标志
      HgImageView ivSignLabel = (HgImageView) itemView.findViewById(R.id.iv_igtl_hg); // 火冠图标
      View whiteForHg = itemView.findViewById(R.id.white_for_hg);

      ImageLoader.getInstance().displayAvatar(user.getAvatar(), iv_igtl_portrait);
      tvIgTitle.getPaint().setFakeBoldText(false);
      tvIgTitle.setText(user.getName());

      // When getHelpUser is null, the description keeps the layout's own text.
      if (user.getHelpUser() != null) {
        // With zero helps only the tag name shows; otherwise the help count comes first, so a
        // count of 3 gives "帮助过3人 | " followed by the tag name.
        if (user.getHelpUser().getHelpCnt() == 0) {
          tvIgDesc.setText(user.getHelpUser().getTagName());
        } else {
          tvIgDesc.setText("帮助过" + user.getHelpUser().getHelpCnt() + "人 | " + user.getHelpUser().getTagName());
        }
      }

      vImageView.setData(user.getvIcon(), user.getvLink());

      // INVISIBLE rather than GONE keeps the spacer's room in the layout when there is no hg icon.
      whiteForHg.setVisibility(TextUtils.isEmpty(user.getHgIcon()) ? View.INVISIBLE : View.VISIBLE);
      ivSignLabel.setImage(user.getHgIcon());
      // Each row gets its own click listener bound to that row's user.
      itemView.setOnClickListener(new UserProfileClickListener(this, user));
      return itemView;
    }
  }
}
