/*
 * Binds the row that summarizes new dynamics: a title with the article count, a fixed icon, and a
 * FrameLayout strip with a followers icon, up to four overlapping avatars and a user-count label.
 * Views added during a bind are tagged with a private marker, so the next bind removes just those
 * and leaves the layout's own children in place. Clicks on the row go to a DynamicClickListener
 * made on each bind.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

import java.util.List;

public class DynamicFeedHolder extends BaseCommentAdapter.ItemViewHolder {
    FrameLayout portraitsLayout;
    RoundImageView portraitView;
    TextView title;
    /**
     * Display density truncated to an int, so 1.5 becomes 1 and 2.75 becomes 2. All pixel sizes
     * below are multiples of it.
     */
    int density;
    private View view;
    /**
     * Identity marker: only views whose tag is this exact object count as added by bind.
     */
    private static final Object ADDED_PORTRAIT_TAG = new Object();

    public DynamicFeedHolder(View view) {
        this.portraitView = (RoundImageView) view.findViewById(R.id.riv_isnd_portrait);
        this.title = (TextView) view.findViewById(R.id.tv_isnd_title);
        this.portraitsLayout = (FrameLayout) view.findViewById(R.id.fl_isnd_portraits);
        this.density = (int) view.getResources().getDisplayMetrics().density;
        this.view = view;
    }

    /**
     * Walks the children from last to first, so removing one does not shift the indices still to
     * be visited.
     */
    private void removeAddedPortraits() {
        for (int j = this.portraitsLayout.getChildCount() - 1; j >= 0; j--) {
            if (this.portraitsLayout.getChildAt(j).getTag() == ADDED_PORTRAIT_TAG) {
                this.portraitsLayout.removeViewAt(j);
            }
        }
    }

    public void bind(Context context, UserDynamic ud) {
        if (ud != null) {
            StringBuffer content = new StringBuffer();
            content.append("您有").append(ud.getArticleCount()).append("条来自好友的新动态");
            this.title.setText(content);
            ImageLoader.getInstance().displayResource(R.drawable.home_feed_followertrends_icon, this.portraitView);
            List<String> avatars = ud.getAvatars();
            this.view.setOnClickListener(new DynamicClickListener(this, context));
            // Clearing happens before the null and empty checks, so a recycled row whose new data
            // has no avatars shows no leftover portraits.
            removeAddedPortraits();
            // When avatars are null or empty, nothing is added and the count label keeps whatever
            // text and layout it had.
            if (avatars != null) {
                int avatarsSize = avatars.size();
                if (avatarsSize > 0) {
                    // slot 0 holds the followers icon, then overlapping avatars, then the user count label
                    for (int i = 0; i <= avatarsSize + 1; i++) {
                        // The loop stops at whichever comes first: four avatars placed (i == 5) or
                        // the last avatar placed. With 2 avatars: i=0 is the icon, i=1 and i=2 are
                        // avatars, and i=3 places the label and returns.
                        if (i == 5 || i == avatarsSize + 1) {
                            // The count label is part of the inflated row, not added here, so it
                            // carries no tag and survives removeAddedPortraits.
                            TextView countView = (TextView) this.view.findViewById(R.id.tv_isnd_count);
                            // The height is 20 density units.
                            FrameLayout.LayoutParams lpt = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, this.density * 20);
                            // Puts the label just past the last avatar. With 2 avatars, i is 3 and
                            // the margin is 2*18+25 = 61 units; the avatar at i=2 starts at 36 and
                            // ends at 56.
                            lpt.leftMargin = ((i - 1) * 18 + 25) * this.density;
                            countView.setText(ud.getUserCount() + "个人");
                            countView.setLayoutParams(lpt);
                            return;
                        } else if (i == 0) {
                            ImageView portrait = new ImageView(context);
                            portrait.setLayoutParams(new FrameLayout.LayoutParams(this.density * 20, this.density * 20));
                            portrait.setImageResource(R.drawable.home_feed_followers_icon);
                            portrait.setTag(ADDED_PORTRAIT_TAG);
                            this.portraitsLayout.addView(portrait);
                        } else {
                            RoundImageView portrait = new RoundImageView(context);
                            portrait.setStrokeColor(Color.WHITE);
                            portrait.setStrokeWidth(1);
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(this.density * 20, this.density * 20);
                            // Each avatar starts 18 units after the previous one but is 20 wide,
                            // so neighbours overlap by 2 units. The icon at slot 0 has no margin.
                            lp.leftMargin = (i * 18) * this.density;
                            portrait.setLayoutParams(lp);
                            // Slot i shows avatar i - 1 because slot 0 holds the icon.
                            ImageLoader.getInstance().displayUrl(avatars.get(i - 1), portrait);
                            portrait.setTag(ADDED_PORTRAIT_TAG);
                            this.portraitsLayout.addView(portrait);
                        }
                    }
                }
            }
        }
    }
}
