/*
 * Static helpers that give badge views one red oval drawable and register them with the app's
 * BadgeManager under a count type and, for columns, a clip id. Registration makes a view show the
 * stored count at once. Where a fresh count is known (a given count, a modified column, new
 * contributions), the helper then pushes it through ClipActionHelper, so every badge of the same
 * key updates.
 */
package com.dormevio.zhiyue.android.view.badge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * The red new-count badges: a number or a dot on a button, a column cell or a bar icon. A badge
 * with nothing new is hidden.
 */
public class CueNumberStyler {

    /** A badge style: a plain dot without text. */
    public static final int STYLE_DOT = 0;
    /** A badge style: the count as text. */
    public static final int STYLE_NUMBER = 1;
    /** Counts above this show as "99+". */
    static final int MAX_COUNT = 99;
    /**
     * Parsed once when the class loads and shared by every badge drawable.
     */
    static final int BADGE_COLOR = Color.parseColor("#f04848");
    /**
     * Marks the dot a cell already got, so refreshClipBadge finds it again instead of adding
     * another.
     */
    static final String CLIP_BADGE_TAG = "clip_badge";

    /** Gives a cue-number button the badge look; it stays hidden until it has a count. */
    public static void apply(Activity activity, Button button) {
        if (button == null) {
            return;
        }
        button.setBackgroundDrawable(badgeBackground());
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        button.setGravity(Gravity.CENTER);
        // Padding and minimum sizes are zeroed, so the small text sets the size instead of the
        // Button defaults.
        button.setPadding(0, 0, 0, 0);
        button.setMinWidth(0);
        button.setMinHeight(0);
        // Buttons whose text is blank start hidden; a count shown later through CappedButtonBadge
        // makes them visible again.
        if (StringUtils.isBlank(button.getText() == null ? null : button.getText().toString())) {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * A tab's dot for the column's (clipId) new posts (type 38), shown while the column has posts
     * newer than the user saw (style is not read).
     */
    public static void applyStyle(Context context, final TextView badge, String clipId, int style) {
        if (badge == null) {
            return;
        }
        badge.setBackgroundDrawable(badgeBackground());
        // The text is emptied because this badge is a dot; the lambda shows it for counts above 0
        // and makes it INVISIBLE otherwise, which keeps its layout space.
        badge.setText("");
        ((ZhiyueApplication) context.getApplicationContext()).getBadgeManager().register(new KeyedCountDecorator(
                count -> badge.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE), ClipActionHelper.TYPE_CLIP_NEW, clipId));
    }

    /**
     * The button shows the column's count of the type (for example 40, unanswered help): it is
     * registered for later counts and shows count now when that is above 0.
     */
    public static void bindCueNumber(Activity activity, Button button, int type, String clipId, int count) {
        if (button == null) {
            return;
        }
        // Styling first may hide the button; the registration below then shows the stored count,
        // so a stored positive count makes it visible again.
        apply(activity, button);
        ((ZhiyueApplication) activity.getApplicationContext()).getBadgeManager()
                .register(new KeyedCountDecorator(new CappedButtonBadge(button, MAX_COUNT), type, clipId));
        // A positive count is stored and sent to every badge of this type and column; a count of 0
        // leaves the stored count, which register has already shown, as it is.
        if (count > 0) {
            ClipActionHelper.updateUnreadCount(activity, STYLE_NUMBER, count, type, clipId, false);
        }
    }

    /**
     * The bar's action badge (type 3) shows while the user has new contributions to look at.
     */
    public static void loadIconBadge(Context context, ImageView badge) {
        if (badge == null) {
            return;
        }
        new ImageBadgeUpdater(context, badge).run();
        ZhiyueModel model = ((ZhiyueApplication) context.getApplicationContext()).getZhiyueModel();
        int newCount = 0;
        // Anonymous users, or a missing model, get a count of 0, which clears the type 3 badges.
        if (model != null && !model.isUserAnonymous()) {
            AppCounts counts = model.getAppCountsManager().getAppCounts(model.getUserId());
            newCount = counts == null ? 0 : counts.getContribNewCount();
        }
        badge.setImageDrawable(badgeBackground());
        // Sent type-wide, with no clip id, so it reaches every type 3 badge registered without a
        // column.
        ClipActionHelper.notifyCount(context, STYLE_DOT, newCount, ClipActionHelper.TYPE_ACTION_ICON, false);
    }

    /**
     * A column cell shows a dot while its column has posts newer than the user saw (type 38 of
     * the column); clearing the column's badge hides it.
     */
    public static void refreshClipBadge(Context context, ViewGroup cell, ClipMeta clip) {
        if (cell == null || clip == null) {
            return;
        }
        ImageView dot = (ImageView) cell.findViewWithTag(CLIP_BADGE_TAG);
        if (dot == null) {
            // 8 dp converted to pixels and rounded: density 2.0 gives 16.5, which becomes 16, and
            // density 1.5 gives 12.5, which becomes 12.
            int size = (int) (8 * context.getResources().getDisplayMetrics().density + 0.5f);
            dot = new ImageView(context);
            dot.setTag(CLIP_BADGE_TAG);
            dot.setImageDrawable(badgeBackground());
            dot.setVisibility(View.GONE);
            cell.addView(dot, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        }
        ZhiyueModel model = ((ZhiyueApplication) context.getApplicationContext()).getZhiyueModel();
        ((ZhiyueApplication) context.getApplicationContext()).getBadgeManager()
                .register(new KeyedCountDecorator(new ImageCountBadge(dot), ClipActionHelper.TYPE_CLIP_NEW,
                        clip.getId()));
        // Only a modified column pushes a count, 1, to raise the dot; otherwise the dot keeps
        // whatever register showed from the stored count.
        if (model != null && model.getAppCountsManager().isCtimeClipModified(clip.getId())) {
            ClipActionHelper.markClipUpdated(context, STYLE_DOT, 1, ClipActionHelper.TYPE_CLIP_NEW, clip.getId(),
                    false);
        }
    }

    /**
     * A new oval on every call, so no two views share one drawable instance.
     */
    static GradientDrawable badgeBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(BADGE_COLOR);
        return drawable;
    }
}
