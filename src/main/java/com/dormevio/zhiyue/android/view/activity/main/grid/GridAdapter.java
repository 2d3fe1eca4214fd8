/*
 * Feeds a staggered grid with the atoms of one card link, binding each atom's title, hot count,
 * main image and image count into a recycled item view. The host supplies resources, the inflater,
 * the image loader and the model, while callers set the card link or clear it to empty the grid.
 * Each bound view gets its own click and long-click listeners tied to its atom. Long-press
 * deletion flows through confirmDelete, DeleteClickListener and DeleteCallback, which edits the
 * card link and calls notifyDataSetChanged.
 */
package com.dormevio.zhiyue.android.view.activity.main.grid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapSizes;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapSizes.Size;
import com.dormevio.zhiyue.android.utils.bitmap.ImageViewRecycler;
import com.dormevio.zhiyue.android.view.activity.main.CardFrameHost;
import com.dormevio.zhiyue.android.view.activity.main.HostActivityContext;
import com.dormevio.zhiyue.android.view.activity.main.MainPageMeta;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.huewu.pla.lib.internal.PLA_AbsListView;

public class GridAdapter extends BaseAdapter {

    final HostActivityContext host;

    /**
     * Pixel width of one column, fixed at construction and passed to BitmapSizes.fitWidth for
     * every image.
     */
    final int itemWidth;
    final boolean showContent;
    final CardFrameHost listener;

    /**
     * Null means no data, and getCount then reports zero. It is replaced by setCardLink and set to
     * null by clear.
     */
    CardLink cardLink;
    final MainPageMeta pageMeta;

    public GridAdapter(HostActivityContext host, MainPageMeta pageMeta,
            int columnCount, boolean showContent, CardFrameHost listener) {
        this.host = host;
        this.pageMeta = pageMeta;
        int marginWidth = host.getResources().getDimensionPixelSize(
                R.dimen.grid_item_spacing) * 2;
        // Three margins are subtracted whatever the column count, and integer division truncates.
        // Example: a 720 px width, 4 px spacing and 2 columns give margin 8, 720 - 24 = 696, so
        // the width is 348. columnCount must be positive.
        this.itemWidth = (host.getDisplayMetrics().widthPixels - marginWidth * 3)
                / columnCount;
        this.showContent = showContent;
        this.listener = listener;
    }

    /**
     * Caches an item's child views once per inflated view. It is stored as the view's tag, so
     * recycled views skip findViewById.
     */
    private class ViewHolder {
        ImageView image;
        TextView content;
        ViewGroup infoBox;
        TextView countText;
        TextView hitCountText;
        ImageView hitCountIcon;

        ViewHolder(View v) {
            this.image = (ImageView) v.findViewById(R.id.grid_img);
            this.infoBox = (ViewGroup) v.findViewById(R.id.grid_infobox);
            this.content = (TextView) v.findViewById(R.id.grid_text);
            this.countText = (TextView) v.findViewById(R.id.grid_count);
            this.hitCountText = (TextView) v.findViewById(R.id.hit_count_num);
            this.hitCountIcon = (ImageView) v.findViewById(R.id.hit_count_ico);
        }

        /**
         * A positive count shows the text and the icon together; zero or a negative count hides
         * both.
         */
        void setHotCount(int hotCount) {
            if (hotCount > 0) {
                hitCountText.setText(hotCount + "");
                hitCountText.setVisibility(View.VISIBLE);
                hitCountIcon.setVisibility(View.VISIBLE);
            } else {
                hitCountText.setVisibility(View.GONE);
                hitCountIcon.setVisibility(View.GONE);
            }
        }

        /**
         * A positive count is formatted into the main_grid_count string; otherwise the label is
         * hidden.
         */
        void setImageCount(int imageCount) {
            if (imageCount > 0) {
                countText.setText(String.format(host.getResources().getString(
                        R.string.main_grid_count), imageCount));
                countText.setVisibility(View.VISIBLE);
            } else {
                countText.setVisibility(View.GONE);
            }
        }
    }

    public void clear() {
        cardLink = null;
        notifyDataSetChanged();
    }

    /**
     * Only stores the link and returns this for chaining. Nothing is redrawn, so callers must
     * notify the adapter afterwards.
     */
    public GridAdapter setCardLink(CardLink cardLink) {
        this.cardLink = cardLink;
        return this;
    }

    @Override
    public int getCount() {
        return cardLink == null ? 0 : cardLink.atomSize();
    }

    @Override
    public Object getItem(int i) {
        // Assumes cardLink is set. The list only asks for positions below getCount, which is zero
        // while the link is null.
        return cardLink.getAtom(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the slot rather than the atom when the
        // data changes.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Logger2.debug("MainGridAdapter",
                "getView(final int position, View convertView, ViewGroup parent)");

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = host.getLayoutInflater().inflate(R.layout.in_grid_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view already has its holder. Its image registration and text drawing
            // caches are released before it is rebound.
            holder = (ViewHolder) convertView.getTag();
            resetHolder(holder);
        }

        final CardMetaAtom atom = cardLink.getAtom(position);

        // Listeners are replaced on every bind because a recycled view may now show a different
        // atom.
        convertView.setOnClickListener(new GridItemClickListener(this, atom));

        convertView.setOnLongClickListener(new GridItemLongClickListener(this, atom));

        if (showContent) {
            holder.content.setText(atom.getArticleTitle());
            holder.content.setVisibility(View.VISIBLE);
        } else {
            holder.content.setVisibility(View.GONE);
        }

        holder.setHotCount(atom.getHotCount());

        ImageInfo mainImageInfo = atom.getArticle().getMainImageInfo();
        // Without a main image, the image, image count and layout size are not set for this bind,
        // and only a debug line is logged.
        if (mainImageInfo != null) {
            // One computed size supplies both the load dimensions passed to the image loader and
            // the cell's layout dimensions.
            Size size = BitmapSizes.fitWidth(mainImageInfo.getWidth(),
                    mainImageInfo.getHeight(), itemWidth);
            host.getImageLoader().displayImage(mainImageInfo.getImageId(),
                    size.loadWidth, size.loadHeight, holder.image);
            holder.setImageCount(atom.getArticle().getContent().getImageInfos().size());
            convertView.setLayoutParams(new PLA_AbsListView.LayoutParams(
                    size.layoutWidth, size.layoutHeight));

        } else {
            Logger2.debug("MainGridAdapter", "mainImageInfo == NULL, articleId = " + atom.getArticleId());
        }

        // 注册回收器
        ImageViewRecycler.register(convertView);

        return convertView;
    }

    /**
     * Shows a dialog with the delete question and the article title. Confirming runs
     * DeleteClickListener with the item and clip ids.
     */
    final void confirmDelete(String articleTitle, String itemId, String clipId) {
        ClickDialog.show(host.getContext(), host.getLayoutInflater(),
                host.getContext().getString(R.string.ask_article_delete),
                articleTitle, new DeleteClickListener(this, itemId, clipId));
    }

    /**
     * Undoes what a previous bind registered: the image is removed from the recycler and the text
     * views drop their drawing caches.
     */
    private void resetHolder(ViewHolder holder) {
        ImageViewRecycler.unregister(holder.image);
        ViewUtils.releaseDrawingCache(holder.content);
        ViewUtils.releaseDrawingCache(holder.countText);
        ViewUtils.releaseDrawingCache(holder.hitCountText);
    }
}
