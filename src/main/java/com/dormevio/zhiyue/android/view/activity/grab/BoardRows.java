/*
 * Static helpers for the rows of the two board lists. build creates a WinnerViewHolder, constructs
 * its views in code and appends them to the inflated row; bind fills that holder from a winner.
 * bind finds the holder only through the row's tag and does nothing without it, so the holder that
 * build returned must already be the row's tag. A like tap records the holder and winner in the
 * activity's likeRequests map, then asks the activity to submit likes for the board currently
 * shown.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

/**
 * The rows of the two board lists below the podium: avatar, name, money (or floor) and the like
 * button with its count. A row is built into the list item's layout once, when it is inflated.
 */
final class BoardRows {
    private BoardRows() {
    }

    static GrabBoardAllActivity.WinnerViewHolder build(GrabBoardAllActivity owner, View row) {
        // WinnerViewHolder is an inner class, so owner.new ties each holder to the activity that
        // builds it.
        GrabBoardAllActivity.WinnerViewHolder holder = owner.new WinnerViewHolder();
        LinearLayout line = new LinearLayout(owner);
        line.setOrientation(LinearLayout.HORIZONTAL);
        holder.rankView = new TextView(owner);
        holder.avatarView = new RoundImageView(owner);
        holder.nameView = new TextView(owner);
        holder.moneyView = new TextView(owner);
        holder.floorView = new TextView(owner);
        holder.likeLayout = new LinearLayout(owner);
        holder.likeIconView = new ImageView(owner);
        holder.likeIconView.setImageResource(R.drawable.selector_word_like);
        holder.likeLayout.addView(holder.likeIconView);
        // The like count TextView is reachable only as child 1 of likeLayout. bind and the padding
        // below depend on this order, with the icon first.
        holder.likeLayout.addView(new TextView(owner));
        // This converts 40dp to pixels, e.g. 120 px at density 3.0. The padding is a fifth of that
        // (24 px), and the count gets half the padding (12 px).
        int avatar = (int) (40 * owner.getResources().getDisplayMetrics().density);
        int pad = avatar / 5;
        line.setPadding(pad, pad, pad, pad);
        // The row's texts and the like stand centred by the avatar; the count a little after 赞.
        line.setGravity(Gravity.CENTER_VERTICAL);
        holder.likeLayout.setGravity(Gravity.CENTER_VERTICAL);
        holder.likeLayout.getChildAt(1).setPadding(pad / 2, 0, 0, 0);
        holder.nameView.setPadding(pad, 0, pad, 0);
        holder.moneyView.setPadding(pad, 0, pad, 0);
        holder.floorView.setPadding(pad, 0, pad, 0);
        line.addView(holder.rankView);
        line.addView(holder.avatarView, new LinearLayout.LayoutParams(avatar, avatar));
        // Zero width with weight 1 lets the name take the space the other views leave, which
        // pushes money, floor and like to the right end.
        line.addView(holder.nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        line.addView(holder.moneyView);
        line.addView(holder.floorView);
        line.addView(holder.likeLayout);
        // The rank view is added but hidden, and bind never shows it.
        holder.rankView.setVisibility(View.GONE);
        // A row that is not a ViewGroup gets no content, but the holder is still returned.
        if (row instanceof ViewGroup) {
            ((ViewGroup) row).addView(line);
        }
        return holder;
    }

    /** Shows the winner in the row; floorBoard shows the floor instead of the money. */
    static void bind(final GrabBoardAllActivity owner, View row, final GrabWinnerMeta winner, boolean floorBoard) {
        Object tag = row.getTag();
        // A row without a holder tag, or a null winner, leaves the row as it was, including any
        // earlier winner's text.
        if (!(tag instanceof GrabBoardAllActivity.WinnerViewHolder) || winner == null) {
            return;
        }
        final GrabBoardAllActivity.WinnerViewHolder holder = (GrabBoardAllActivity.WinnerViewHolder) tag;
        holder.nameView.setText(winner.getName());
        // Both amount views are always filled and only visibility picks between them, so a
        // recycled row moved between boards shows the right field.
        holder.moneyView.setVisibility(floorBoard ? View.GONE : View.VISIBLE);
        holder.floorView.setVisibility(floorBoard ? View.VISIBLE : View.GONE);
        // The amount is divided by 100.0, e.g. 1250 becomes "12.5" and 1200 becomes "12.0".
        holder.moneyView.setText(owner.getString(R.string.shops_grab_money, String.valueOf(winner.getAmount() / 100.0)));
        holder.floorView.setText(owner.getString(R.string.shops_grab_floor, winner.getFloor()));
        if (StringUtils.isNotBlank(winner.getAvatar())) {
            ImageLoader.getInstance().displayUrlWithOptions(winner.getAvatar(), holder.avatarView,
                    ImageLoader.getUserAvatarOptions());
        } else {
            // No avatar: the avatar placeholder, as the podium shows.
            holder.avatarView.setImageResource(R.drawable.image_loading_user_avatar);
        }
        // Listeners are replaced on every bind, so a recycled row always acts on the winner it
        // currently shows.
        holder.avatarView.setOnClickListener(new WinnerProfileOpener(owner, winner));
        holder.likeIconView.setSelected(winner.getAgreed() == WinnerLikeSender.AGREED);
        ((TextView) holder.likeLayout.getChildAt(1)).setText(String.valueOf(winner.getAgrees()));
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing if the winner is already liked or if requireLogin returns
                // false.
                if (winner.getAgreed() == WinnerLikeSender.AGREED || !owner.requireLogin()) {
                    return;
                }
                // The holder is recorded against this winner before submitLikes is called.
                // submitLikes receives the board type currently shown on the activity.
                owner.likeRequests.put(holder, winner);
                owner.submitLikes(owner.type, WinnerLikeSender.ACTION_AGREE, WinnerLikeSender.AGREED);
            }
        });
    }
}
