/*
 * Turns a CardLink into rows for a list: an optional headline carousel at position 0, followed by
 * one item row per card atom. buildAtoms copies each non-null atom from a CardLinkWrapper into a
 * CommunityCardMetaAtom and, when the card has headlines, feeds them to a carousel that is created
 * on first use; updateCardLink runs it again and refreshes the list. getCount, getItem,
 * getItemViewType and getView all shift positions by one whenever hasHeadlines() is true, so they
 * must agree on that offset. Listeners stored through the setters are attached to each row holder
 * in getView, and the remove callbacks change the data and then redraw the list.
 */
package com.dormevio.zhiyue.android.view.activity.community.adapter;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.contrib.CommunityCardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.contrib.CommunityItem;
import com.dormevio.zhiyue.android.utils.bitmap.ImageViewRecycler;
import com.dormevio.zhiyue.android.view.action.ShareDispatcher;
import com.dormevio.zhiyue.android.view.activity.community.CommunityItemHolder;
import com.dormevio.zhiyue.android.view.activity.community.CommunityShareLauncher;
import com.dormevio.zhiyue.android.view.activity.community.ContribManagerCallbacks;
import com.dormevio.zhiyue.android.view.activity.main.MainPageMeta;
import com.dormevio.zhiyue.android.view.activity.main.card.CardLinkWrapper;
import com.dormevio.zhiyue.android.view.commen.ClipAdapter;
import com.dormevio.zhiyue.android.view.widget.HeadlineCarouselView;

import java.util.ArrayList;
import java.util.List;

public class CommunityCardAdapter extends BaseAdapter {

	final CommunityItemHolder.Host host;

	CardLink cardLink;

	/**
	 * Replaced by each buildAtoms call on a non-null card; hasHeadlines reads it, so it must wrap
	 * the current card before counts are taken.
	 */
	private CardLinkWrapper cardMeta;

	List<CommunityCardMetaAtom> atoms;

	/**
	 * False only while atoms is null, for example when the adapter was built with a null card;
	 * getCount then counts no item rows.
	 */
	boolean hasData;

	DisplayMetrics metrics;

	/**
	 * Created on first use by getHeadlineView and then reused; pause and resume do nothing until
	 * it exists.
	 */
	private HeadlineCarouselView headlineView;

	CommunityItemHolder.ItemListener itemListener;

	ShareDispatcher.ShareListener shareListener;

	View.OnClickListener commentClickListener;

	View.OnClickListener clickListener;

	CommunityShareLauncher.VoteListener voteListener;

	final ClipAdapter clipAdapter;

	MainPageMeta mainHost;

	final HeadlineCarouselView.HeadlineCarouselListener headlineListener;

	public CommunityCardAdapter(CardLink cardLink, MainPageMeta mainHost,
			CommunityItemHolder.Host host, DisplayMetrics metrics,
			HeadlineCarouselView.HeadlineCarouselListener headlineListener) {
		this.host = host;
		clipAdapter = new ClipAdapter(host.getContext(), host.getModel(),
				host.getImageFetcher());
		this.cardLink = cardLink;
		this.cardMeta = new CardLinkWrapper(cardLink);
		this.metrics = metrics;
		this.headlineListener = headlineListener;

		// Runs after cardMeta is set because buildAtoms calls hasHeadlines before it replaces the
		// wrapper.
		buildAtoms(cardLink);
		itemListener = null;
		shareListener = null;
		commentClickListener = null;
		clickListener = null;
		voteListener = null;

		hasData = atoms != null;
		this.mainHost = mainHost;
	}

	public boolean hasHeadlines() {
		return cardMeta.hasHeadLines();
	}

	/**
	 * Builds the carousel once at screen width, with height 0.4667 times the width (1080 px wide
	 * gives (int) 504.036 = 504 px), and loads the wrapped card's headlines; later calls return
	 * the same view.
	 */
	private HeadlineCarouselView getHeadlineView() {
		if (headlineView == null) {
			headlineView = new HeadlineCarouselView(host.getContext(),
					metrics.widthPixels, 4000,
					headlineListener);
			headlineView.setHeadlineHeight((int) (metrics.widthPixels * 0.4667f));
			CardLink cardLink = cardMeta.getCardLink();
			cardLink.splitHeadline(false);
			headlineView.setData(cardLink.getHeadLines());
		}
		return headlineView;
	}

	/**
	 * 暂停轮播
	 */
	public void pauseHeadlines() {
		if (headlineView != null) {
			headlineView.onPause();
		}
	}

	/**
	 * 恢复轮播
	 */
	public void resumeHeadlines() {
		if (headlineView != null) {
			headlineView.onResume();
		}
	}

	/**
	 * A null card is not rebuilt: the old atoms and wrapper stay, while getCardLink starts
	 * returning null.
	 */
	public void updateCardLink(CardLink cardLink) {
		this.cardLink = cardLink;
		buildAtoms(cardLink);
		hasData = atoms != null;
		super.notifyDataSetChanged();
	}

	public CardLink getCardLink() {
		return cardLink;
	}

