/*
 * Shows a grab contest board in two modes. Mode "win" ranks entries by amount, and mode "do" ranks
 * them by floor. onCreate sets the mode to "win" and starts an asynchronous board load. initData
 * reads the loaded detailMeta into the winners and doers boards, binds the header for the current
 * mode and renders it. renderBoardList puts the first three entries into the header and the rest
 * into a paged list, moving the current user's own entries to the front. The state shared across
 * methods and listener classes includes type, detailMeta, the two boards, the header view fields,
 * next, and the likeRequests map that submitLikes drains.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.MyGrabManager;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinBoardMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinDetailDataMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinDetailMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.share.ArticleCache;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GrabBoardAllActivity extends FrameActivity {

	/**
	 * There are two separate headers, inflated from the same layout, one for each mode. Each
	 * board's list can therefore keep its own header instance.
	 */
	View winnerHeaderView;
	View floorHeaderView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_grab_board_all);
		super.initFrame();
		setHeaderTitle(R.string.grab_reward_all_board);

		// "win" is the starting mode. Any value other than "win" or "do" matches no branch in the
		// methods below.
		type = "win";
		likeRequests = new HashMap<>();
		
		zhiyueModel = ZhiyueApplication.instance.getZhiyueModel();
		shareSNSManager = zhiyueModel.getShareSNSManager();
		myGrabManager = zhiyueModel.getMyGrabManager();
		
		// The views must be found before loadBoard, because the load result is rendered into them.
		initView();
		loadBoard();
	}
	
	private void initView() {
		
		// The headers are inflated without a parent. renderBoardList later attaches the current
		// one, either to root_header_view or through a list adapter.
		winnerHeaderView = getLayoutInflater().inflate(R.layout.activity_grab_all_board_list_header, null);
		floorHeaderView = getLayoutInflater().inflate(R.layout.activity_grab_all_board_list_header, null);
		
		headerLayout = (RelativeLayout) findViewById(R.id.header);
		headerProgress = (ProgressBar) findViewById(R.id.header_progress);
		shareButton = (ImageButton) findViewById(R.id.ib_agr_share);
		
		winnerListView = (LoadMoreListView) findViewById(R.id.grab_all_board__winner_list);
		floorListView = (LoadMoreListView) findViewById(R.id.grab_all_board_floor_list);
		
		tabLayout = (LinearLayout) findViewById(R.id.lay_board_all_tab_activity);
		moneyTab = (TextView) findViewById(R.id.tv_tab_money_board_activity);
		floorTab = (TextView) findViewById(R.id.tv_tab_floor_board_activity);
		
		moneyTab.setOnClickListener(new MoneyTabClickListener(this));
		floorTab.setOnClickListener(new FloorTabClickListener(this));

		// The contest's winning floors.
		TextView floors = (TextView) findViewById(R.id.btn_header_right_0);
		floors.setText(R.string.shops_grab_floors);
		floors.setVisibility(View.VISIBLE);
		floors.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the floor list for the grab id that WinnerBoardLoadTask.grabId returns for
				// this activity.
				GrabWinnerFloorListActivity.launch(GrabBoardAllActivity.this, WinnerBoardLoadTask.grabId(GrabBoardAllActivity.this));
			}
		});
	}
	
	static final int WHITE_COLOR = Color.parseColor("#ffffff");
	static final int RED_COLOR = Color.parseColor("#f24275");
	
	/**
	 * Restyles both the top tab bar and the matching tabs inside the current header.
	 * moneyResultTab and floorResultTab are null until bindHeaderViews has run, so this method
	 * must not be called before then.
	 */
	final void highlightFloorTab() {
		moneyTab.setTextColor(WHITE_COLOR);
		floorTab.setTextColor(RED_COLOR);
		
		moneyTab.setBackgroundResource(R.drawable.shape_4_1);
		floorTab.setBackgroundResource(R.drawable.shape_4_4);
		
		moneyResultTab.setTextColor(WHITE_COLOR);
		floorResultTab.setTextColor(RED_COLOR);
		
		moneyResultTab.setBackgroundResource(R.drawable.shape_4_1);
		floorResultTab.setBackgroundResource(R.drawable.shape_4_4);
	}
	
	/**
	 * This mirrors highlightFloorTab, with the money tab selected in both the top bar and the
	 * header.
	 */
	final void highlightMoneyTab() {
		moneyTab.setTextColor(RED_COLOR);
		floorTab.setTextColor(WHITE_COLOR);
		
		moneyTab.setBackgroundResource(R.drawable.shape_4_2);
		floorTab.setBackgroundResource(R.drawable.shape_4_3);
		
		moneyResultTab.setTextColor(RED_COLOR);
		floorResultTab.setTextColor(WHITE_COLOR);
		
		moneyResultTab.setBackgroundResource(R.drawable.shape_4_2);
		floorResultTab.setBackgroundResource(R.drawable.shape_4_3);
	}

	private void loadBoard() {
		// The load runs asynchronously. Its result reaches the activity through
		// WinnerBoardLoadCallback.
		new WinnerBoardLoadTask(this).setCallback(
				new WinnerBoardLoadCallback(this)).execute();
	}
	
	final void initData() {
		// Precondition: detailMeta and its data must already be set, because getData is called
		// without a null check.
		GrabWinDetailDataMeta data = detailMeta.getData();
		winners = data.getWinners();
		doers = data.getDoers();
		
		// Must run before lastRefreshView is used, because that field is looked up inside the
		// header chosen here.
		bindHeaderViews();
		
		// set last refresh time
		long lastRefreshTime = 0;
		// The time comes from the board being shown. If type matches neither mode, the time stays
		// 0 and 0 is what gets formatted.
		if (StringUtils.equals(type, "win")) {
			lastRefreshTime = winners.getTime();
		} else if(StringUtils.equals(type, "do")) {
			lastRefreshTime = doers.getTime();
		}
		String lastRefreshTimeText = DateUtils.formatTimestamp(lastRefreshTime);
		lastRefreshView.setText(getString(R.string.text_last_time_refresh_grab_all_board) + lastRefreshTimeText);
		
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setOnClickListener(new ShareButtonClickListener(this));
		
		// Rendering comes last, after the header fields and tab colours are bound for this mode.
		renderBoardList();
	}
	
	View currentHeaderView;
	RelativeLayout headerLayout;
	TextView lastRefreshView;
	TextView floorResultTab;
	TextView moneyResultTab;
	LinearLayout resultTabLayout;
	View firstWinnerView;
	View secondWinnerView;
	View thirdWinnerView;
	/**
	 * Points every header field at the header of the current mode. After a mode switch, these
	 * fields refer to the other header's views.
	 */
	private void bindHeaderViews() {
		if (StringUtils.equals(type, "win")) {
			currentHeaderView = winnerHeaderView;
		} else if (StringUtils.equals(type, "do")) {
			currentHeaderView = floorHeaderView;
		}
		
		// 最后更新时间
		lastRefreshView = (TextView) currentHeaderView.findViewById(R.id.grab_result_last_fresh_time);
		
		// header tab
		moneyResultTab = (TextView) currentHeaderView.findViewById(R.id.tv_tab_money_board);
		floorResultTab = (TextView) currentHeaderView.findViewById(R.id.tv_tab_floor_board);
		resultTabLayout = (LinearLayout) currentHeaderView.findViewById(R.id.lay_board_result_tab);
		
		// header viewholder
		firstWinnerView = currentHeaderView.findViewById(R.id.first_lay);
		secondWinnerView = currentHeaderView.findViewById(R.id.second_lay);
		thirdWinnerView = currentHeaderView.findViewById(R.id.third_lay);
		
		// money tab and floor tab default params-value
		if (StringUtils.equals(type, "win")) {
			highlightMoneyTab();
		} else if (StringUtils.equals(type, "do")) {
			highlightFloorTab();
		}
		
		moneyResultTab.setOnClickListener(new MoneyResultTabClickListener(this));
		floorResultTab.setOnClickListener(new FloorResultTabClickListener(this));
	}
	
	/**
	 * Text before indexInParentheses is drawn at 14dp and the rest at 11dp, both converted to
	 * pixels. For "X(12)" with index 1, "X" is large and "(12)" is small. Callers always append
	 * "(" to the text, so indexOf never returns -1 here.
	 */
	final Spannable buildLikeText(String likeText, int indexInParentheses) {
		Spannable span = new SpannableString(likeText);
		int bigSize = DisplayUtils.dpToPx(getActivity(), 14.0F);
		int smallSize = DisplayUtils.dpToPx(getActivity(), 11.0F);
		span.setSpan(new AbsoluteSizeSpan(bigSize), 0, indexInParentheses, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new AbsoluteSizeSpan(smallSize), indexInParentheses, likeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

	GrabWinnerMeta currentWinner;
	String next;
	PagedListAdapter winnerAdapter;
	PagedListAdapter floorAdapter;
	private void renderBoardList() {
		
		// Nothing is rendered unless both boards have at least one item, even though only one
		// board is shown.
		if (detailMeta == null || detailMeta.getData() == null) return;
		if (winners == null ||  doers == null) return;
		GrabWinBoardMeta winnerBoard = winners;
		GrabWinBoardMeta doerBoard = doers;
		
		if (winnerBoard == null || winnerBoard.getItems() == null || winnerBoard.getItems().size() <= 0
				|| doerBoard == null || doerBoard.getItems() == null || doerBoard.getItems().size() <= 0) return;
		
		// Starts as an empty list, so a type matching neither mode falls through to the empty
		// top3Winners branch.
		List<GrabWinnerMeta> originalList = new ArrayList<>();
		List<GrabWinnerMeta> top3Winners = null;
		List<GrabWinnerMeta> otherWinners = null;
		List<GrabWinnerMeta> newOtherWinners = new LinkedList<>();
		
		if (StringUtils.equals(type, "win")) {
			originalList = winnerBoard.getItems();
		} else if (StringUtils.equals(type, "do")) {
			originalList = doerBoard.getItems();
		}
		
		// Example: with 5 items, top3Winners holds items 0–2 and otherWinners holds items 3–4.
		// Both are subList views of the board's own list.
		if (originalList.size() > 0 && originalList.size() <= 3) {
			top3Winners = originalList;
		} else if (originalList.size() > 3) {
			top3Winners = originalList.subList(0, 3);
			otherWinners = originalList.subList(3, originalList.size());
		} else {
			top3Winners = new ArrayList<>();
		}
		
		// render avatar, name, amount and likes of the top 3
		if (top3Winners.size() > 0) {
			for (int i = 0; i < top3Winners.size(); i++) {
				GrabWinnerMeta winnerMeta = top3Winners.get(i);
				if (winnerMeta != null) {
					// The number of top entries decides which slots show. With 2 entries, the
					// third slot is INVISIBLE, so it keeps its space in the layout. This same
					// visibility is set again on every pass of the loop.
					if (top3Winners.size() == 1) {
						firstWinnerView.setVisibility(View.VISIBLE);
						secondWinnerView.setVisibility(View.INVISIBLE);
						thirdWinnerView.setVisibility(View.INVISIBLE);
					} else if (top3Winners.size() == 2) {
						firstWinnerView.setVisibility(View.VISIBLE);
						secondWinnerView.setVisibility(View.VISIBLE);
						thirdWinnerView.setVisibility(View.INVISIBLE);
					} else if (top3Winners.size() == 3) {
						firstWinnerView.setVisibility(View.VISIBLE);
						secondWinnerView.setVisibility(View.VISIBLE);
						thirdWinnerView.setVisibility(View.VISIBLE);
					}
					switch(i) {
					case 0:
						// set avatar
						if (StringUtils.isNotBlank(winnerMeta.getAvatar())) {
							ImageLoader.getInstance().displayUrlWithOptions(winnerMeta.getAvatar(), (ImageView) firstWinnerView.findViewById(R.id.first_user_avatar),
									ImageLoader.getUserAvatarOptions());
						} else {
								// Entries with a blank avatar load a fixed drawable URI in place
								// of a remote image.
								ImageLoader.getInstance().displayUrlWithOptions("drawable://2130838023", (ImageView) firstWinnerView.findViewById(R.id.first_user_avatar),
										ImageLoader.getUserAvatarOptions());
						}
						
						firstWinnerView.findViewById(R.id.first_user_avatar).setOnClickListener(new FirstAvatarClickListener(this, winnerMeta));
						
						// set user name
						((TextView) firstWinnerView.findViewById(R.id.user_name_first)).setText(winnerMeta.getName());
						
						// set money
						double money = Double.valueOf(winnerMeta.getAmount() + "");
						if (StringUtils.equals(type, "win")) {
							((TextView) firstWinnerView.findViewById(R.id.user_money_first)).setText(money / 100 + "元");
						} else if (StringUtils.equals(type, "do")) {
							((TextView) firstWinnerView.findViewById(R.id.user_money_first)).setText(winnerMeta.getFloor() + "楼");
						}
						
						// set liked num
						int likeNum = winnerMeta.getAgrees();
						// agreed 0 uses the like label and agreed 1 uses the liked label, each
						// followed by the count in parentheses. Counts of 10000 or more show whole
						// ten-thousands with 万, for example 25300 becomes "2万". Zero likes shows
						// the plain label with no count. Any other agreed value leaves the button
						// text unchanged.
						if (likeNum > 0) {	// has likes
							if (winnerMeta.getAgreed() == 0) {
								String likeNumText = likeNum + "";
								if (likeNum >= 10000) likeNumText = likeNum / 10000 + "万";
								String display = getString(R.string.like_with_num) + "(" + likeNumText + ")";
								int indexOfParentheses = display.indexOf("(");
								((Button) firstWinnerView.findViewById(R.id.btn_like_user_first)).setText(buildLikeText(display, indexOfParentheses));
							} else if (winnerMeta.getAgreed() == 1) {
								String likeNumText = likeNum + "";
								if (likeNum >= 10000) likeNumText = likeNum / 10000 + "万";
								String display = getString(R.string.grab_winner_user_liked_text) + "(" + likeNumText + ")";
								int indexOfParentheses = display.indexOf("(");
								((Button) firstWinnerView.findViewById(R.id.btn_like_user_first)).setText(buildLikeText(display, indexOfParentheses));
							}
						} else {
							((Button) firstWinnerView.findViewById(R.id.btn_like_user_first)).setText(getString(R.string.like_with_num));
						}
						
						firstWinnerView.findViewById(R.id.btn_like_user_first).setOnClickListener(new FirstLikeClickListener(this, winnerMeta));
						
						break;
					// The second slot gets the same avatar, name, amount or floor, and like
					// rendering as the first slot, using its own view ids and listeners.
					case 1:
						if (StringUtils.isNotBlank(winnerMeta.getAvatar())) {
							ImageLoader.getInstance().displayUrlWithOptions(winnerMeta.getAvatar(), (ImageView) secondWinnerView.findViewById(R.id.second_user_avatar),
									ImageLoader.getUserAvatarOptions());
						} else {
								ImageLoader.getInstance().displayUrlWithOptions("drawable://2130838023", (ImageView) secondWinnerView.findViewById(R.id.second_user_avatar),
										ImageLoader.getUserAvatarOptions());
						}
						
						secondWinnerView.findViewById(R.id.second_user_avatar).setOnClickListener(new SecondAvatarClickListener(this, winnerMeta));
						
						// set user name
						((TextView) secondWinnerView.findViewById(R.id.user_name_second)).setText(winnerMeta.getName());
						
						// set money
						double dMoney = Double.valueOf(winnerMeta.getAmount() + "");
						if (StringUtils.equals(type, "win")) {
							((TextView) secondWinnerView.findViewById(R.id.user_money_second)).setText(dMoney / 100 + "元");
						} else if (StringUtils.equals(type, "do")) {
							((TextView) secondWinnerView.findViewById(R.id.user_money_second)).setText(winnerMeta.getFloor() + "楼");
						}
						
						// set liked num
						int secondLikeNum = winnerMeta.getAgrees();
						if (secondLikeNum > 0) {	// has likes
							if (winnerMeta.getAgreed() == 0) {
								String likeNumText = secondLikeNum + "";
								if (secondLikeNum >= 10000) likeNumText = secondLikeNum / 10000 + "万";
								String display = getString(R.string.like_with_num) + "(" + likeNumText + ")";
								int indexOfParentheses = display.indexOf("(");
								((Button) secondWinnerView.findViewById(R.id.btn_like_user_second)).setText(buildLikeText(display, indexOfParentheses));
							} else if (winnerMeta.getAgreed() == 1) {
								String likeNumText = secondLikeNum + "";
								if (secondLikeNum >= 10000) likeNumText = secondLikeNum / 10000 + "万";
								String display = getString(R.string.grab_winner_user_liked_text) + "(" + likeNumText + ")";
								int indexOfParentheses = display.indexOf("(");
								((Button) secondWinnerView.findViewById(R.id.btn_like_user_second)).setText(buildLikeText(display, indexOfParentheses));
							}
						} else {
							((Button) secondWinnerView.findViewById(R.id.btn_like_user_second)).setText(getString(R.string.like_with_num));
						}
						
						secondWinnerView.findViewById(R.id.btn_like_user_second).setOnClickListener(new SecondLikeClickListener(this, winnerMeta));
						
						break;
					// The third slot is rendered the same way with its own ids.
					case 2:
						if (StringUtils.isNotBlank(winnerMeta.getAvatar())) {
							ImageLoader.getInstance().displayUrlWithOptions(winnerMeta.getAvatar(), (ImageView) thirdWinnerView.findViewById(R.id.third_user_avatar),
									ImageLoader.getUserAvatarOptions());
						} else {
								ImageLoader.getInstance().displayUrlWithOptions("drawable://2130838023", (ImageView) thirdWinnerView.findViewById(R.id.third_user_avatar),
										ImageLoader.getUserAvatarOptions());
						}
						
						thirdWinnerView.findViewById(R.id.third_user_avatar).setOnClickListener(new ThirdAvatarClickListener(this, winnerMeta));
						
						// set user name
						((TextView) thirdWinnerView.findViewById(R.id.user_name_third)).setText(winnerMeta.getName());
						
						// set money
						double dMoneyThird = Double.valueOf(winnerMeta.getAmount() + "");
						if (StringUtils.equals(type, "win")) {
							((TextView) thirdWinnerView.findViewById(R.id.user_money_third)).setText(dMoneyThird / 100 + "元");
						} else if (StringUtils.equals(type, "do")) {
							((TextView) thirdWinnerView.findViewById(R.id.user_money_third)).setText(winnerMeta.getFloor() + "楼");
						}
						
						// set liked num
						int thirdLikeNum = winnerMeta.getAgrees();
						if (thirdLikeNum > 0) {	// has likes
							if (winnerMeta.getAgreed() == 0) {
								String likeNumText = thirdLikeNum + "";
								if (thirdLikeNum >= 10000) likeNumText = thirdLikeNum / 10000 + "万";
								String display = getString(R.string.like_with_num) + "(" + likeNumText + ")";
								int indexOfParentheses = display.indexOf("(");
								((Button) thirdWinnerView.findViewById(R.id.btn_like_user_third)).setText(buildLikeText(display, indexOfParentheses));
							} else if (winnerMeta.getAgreed() == 1) {
								String likeNumText = thirdLikeNum + "";
								if (thirdLikeNum >= 10000) likeNumText = thirdLikeNum / 10000 + "万";
								String display = getString(R.string.grab_winner_user_liked_text) + "(" + likeNumText + ")";
								int indexOfParentheses = display.indexOf("(");
								((Button) thirdWinnerView.findViewById(R.id.btn_like_user_third)).setText(buildLikeText(display, indexOfParentheses));
							}
						} else {
							((Button) thirdWinnerView.findViewById(R.id.btn_like_user_third)).setText(getString(R.string.like_with_num));
						}
						
						thirdWinnerView.findViewById(R.id.btn_like_user_third).setOnClickListener(new ThirdLikeClickListener(this, winnerMeta));
						
						break;
					}
				}
			}	
		}
		
		// With three or fewer entries there is no list, and the shown board's header is put directly
		// into root_header_view; with more, the header heads the list and root_header_view is emptied.
		LinearLayout parentView = (LinearLayout) findViewById(R.id.root_header_view);
		// Clearing first detaches a header left there by an earlier render. A view that already
		// has a parent cannot be added again.
		parentView.removeAllViews();
		if (otherWinners == null || otherWinners.size() <= 0) {
			parentView.addView(currentHeaderView);
			winnerListView.setVisibility(View.GONE);
			floorListView.setVisibility(View.GONE);
		} else {
			// sort ownWinner in list
			int ownWinnerIndex = 0;
			for (GrabWinnerMeta otherWinner : otherWinners) {
				String ownUserId = ZhiyueApplication.getInstance().getZhiyueModel().getUserId();
				if (otherWinner != null && StringUtils.equals(ownUserId, otherWinner.getUserId())) {
					newOtherWinners.add(ownWinnerIndex, otherWinner);		// own winner show at top
					ownWinnerIndex++;
				} else {
					newOtherWinners.add(otherWinner);
				}
			}
			
			// Both lists only refresh manually; pull-to-refresh gestures are turned off.
			winnerListView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
			floorListView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);

			if (StringUtils.equals(type, "win")) {
				// Each adapter is created once and then reused. It receives the header that is
				// current at the time it is created, and later renders only replace its data.
				if (winnerAdapter == null) {
					winnerAdapter = new WinnerListItemAdapter(this, getActivity(), R.layout.grab_result_board_item, winnerListView, currentHeaderView, new WinnerLikeListener(this), new WinnerAvatarListener(this));
				}
				winnerAdapter.setData(newOtherWinners);

				winnerListView.setVisibility(View.VISIBLE);
				floorListView.setVisibility(View.GONE);
				
				GrabWinBoardMeta winnerBoard2 = winners;
				boolean hasData = winnerBoard2.getItems() != null && winnerBoard2.getItems().size() > 0;
				// A next value of "-1" marks the last page. The value is kept in the shared next
				// field.
				boolean hasMoreData = !StringUtils.equals(winnerBoard2.getNext(), "-1");
				next = winnerBoard2.getNext();
				
				// The load state is reset before the has-more flag is set from the fresh page
				// data.
				winnerAdapter.resetLoadState();
				
				if (!hasData) {
					winnerAdapter.showNoData(getString(R.string.no_community_message));
				} else {
					winnerAdapter.setHasMore(hasMoreData);
				}
			} else if (StringUtils.equals(type, "do")) {
				if (floorAdapter == null) {
					// The floor board uses its own adapter, row layout, and like and avatar
					// listeners, created once like the winner adapter.
					floorAdapter = new FloorListItemAdapter(this, getActivity(), R.layout.grab_board_list_item, floorListView, currentHeaderView, new FloorLikeListener(this), new FloorAvatarListener(this));
				}
				floorAdapter.setData(newOtherWinners);
				
				winnerListView.setVisibility(View.GONE);
				floorListView.setVisibility(View.VISIBLE);

				GrabWinBoardMeta doerBoard2 = doers;
				boolean hasData = doerBoard2.getItems() != null && doerBoard2.getItems().size() > 0;
				// This reads the paging state from the doer board, just as the "win" branch reads
				// it from the winner board.
				boolean hasMoreData = !StringUtils.equals(doerBoard2.getNext(), "-1");
				next = doerBoard2.getNext();
				
				floorAdapter.resetLoadState();
				
				if (!hasData) {
					floorAdapter.showNoData(getString(R.string.no_community_message));
				} else {
					floorAdapter.setHasMore(hasMoreData);
				}
			}
		}
		
		// Scroll listeners are attached to both lists on every render, whichever list is visible.
		winnerListView.setOnScrollListener(new WinnerListScrollListener(this));
		floorListView.setOnScrollListener(new FloorListScrollListener(this));
		
	}

	/**
	 * Pending like actions, keyed by the row holder that shows each winner. submitLikes sends them
	 * all and then starts a new, empty map.
	 */
	Map<GrabBoardAllActivity.WinnerViewHolder, GrabWinnerMeta> likeRequests;
	QueryTask.QueryCallback<ActionMessage> callback;

	int pendingCount;
	int loadedCount;
	
	GrabWinBoardMeta doers;
	LoadMoreListView floorListView;
	LinearLayout tabLayout;
	TextView moneyTab;
	TextView floorTab;
	
	GrabWinBoardMeta winners;
	LoadMoreListView winnerListView;
	ImageButton shareButton;

	String type;
	GrabWinDetailMeta detailMeta;
	ZhiyueModel zhiyueModel;
	ArticleCache shareSNSManager;
	
	MyGrabManager myGrabManager;
	ProgressBar headerProgress;
	
	/**
	 * Holds the views of one list row, and is the key type of likeRequests.
	 */
	class WinnerViewHolder extends BaseCommentAdapter.ItemViewHolder {
		public TextView rankView;
		public TextView floorView;
		public TextView moneyView;
		public RoundImageView avatarView;
		public TextView nameView;
		public LinearLayout likeLayout;
		public ImageView likeIconView;
	}

	/**
	 * For each pending entry, currentWinner and callback are overwritten before its LikeTask is
	 * built. After the loop they hold the last entry's values. The type parameter hides the field
	 * of the same name.
	 */
	final void submitLikes(String type, String action, int agreed) {
		for (Map.Entry<GrabBoardAllActivity.WinnerViewHolder, GrabWinnerMeta> entry : likeRequests
				.entrySet()) {
			GrabBoardAllActivity.WinnerViewHolder holder = entry.getKey();
			currentWinner = entry.getValue();
			callback = new LikeCallback(this, holder);
			new LikeTask(this, type, action, agreed).setCallback(callback).execute();
		}
		// A fresh map replaces the old one, so each queued request is sent only once.
		likeRequests = new HashMap<>();
	}
	
	final void refreshBoard() {
		// Reloads the board asynchronously, with RefreshBoardCallback receiving the result.
		new RefreshBoardTask(this).setCallback(new RefreshBoardCallback(this)).execute();
	}
}
