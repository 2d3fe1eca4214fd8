/*
 * Base class of the feed frames. Each data step is a ring of same-purpose methods that call one
 * another, and the class also holds static builders of an article's click statistic. A call enters
 * a ring at any name and walks it until it reaches the name a frame overrides; the flags are
 * turned along the way so they arrive with their meaning kept. pauseFrame and resumeFrame are
 * empty hooks.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.action.ActionFactory;

/**
 * The data side of a column's feed page (list, grid or flip cards): loads, refreshes and clears
 * the feed, redraws it and opens an item. The three feed frames name these steps differently;
 * each step has its names here, each handing on to the next, and a frame overrides the one it
 * implements, so a call under any of the names reaches it. (A frame must implement at least one
 * name of every step.)
 */
public abstract class CardFrameHost {

    /** The click statistic of an article opened from a feed: its column, id and place. */
    public static ActionFactory.TrackEvent createIvTask(String articleId, MainPageMeta page, boolean pinned,
                                                        int position, int offset, ActionFactory.ActionCallback kind) {
        // Pinned articles count as the top of the feed.
        int place = pinned ? 0 : position + offset;
        // For example, an unpinned article at position 3 with offset 2 is sent as place 5, and a
        // null page gives a null column id.
        return ActionFactory.createAction(page == null ? null : page.getClipId(), articleId, place, kind);
    }

    public static ActionFactory.TrackEvent createArticleAction(String articleId, MainPageMeta page, boolean pinned,
                                                               int position, int offset, ActionFactory.ActionCallback kind) {
        return createIvTask(articleId, page, pinned, position, offset, kind);
    }

    public static ActionFactory.TrackEvent buildClickStat(String articleId, MainPageMeta page, boolean pinned,
                                                          int position, int offset, ActionFactory.ActionCallback kind) {
        return createIvTask(articleId, page, pinned, position, offset, kind);
    }

    // loading the next page
    public void loadMore() {
        loadMore2();
    }

    public void loadMore2() {
        loadMore();
    }

    // refreshing
    public void refresh(boolean manualRefresh) {
        // Trace: refresh(true) calls loadNew(false, true), then loadNewData(false), then
        // refreshData(true, false), and comes back to refresh(true). A manual refresh therefore
        // arrives as force, as onlyNew false, and with cleanData set.
        loadNew(false, manualRefresh);
    }

    public void loadNew(boolean sameShowType, boolean force) {
        loadNewData(!force);
    }

    public void loadNewData(boolean onlyNew) {
        refreshData(true, onlyNew);
    }

    public void refreshData(boolean cleanData, boolean onlyNew) {
        refresh(!onlyNew);
    }

    public void reload(boolean manualRefresh) {
        refresh(manualRefresh);
    }

    public void reload(boolean removeCache, boolean sameShowType) {
        // sameShowType is dropped; removeCache alone becomes the manual-refresh flag.
        refresh(removeCache);
    }

    // clearing
    public void clear(boolean removeCache) {
        // The one flag passes unchanged along clear, clearCards and clearList, though each method
        // names it differently.
        clearCards(removeCache);
    }

    public void clearCards(boolean sameShowType) {
        clearList(sameShowType);
    }

    public void clearList(boolean clearDisplay) {
        clear(clearDisplay);
    }

    // redrawing
    public void update() {
        refreshView();
    }

    public void refreshView() {
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        update();
    }

    // opening an item
    public void openAtom(CardMetaAtom atom) {
        // The atom is handed on unchanged round openAtom, onAtomClick and onAtomUpdated.
        onAtomClick(atom);
    }

    public void onAtomClick(CardMetaAtom atom) {
        onAtomUpdated(atom);
    }

    public void onAtomUpdated(CardMetaAtom atom) {
        openAtom(atom);
    }

    /** The page went out of sight: a frame with images stops loading them; others have nothing to stop. */
    public void pauseFrame() {
    }

    /** The page is in sight again: a frame with images loads them again. */
    public void resumeFrame() {
    }
}