	/**
	 * Does nothing for a null card. Null atoms are dropped, so list indexes can differ from
	 * wrapper indexes.
	 */
	private void buildAtoms(CardLink cardLink) {
		if (cardLink != null) {
			if (cardLink != null) {
				cardLink.splitHeadline(false);
			}
			// Reads the previous wrapper, because cardMeta is replaced only below.
			if (hasHeadlines()) {
				getHeadlineView().setData(
						cardLink == null ? null : cardLink.getHeadLines());
			}
			CardLinkWrapper cm = new CardLinkWrapper(cardLink);
			cardMeta = cm;

			// Checked against the new wrapper, so the carousel is created or refreshed whenever
			// the new card has headlines.
			if (hasHeadlines()) {
				getHeadlineView().setData(
						cardLink != null ? cardLink.getHeadLines() : null);
			}

			int atomCnt = cm.getAtomCount();
			// The capacity is the wrapper's count, but the list can end up shorter: 5 atoms with
			// one null give 4 rows.
			atoms = new ArrayList<CommunityCardMetaAtom>(atomCnt);
			for (int i = 0; i < atomCnt; i++) {
				CardMetaAtom atom = cm.getAtom(i);
				if (atom != null) {
					CommunityCardMetaAtom a = CommunityCardMetaAtom.build(atom);
					atoms.add(a);
				}
			}
		}
	}

	/**
	 * Updates only the first atom whose id equals articleId and then refreshes the list; with no
	 * match the data stays unchanged and no refresh happens. Atom ids must be non-null because
	 * equals is called on them.
	 */
	public void updateComments(String articleId,
			List<ArticleComment> comments, int commentCount) {
		if ((atoms != null) && (atoms.size() > 0)) {
			for (CommunityCardMetaAtom atom : atoms) {
				if (atom.getId().equals(articleId)) {
					atom.setComments(comments);
					atom.getStat().setCommentCount(commentCount);
					super.notifyDataSetChanged();
					break;
				}
			}
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Type 1 is the carousel, and only at position 0 when headlines exist; this matches the
		// two types reported below.
		if ((position == 0) && hasHeadlines()) {
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getCount() {
		int count = hasData ? atoms.size() : 0;
		// Headlines add one leading row, so 3 atoms give a count of 4.
		if (hasHeadlines()) {
			return count + 1;
		} else {
			return count;
		}
	}

	@Override
	public Object getItem(int position) {
		// With headlines, position 0 maps to null and the other positions shift down by one, so
		// position 2 returns atoms[1].
		if (hasHeadlines()) {

			if (position == 0) {
				return null;
			} else {
				--position;
			}
		}
		return hasData ? atoms.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setPrimaryClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void setItemListener(CommunityItemHolder.ItemListener itemListener) {
		this.itemListener = itemListener;
	}

	public void setShareListener(ShareDispatcher.ShareListener shareListener) {
		this.shareListener = shareListener;
	}

	public void setVoteListener(
			CommunityShareLauncher.VoteListener voteListener) {
		this.voteListener = voteListener;
	}

	public void setSecondaryClickListener(View.OnClickListener commentListener) {
		this.commentClickListener = commentListener;
	}

	/**
	 * The carousel row ignores convertView and always returns the single headline view. Item rows
	 * get a new holder on every call, with data and all listeners wired again, so a changed
	 * listener takes effect at the next getView.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		int itemType = getItemViewType(position);
		switch (itemType) {
		case 1:
			view = getHeadlineView().getCarouselView();
			ImageViewRecycler.restoreImages(view);
			break;
		case 0:
		default:
			if (hasHeadlines()) {
				--position;
			}
			CommunityItemHolder itemHolder = obtainItemView(convertView,
					parent);
			itemHolder.setData(atoms.get(position), mainHost, commentClickListener,
					clickListener);
			itemHolder.setItemListener(itemListener);
			// Fresh callbacks for each row; both act on this adapter's current state.
			itemHolder.setRemoveListeners(new ItemDeleteListener(), new UserRemoveListener());
			itemHolder.setShareListener(shareListener);
			itemHolder.setVoteListener(voteListener);
			view = itemHolder.getRootView();
			ImageViewRecycler.restoreImages(view);
		}
		return view;
	}

	public void removeItem(CommunityItem item) {
		new ItemDeleteListener().onItemRemove(item);
	}

	public void removeContribByUser2(String userId) {
		new UserRemoveListener().removeByUser(userId);
	}

	class ItemDeleteListener implements CommunityItemHolder.ItemRemoveCallback {
		@Override
		public void onItemRemove(CommunityItem item) {
			// Calling break right after the removal stops the loop before the iterator advances
			// over the changed list, which would otherwise throw a concurrent modification error.
			for (CommunityCardMetaAtom atom : atoms) {
				if (atom.getId().equals(item.getId())) {
					atoms.remove(atom);
					CommunityCardAdapter.super.notifyDataSetChanged();
					break;
				}
			}
		}
	}

	class UserRemoveListener implements ContribManagerCallbacks.UserRemoveCallback {
		@Override
		public void removeByUser(String userId) {
			// The removal goes to the model's contrib managers; atoms is not edited here, and the
			// notify only redraws the list.
			host.getModel().getContribManagers().removeContribByUser(userId);
			CommunityCardAdapter.super.notifyDataSetChanged();
		}
	}

	/**
	 * A recycled convertView must carry a CommunityItemHolder as its tag. Its images are recycled
	 * before a new holder is built from it; with a null convertView, community_clip_item is
	 * inflated with the shared clipAdapter.
	 */
	private CommunityItemHolder obtainItemView(View convertView,
			ViewGroup parent) {
		CommunityItemHolder itemHolder;
		if (convertView == null) {
			itemHolder = new CommunityItemHolder(host,
					R.layout.community_clip_item, parent, clipAdapter);
		} else {
			CommunityItemHolder oldHolder = (CommunityItemHolder) convertView
					.getTag();
			ImageViewRecycler.recycleImages(oldHolder.getViewHolder().getImagesView());
			itemHolder = new CommunityItemHolder(oldHolder);
		}
		return itemHolder;
	}

}
