/*
 * Paging callback for one of GrabBoardAllActivity's two board lists, chosen by floorBoard.
 * onLoadComplete only sets the adapter's footer from the cursor already stored in activity.next.
 * onLoadMore sends the board type and that cursor to the API; on success it appends the page's
 * items, stores the page's next cursor back in activity.next and updates the footer. Both lists
 * read and write the same activity.next field.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinBoardMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

/**
 * The pages of one board's list: the first page came with the boards, so only the next ones are
 * asked for, from the cursor the last page gave ("-1": no more).
 */
class BoardPager implements PagedListAdapter.AdapterCallback {
    /**
     * Cursor value marking the last page. Any other cursor leaves the footer showing that more
     * pages wait.
     */
    static final String NO_MORE = "-1";

    final GrabBoardAllActivity activity;
    final boolean floorBoard;

    BoardPager(GrabBoardAllActivity activity, boolean floorBoard) {
        this.activity = activity;
        this.floorBoard = floorBoard;
    }

    /**
     * Looked up on every call rather than kept, so it returns whichever adapter the activity holds
     * at that moment, which may be null.
     */
    PagedListAdapter adapter() {
        return floorBoard ? activity.floorAdapter : activity.winnerAdapter;
    }

    /** The first page is the boards' own: the footer tells whether more pages wait. */
    @Override
    public void onLoadComplete(boolean reload) {
        if (adapter() != null) {
            adapter().setHasMore(!StringUtils.equals(activity.next, NO_MORE));
        }
    }

    @Override
    public void onLoadMore(boolean more) {
        // Type and cursor are captured before the task starts, so the request uses the cursor as
        // it stood when loading was asked for.
        final String type = floorBoard ? BoardTypeSwitch.FLOOR : BoardTypeSwitch.MONEY;
        final String cursor = activity.next;
        new QueryTask<GrabWinBoardMeta>() {
            @Override
            protected void query(QueryTask<GrabWinBoardMeta>.QueryResult result) throws Exception {
                result.result = activity.zhiyueModel.getApi().loadMoreGrabResultListData(
                        WinnerBoardLoadTask.grabId(activity), activity.zhiyueModel.getUserId(), type, cursor);
            }
        }.setCallback(new QueryTask.QueryCallback<GrabWinBoardMeta>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, GrabWinBoardMeta page, int count) {
                // The adapter is looked up again when the result arrives. If it is gone, the
                // result is dropped without ending the loading state.
                PagedListAdapter adapter = adapter();
                if (adapter == null) {
                    return;
                }
                // Loading ends on success and failure alike. A failure leaves activity.next
                // unchanged, so the next request uses the same cursor.
                adapter.finishLoading();
                if (e != null || page == null) {
                    if (e != null) {
                        activity.showToast(e.getMessage());
                    }
                    return;
                }
                if (page.getItems() != null) {
                    adapter.appendData(page.getItems());
                }
                // For example, a page whose next is "-1" hides the footer and stores "-1", so a
                // later onLoadComplete also reports that no more pages wait.
                activity.next = page.getNext();
                adapter.setHasMore(!StringUtils.equals(page.getNext(), NO_MORE));
            }
        }).execute();
    }
}
