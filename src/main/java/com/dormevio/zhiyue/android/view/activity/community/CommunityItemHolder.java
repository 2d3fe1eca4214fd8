/*
 * Binds one community card to its views and routes its taps. The constructor inflates the row and
 * tags the root with the holder. setData fills every view from the card and installs the click
 * handlers, while the setters store listeners that the handlers read when a tap happens. The copy
 * constructor moves the same views to a fresh holder with no card and no listeners, so a recycled
 * row must get setData and its listeners again.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.contrib.CommunityCardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.contrib.CommunityItem;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.view.action.ShareDispatcher;
import com.dormevio.zhiyue.android.view.activity.main.MainPageMeta;
import com.dormevio.zhiyue.android.view.commen.ClipAdapter;

/**
 * One card of the community board (community_clip_item): the author, the column, the post's title,
 * summary and picture, its likes and comments. The row's view keeps its holder as its tag, so a
 * recycled row is bound again through a new holder over the same views. A tap on the card goes to
 * the primary click listener (the view's tag is the holder), else to the item listener; a tap on
 * the comment count goes to the secondary listener.
 */
public class CommunityItemHolder {

    /** Where the cards live: the screen's context, the model and the image fetcher. */
    public interface Host {
        Context getContext();

        ZhiyueModel getModel();

        BitmapLoader getImageFetcher();
    }

    /** Told when a card is tapped. */
    public interface ItemListener {
        void onItemClick(CommunityItem item);
    }

    /** Told when a card leaves the list. */
    public interface ItemRemoveCallback {
        void onItemRemove(CommunityItem item);
    }

    /** The views of a card. */
    public static class ViewHolder {
        /**
         * The views are looked up once per inflated row; a holder made from an old one shares this
         * instance, so the lookups are not repeated.
         */
        final View root;
        final ImageView avatar;
        final TextView name;
        final TextView clip;
        final TextView title;
        final TextView summary;
        final ImageView image;
        final TextView likes;
        final TextView comments;

        ViewHolder(View root) {
            this.root = root;
            avatar = (ImageView) root.findViewById(R.id.community_item_avatar);
            name = (TextView) root.findViewById(R.id.community_item_name);
            clip = (TextView) root.findViewById(R.id.community_item_clip);
            title = (TextView) root.findViewById(R.id.community_item_title);
            summary = (TextView) root.findViewById(R.id.community_item_summary);
            image = (ImageView) root.findViewById(R.id.community_item_image);
            likes = (TextView) root.findViewById(R.id.community_item_likes);
            comments = (TextView) root.findViewById(R.id.community_item_comments);
        }

        public View getImagesView() {
            return image;
        }
    }

    final Host host;
    final ClipAdapter clipAdapter;
    final ViewHolder viewHolder;
    /**
     * The card last bound by setData; the root's click handler reads it at tap time, so it is null
     * before the first bind.
     */
    CommunityCardMetaAtom item;
    ItemListener itemListener;
    ItemRemoveCallback removeCallback;
    ContribManagerCallbacks.UserRemoveCallback userRemoveCallback;
    ShareDispatcher.ShareListener shareListener;
    CommunityShareLauncher.VoteListener voteListener;

    public CommunityItemHolder(Host host, int layoutId, ViewGroup parent, ClipAdapter clipAdapter) {
        this.host = host;
        this.clipAdapter = clipAdapter;
        // attachToRoot is false: parent only supplies layout parameters, and adding the view to a
        // list is left to the caller.
        this.viewHolder = new ViewHolder(LayoutInflater.from(host.getContext()).inflate(layoutId, parent, false));
        // Tagging the root with the holder lets whoever recycles the row get the holder back from
        // the view.
        viewHolder.root.setTag(this);
    }

    /** A holder over the views of a recycled row. */
    public CommunityItemHolder(CommunityItemHolder old) {
        this.host = old.host;
        this.clipAdapter = old.clipAdapter;
        this.viewHolder = old.viewHolder;
        // The tag now points at this holder; the listeners set on the old holder are not copied
        // over.
        viewHolder.root.setTag(this);
    }

    public void setData(CommunityCardMetaAtom item, MainPageMeta meta, View.OnClickListener commentListener,
            final View.OnClickListener clickListener) {
        this.item = item;
        // A card without an atom or an article still binds: each lookup turns to null, and the
        // views below then get empty text and a null avatar address instead of failing.
        Article article = item.getAtom() == null ? null : item.getAtom().getArticle();
        UserInfo creator = article == null ? null : article.getCreator();
        viewHolder.name.setText(creator == null ? "" : creator.getName());
        ImageLoader.getInstance().displayImage(creator == null ? null : creator.getAvatar(), viewHolder.avatar, ImageLoader.getIosAvatarOptions());
        // The clip label and the picture are bound by the shared ClipAdapter, which receives the
        // article even when it is null.
        clipAdapter.bindClip(viewHolder.clip, article);
        viewHolder.title.setText(article == null ? "" : article.getTitle());
        viewHolder.summary.setText(article == null ? "" : article.getSummary());
        clipAdapter.bindImage(viewHolder.image, article);
        // Each count is shown after a fixed label, and both counts come from the card's stat
        // rather than from the article.
        viewHolder.likes.setText("赞 " + item.getStat().getAgrees());
        viewHolder.comments.setText("评论 " + item.getStat().getCommentCount());
        // This is set on every bind, so a null commentListener clears the handler left by an
        // earlier card on a recycled row.
        viewHolder.comments.setOnClickListener(commentListener);
        // A new handler is made per bind. It checks clickListener first, then the itemListener
        // field as it stands at tap time, so setItemListener may be called before or after
        // setData; with neither set, a tap does nothing.
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                } else if (itemListener != null) {
                    itemListener.onItemClick(CommunityItemHolder.this.item);
                }
            }
        });
    }

    public CommunityCardMetaAtom getItem() {
        return item;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setRemoveListeners(ItemRemoveCallback removeCallback,
            ContribManagerCallbacks.UserRemoveCallback userRemoveCallback) {
        this.removeCallback = removeCallback;
        this.userRemoveCallback = userRemoveCallback;
    }

    public void setShareListener(ShareDispatcher.ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setVoteListener(CommunityShareLauncher.VoteListener voteListener) {
        this.voteListener = voteListener;
    }

    public View getRootView() {
        return viewHolder.root;
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }
}
