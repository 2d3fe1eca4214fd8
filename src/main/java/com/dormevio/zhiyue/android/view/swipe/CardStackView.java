/*
 * Serves as the ItemTouchHelper callback that SwipeHelper registers: getMovementFlags picks the
 * movable card, onChildDraw tilts it and reports each drag step, and onSwiped settles a finished
 * swipe. onSwiped reads the user flags, the guide count and the mode at that moment, so the owner
 * must set them beforehand. A settled swipe is either blocked and put back, previewed and put
 * back, or removed.
 */
package com.dormevio.zhiyue.android.view.swipe;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import java.util.List;

/**
 * The swipe rules of a card stack over a list: only the top card (position 0) moves, to the left
 * (4, dislike), the right (8, like) or up (1, super like). A real swipe takes the card off the
 * list; a preview swipe (realSwipe off, or guide mode) puts it back. Someone not signed in, or
 * not yet a dating user, gets the previews counted by guideCount (2) and is then asked to sign
 * in or to complete the profile instead of swiping.
 */
public class CardStackView<T> extends ItemTouchHelper.Callback {

    public interface SwipeListener<T> {
        void onSwiping(RecyclerView.ViewHolder holder, float dx, float dy, int direction, float ratioX, float ratioY);

        void onSwiped(RecyclerView.ViewHolder holder, T bean, int direction, int count, boolean swipeTriggered);

        void onSwipeCanceled();
    }

    public interface CardStackListener {
        void login();

        void onActionRequested();

        boolean isShownToday();
    }

    /**
     * guideCount is compared with >=, so counts 0 and 1 still preview; onSwiped never raises the
     * count, which changes only through setGuideCount and updateGuideCount.
     */
    static final int PREVIEW_SWIPES = 2;

    final RecyclerView recyclerView;
    final List<T> list;
    final CardCallback config;
    private SwipeListener<T> swipeListener;
    private boolean datingUser;
    private boolean registered;
    private boolean guideMode;
    private boolean superLike;
    private boolean realSwipe = true;
    private boolean empty;
    private int guideCount;

    public CardStackView(RecyclerView recyclerView, List<T> list, CardCallback config) {
        this.recyclerView = recyclerView;
        this.list = list;
        this.config = config;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setSwipeListener(SwipeListener<T> swipeListener) {
        this.swipeListener = swipeListener;
    }

    public void setDatingUser(boolean datingUser) {
        this.datingUser = datingUser;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public void setGuideMode(boolean guideMode) {
        this.guideMode = guideMode;
    }

    /** How many preview swipes were made already. */
    public void setGuideCount(int guideCount) {
        this.guideCount = guideCount;
    }

    public void updateGuideCount(int guideCount) {
        this.guideCount = guideCount;
    }

    /** The next swipe up is a super like. */
    public void setSuperLike(boolean superLike) {
        this.superLike = superLike;
    }

    public void setRealSwipe(boolean realSwipe) {
        this.realSwipe = realSwipe;
    }

    /** An empty stack (only the placeholder card) does not move. */
    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The placeholder and every card below the top get no flags, so they cannot be swiped;
        // drag flags are always 0.
        if (empty || viewHolder.getAdapterPosition() != 0) {
            return makeMovementFlags(0, 0);
        }
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // Measured against the RecyclerView's bounds: a 1000-pixel-wide list needs a 300-pixel
        // sideways drag.
        return 0.3f;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        // A holder detached from the adapter reports -1; that, or a position past the list's end,
        // changes nothing.
        if (position < 0 || position >= list.size()) {
            return;
        }
        CardStackListener listener = config == null ? null : config.getCallbackListener();
        boolean allowed = registered && datingUser;
        // Example: a user not signed in, with realSwipe on, guide mode off and guideCount 2, gets
        // the card put back, login called and a cancel reported; with guideCount 1 the next branch
        // previews instead.
        if (realSwipe && !guideMode && !allowed && guideCount >= PREVIEW_SWIPES) {
            // Past the previews, swiping needs a signed-in dating user.
            restore(position);
            if (listener != null) {
                if (!registered) {
                    listener.login();
                } else {
                    listener.onActionRequested();
                }
            }
            if (swipeListener != null) {
                swipeListener.onSwipeCanceled();
            }
            return;
        }
        // A preview reads the item without removing it and reports swipeTriggered false with the
        // unchanged size.
        if (!realSwipe || guideMode || !allowed) {
            restore(position);
            if (swipeListener != null) {
                swipeListener.onSwiped(viewHolder, list.get(position), direction, list.size(), false);
            }
            return;
        }
        // Removing from the list first keeps the adapter's count in step when notifyItemRemoved
        // fires; the size reported is the size after removal, and superLike is cleared only on
        // this path.
        T bean = list.remove(position);
        recyclerView.getAdapter().notifyItemRemoved(position);
        if (swipeListener != null) {
            swipeListener.onSwiped(viewHolder, bean, direction, list.size(), true);
        }
        superLike = false;
    }

    private void restore(int position) {
        // The adapter rebinds the row while the list keeps its item, so the card returns to the
        // stack.
        recyclerView.getAdapter().notifyItemChanged(position);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            return;
        }
        View itemView = viewHolder.itemView;
        // A zero size gives ratio 0; the tilt is 15 degrees per full width, so half a width to the
        // right gives 7.5.
        float ratioX = recyclerView.getWidth() == 0 ? 0 : dX / recyclerView.getWidth();
        float ratioY = recyclerView.getHeight() == 0 ? 0 : dY / recyclerView.getHeight();
        itemView.setRotation(ratioX * 15);
        int direction;
        // Ties go horizontal, so dX -200 with dY 200 reports LEFT; DOWN is reported for a larger
        // downward move even though no swipe down is allowed.
        if (Math.abs(dX) >= Math.abs(dY)) {
            direction = dX < 0 ? ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT;
        } else {
            direction = dY < 0 ? ItemTouchHelper.UP : ItemTouchHelper.DOWN;
        }
        if (swipeListener != null) {
            swipeListener.onSwiping(viewHolder, dX, dY, direction, ratioX, ratioY);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The base undoes only the translation; the tilt from onChildDraw is reset here so the
        // view is not left rotated.
        viewHolder.itemView.setRotation(0);
    }
}
